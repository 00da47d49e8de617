/*
 * Renders each chat message in a live or voice room list as a styled text row, choosing the row
 * layout from the item type registered in the constructor. convert dispatches on the concrete
 * binding class, and bindContent builds the content as an HTML string of font, underline and img
 * tags before turning it into a Spanned with Html.fromHtml. Images in that HTML go through
 * imageGetter, which loads file paths as bitmaps, turns source 272 into a transparent spacer and
 * treats any other source as a drawable resource ID. Two fields are shared across calls:
 * textBuilder is reused by every tag helper, and bubbleWidth must be set before Html.fromHtml runs
 * so the spacer is the right width.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBinding;
import com.zalveren.miaolive.databinding.ItemMessageRedGiveBinding;
import com.zalveren.miaolive.databinding.ItemMessageRedGrabBinding;
import com.zalveren.miaolive.databinding.ItemMessageVipBinding;
import com.zalveren.miaolive.databinding.ItemRecycleMessageBinding;
import com.zalveren.miaolive.databinding.ItemRecycleMessageVipshortBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.MbMessageInfo;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.AppUtil;
import com.zalveren.miaolive.util.BitmapCache;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.ListUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FansBadgeUtil;
import com.zalveren.miaolive.util.LevelUtil;
import com.zalveren.miaolive.util.ResourceIcons;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import zalveren.com.zm.R;

/**
 * Maps integer item types to layouts; each bound row gets its text, badges and background reset
 * and then rebuilt, because rows are recycled.
 */
public class PublicMessageAdapter extends MultiItemAdapter<Chat> {

    /**
     * Process-wide bitmap cache shared with imageGetter, keyed by the image source string.
     */
    private final BitmapCache imageCache;
    /**
     * Read once at construction, so a change in the live flag later on is not seen by an existing
     * adapter.
     */
    private final boolean isLive;
    private final Context context;
    private final GiftManager giftManager;
    /**
     * Scratch buffer reused by buildColorTag, underlineColorText and imageTag; each clears it and
     * returns a fresh String, so a helper's result must be copied out before the next helper is
     * called.
     */
    private final StringBuilder textBuilder = new StringBuilder();
    /**
     * Zero means never set, in which case bindContent leaves the layout's own text size untouched.
     */
    private float textSize;
    /**
     * Read by imageGetter when it builds the spacer for source 272; bindContent sets it per row
     * before calling Html.fromHtml.
     */
    private int bubbleWidth = 40; // 行首占位图的宽度(单位dp)

    /**
     * Type numbers here must match what Chat.getType-based item selection in MultiItemAdapter
     * returns; type 6 has a layout but convert has no branch for its binding.
     */
    public PublicMessageAdapter(FragmentActivity host, List<Chat> chatList) {
        super(chatList);
        addItemType(3, R.layout.item_message_vip);
        addItemType(0, R.layout.item_chat_room_notice);
        addItemType(1, R.layout.item_recycle_message);
        addItemType(2, R.layout.item_recycle_message_vipshort);
        addItemType(4, R.layout.item_message_red_give);
        addItemType(5, R.layout.item_message_red_grab);
        addItemType(6, R.layout.item_redpacket_pre);
        context = host;
        giftManager = GiftManager.getInstance();
        isLive = AppHolder.getInstance().isLive();
        imageCache = BitmapCache.getInstance();
    }

    /**
     * Applies to rows bound after the call; rows already on screen keep their size until they are
     * rebound.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Plain colored span with neither a trailing colon nor trailing spaces.
     */
    private String colorText(String text, String color) {
        return buildColorTag(text, color, false, false);
    }

    /**
     * Message body color: yellow "#fdd443" when the flag is true, white otherwise; callers pass
     * isLive, the @-mention result, or a constant true.
     */
    private String highlightText(String text, boolean isLive) {
        String color = isLive ? "#fdd443" : "#ffffff";
        return colorText(text, color);
    }


    /**
     * 拼接字符串能够显示颜色的标签
     *
     * @param text        字符串内容
     * @param color       字符串颜色(如"#FF6FFF")
     * @param hasColor 结尾是否要加 ":"
     * @param hasBlank       是否在字符串加上两个空格
     */
    private String buildColorTag(String text, String color, boolean hasColor, boolean hasBlank) {
        // Clearing first is what lets the shared buffer be reused; without it each tag would carry
        // the previous tag's text.
        textBuilder.delete(0, textBuilder.length());
        textBuilder.append("<font color =\"").append(color).append("\">").append(text);

        if (hasColor) {
            textBuilder.append(":");
        }
        if (hasBlank) {
            textBuilder.append("&nbsp;&nbsp;");
        }
        textBuilder.append("</font>");
        return textBuilder.toString();
    }

    /**
     * Escapes user text so names or messages containing angle brackets or ampersands show as text
     * and do not become tags when the result is parsed by Html.fromHtml.
     */
    private String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Same shared-buffer pattern as buildColorTag, wrapping the font tag in an underline tag.
     */
    private String underlineColorText(String text, String color) {
        textBuilder.delete(0, textBuilder.length());
        textBuilder.append("<u><font color =\"").append(color).append("\">").append(text);
        textBuilder.append("</font></u>");
        return textBuilder.toString();
    }

    /**
     * Object is appended with its string form, so an int resource ID becomes its decimal digits
     * and a path stays a path; imageGetter tells them apart by looking for a dot.
     */
    private String imageTag(Object image) {
        textBuilder.delete(0, textBuilder.length());
        textBuilder.append("<img src = '").append(image).append("'/>");
        return textBuilder.toString();
    }

    /**
     * Called synchronously by Html.fromHtml for each img tag; returning null leaves that image out
     * of the text.
     */
    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Context context = PublicMessageAdapter.this.context;
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            Drawable drawable = null;
            // A source containing a dot is treated as a file path and loaded at 20 dp square; the
            // cache is checked first so repeated gift icons are decoded once.
            if (source.contains(".")) {
                int imageWidth = DensityUtil.dp2px(20f);
                Bitmap bitmap = imageCache.get(source);
                if (bitmap == null) {
                    bitmap = BitmapUtil.loadBitmap(source, imageWidth, imageWidth);
                    imageCache.put(source, bitmap);
                }
                if (bitmap == null) {
                    return null;
                }
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, imageWidth, imageWidth);
            } else {
                // Any other source must be a decimal number, since Integer.parseInt throws on
                // anything else.
                int drawableID = Integer.parseInt(source);
                if (drawableID == 272) {
                    // 行首透明占位图，宽度随 bubbleWidth 变化
                    drawable = new ColorDrawable(Color.TRANSPARENT);
                    drawable.setBounds(0, 0, DensityUtil.dp2px(bubbleWidth), DensityUtil.dp2px(15));
                } else if (drawableID != 0) {
                    try {
                        drawable = ContextCompat.getDrawable(context, drawableID);
                        if (drawable != null) {
                            // Resource icons are drawn at 60% of their intrinsic size, e.g. a
                            // 40x40 px drawable gets bounds 24x24.
                            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.6), (int) (drawable.getIntrinsicHeight() * 0.6));
                        }
                    } catch (OutOfMemoryError outOfMemoryError) {
                        System.gc();
                    }
                }
            }
            return drawable;
        }
    };

    /**
     * Builds a red packet line directly as spans rather than HTML; returns null when the chat
     * carries no red packet message, which setText accepts.
     */
    private SpannableStringBuilder buildRedPacketText(Chat chat) {
        RedPacketMessage redPacketMessage = chat.getRedPacketMessage();
        if (redPacketMessage == null) {
            return null;
        }

        SpannableStringBuilder ssb;
        // Message type 1 colors the sender name yellow, the next eight characters white and the
        // rest yellow with underline; all offsets assume the formatted string begins with the
        // sender's name.
        if (redPacketMessage.getMsgType() == 1) {
            String content = AppHolder.getInstance().getString(R.string.red_packet_sent, redPacketMessage.getFromName());
            ssb = new SpannableStringBuilder(content);
            int nameLength = redPacketMessage.getFromName().length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The white run is a fixed eight characters long, e.g. for a 5-character name it
            // covers indices 5 to 13 and the underlined run starts at 13.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), nameLength, nameLength + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")) {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, nameLength + 8, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String content = AppHolder.getInstance().getString(R.string.red_packet_grabbed, redPacketMessage.getFromName(),
                    redPacketMessage.getWinName(), redPacketMessage.getCash());
            ssb = new SpannableStringBuilder(content);
            // Offsets are fixed distances around the two names, e.g. with a 3-character sender and
            // 4-character winner: 0-2 white, 2-6 yellow, 6-13 white, 13-18 yellow, 18-21 white, 21
            // to end yellow.
            int nameLength = redPacketMessage.getFromName().length();
            int winNameLength = redPacketMessage.getWinName().length();
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 2, 3 + nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3 + nameLength, 10 + nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 10 + nameLength, 11 + nameLength + winNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 11 + nameLength + winNameLength, 14 + nameLength + winNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 14 + nameLength + winNameLength, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * The binding class, not the item type, selects which views are passed on; a null argument
     * tells bindContent that layout has no such view.
     */
    @Override
    protected void convert(@NonNull ViewDataBinding binding, Chat chat, int position) {
        if (binding instanceof ItemMessageVipBinding) {
            ItemMessageVipBinding vipBinding = (ItemMessageVipBinding) binding;
            TextView textView = vipBinding.tvContent;
            GradeLevelView levelView = vipBinding.levelView;
            ImageView rareIdxIcon = vipBinding.ivRareIdx;
            TextView fansIcon = vipBinding.tvFansBadge;
            bindContent(vipBinding, chat, position, textView, levelView, null, null, rareIdxIcon, vipBinding.emojiView, fansIcon);
        } else if (binding instanceof ItemChatRoomNoticeBinding) {
            ItemChatRoomNoticeBinding noticeBinding = (ItemChatRoomNoticeBinding) binding;
            // The plain text set here is replaced by the Spanned that bindContent builds.
            noticeBinding.tvContent.setText(chat.getContent());
            bindContent(noticeBinding, chat, position, noticeBinding.tvContent, null, null, null, null, null, null);
        } else if (binding instanceof ItemRecycleMessageBinding) {
            ItemRecycleMessageBinding vipShortBinding = (ItemRecycleMessageBinding) binding;
            TextView textView = vipShortBinding.tvContent;
            GradeLevelView levelView = vipShortBinding.levelView;
            ImageView guardIcon = vipShortBinding.ivGuard;
            ImageView rareIdxIcon = vipShortBinding.ivRareIdx;
            ImageView isNewUserIcon = vipShortBinding.ivNewUser;
            TextView fansIcon = vipShortBinding.tvFansBadge;
            bindContent(vipShortBinding, chat, position, textView, levelView, guardIcon, isNewUserIcon, rareIdxIcon,vipShortBinding.emojiView, fansIcon  );
        } else if (binding instanceof ItemMessageRedGiveBinding) {
            ((ItemMessageRedGiveBinding) binding).tvContent.setText(buildRedPacketText(chat));
        } else if (binding instanceof ItemMessageRedGrabBinding) {
            ((ItemMessageRedGrabBinding) binding).tvContent.setText(buildRedPacketText(chat));
        } else if (binding instanceof ItemRecycleMessageVipshortBinding) {
            ItemRecycleMessageVipshortBinding vipShortBinding = (ItemRecycleMessageVipshortBinding) binding;
            TextView textView = vipShortBinding.tvContent;
            GradeLevelView levelView = vipShortBinding.levelView;
            ImageView guardIcon = vipShortBinding.ivGuard;
            ImageView rareIdxIcon = vipShortBinding.ivRareIdx;
            ImageView isNewUserIcon = vipShortBinding.ivNewUser;
            TextView fansIcon = vipShortBinding.tvFansBadge;
            bindContent(vipShortBinding, chat, position, textView, levelView, guardIcon, isNewUserIcon, rareIdxIcon, vipShortBinding.emojiView, fansIcon);
        }
    }


    /**
     * Resets every optional icon, then picks one of three paths: type 274 as a colored notice with
     * an optional underlined link, notice layouts as HTML by type, and all other rows as a badge
     * spacer plus sender and message HTML.
     */
    private void bindContent(ViewDataBinding binding, Chat chat, int position, TextView textView,
                             GradeLevelView levelView, @Nullable ImageView guardIcon, @Nullable ImageView newUserIcon,
                             ImageView rareIdxIcon, EmojiWebpView emojiSVGA, TextView fansIcon) {
        // Shadow radius is one dp in pixels and the offset a third of that, e.g. density 3 gives
        // radius 3 px and offset 1 px in each direction.
        float shadowSize = context.getResources().getDisplayMetrics().density * 1.0f;
        Spanned spanned = null;
        String content = chat.getContent();
        int type = chat.getType();
        String link = chat.getLinkHint();
        textView.setShadowLayer(shadowSize, shadowSize / 3, shadowSize / 3, ContextCompat.getColor(context, R.color.black));
        // Skipped when setTextSize was never called, so the layout's size stays in effect.
        if (textSize != 0.0f) {
            textView.setTextSize(textSize);
        }
        // Hidden first because the row view may be recycled from a message that showed these
        // icons; later code turns on only what this message needs.
        if (guardIcon != null) {
            guardIcon.setVisibility(View.GONE);
        }
        if (null != newUserIcon) {
            newUserIcon.setVisibility(View.GONE);
        }
        if (null != rareIdxIcon) {
            rareIdxIcon.setVisibility(View.GONE);
        }
        if (emojiSVGA != null) {
            emojiSVGA.setImageDrawable(null);
            emojiSVGA.setVisibility(View.GONE);
        }

        // Type 274 rows get the system background, hidden level badge and system prefix, and red
        // text with any link hint shown in blue underline.
        if (type == 274) {
            // Only the last row, and only on channels where isSystemMsgChannel is true, swaps its
            // text for the first queued room system message, falling back to app name plus default
            // notice when the queue or its first entry's text is empty.
            if (position == dataList.size() - 1 && AppChannel.isSystemMsgChannel()) {
                List<MbMessageInfo> messGuardList = AppHolder.getInstance().roomSystemMsgList;
                if (ListUtils.isNotEmpty(messGuardList)) {
                    MbMessageInfo currentMbMessageInfo = messGuardList.get(0);
                    if (null != currentMbMessageInfo && !TextUtils.isEmpty(currentMbMessageInfo.getMessContent())) {
                        content = currentMbMessageInfo.getMessContent();
                        if (!TextUtils.isEmpty(currentMbMessageInfo.getMessUrl())) {
                            link = context.getString(R.string.chat_link_hint);
                            content = content + " " + link;
                            // Storing the hint and URL on the Chat keeps the link on the model, so
                            // the link text is found again when the row is rebound.
                            chat.setLinkHint(link);
                            chat.setLinkUrl(currentMbMessageInfo.getMessUrl());
                        }
                    } else {
                        content = String.format(Locale.getDefault(), "%s%s",
                                AppUtil.getAppName(context), context.getString(R.string.chat_system_default_notice));
                    }
                } else {
                    content = String.format(Locale.getDefault(), "%s%s",
                            AppUtil.getAppName(context), context.getString(R.string.chat_system_default_notice));
                }
            }
            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_system_bg);
            levelView.setVisibility(View.GONE);
            // The prefix is added after the link was appended, so indexOf still finds the link but
            // its start is shifted by the prefix length.
            content = context.getString(R.string.chat_system_prefix) + content;
            if (!TextUtils.isEmpty(link)) {
                // If the link hint does not occur in the text, the row falls back to plain red
                // HTML with no link styling.
                int start = content.indexOf(link);
                if (start != -1) {
                    int end = start + link.length();
                    SpannableString ss = new SpannableString(content);
                    // Everything before the link is red and the link itself blue and underlined;
                    // any text after the link gets no color span here.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6a69")), 0, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#09b6f5")) {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spanned = ss;
                } else {
                    spanned = Html.fromHtml(colorText(content, "#fd6a69"));
                }
            } else {
                spanned = Html.fromHtml(colorText(content, "#fd6a69"));
            }
        } else if (binding instanceof ItemChatRoomNoticeBinding) {
            // Notice layouts: types 295, 296 and 289 each build their own HTML; any other type
            // leaves the builder empty.
            StringBuilder sb = new StringBuilder();

            switch (type) {
                case 295:
                    String fanClubNotice = context.getString(R.string.chat_notice_fan_club);
                    // Splits the localized notice at fixed indices 6 and 8 to color characters 6
                    // and 7 yellow, so the string must be at least eight characters long.
                    sb.append(colorText(fanClubNotice.substring(0, 6), "#ffffff"));
                    sb.append(colorText(fanClubNotice.substring(6, 8), "#fdd443"));
                    sb.append(colorText(fanClubNotice.substring(8), "#ffffff"));

                    sb.append("&nbsp;&nbsp;");
                    sb.append(underlineColorText(context.getString(R.string.chat_notice_action), "#fdd443"));
                    break;
                case 296:
                    String contentAdd = colorText(escapeHtml(content), "#fdd443");
                    sb.append(contentAdd);
                    sb.append("&nbsp;&nbsp;");
                    sb.append(colorText(context.getString(R.string.notice_joined_room), "#ffffff"));
                    // Notice flag 1 adds a resource icon, which imageGetter draws at 60% of its
                    // intrinsic size.
                    if (chat.getNoticeFlag() == 1) {
                        sb.append("&nbsp;&nbsp;")
                                .append(imageTag(R.drawable.chat_notice_icon));
                    }
                    break;
                case 289:
                    // A voice room's notice joins its title and text with "<br>"
                    // (VoiceRoomFragment), the one tag kept once the text is escaped.
                    String noticeText = escapeHtml(content);
                    sb.append(colorText(noticeText == null ? null : noticeText.replace("&lt;br&gt;", "<br>"), "#fdd443"));
                    break;
            }
            // The notice path passes imageGetter too, so the icon img tag from type 296 is
            // resolved.
            spanned = Html.fromHtml(sb.toString(), imageGetter, null);
        } else {
            // The first line of every non-notice row is a transparent spacer sized to sit under
            // the badges laid over it, so each branch below adds the width of what it shows to
            // bubbleWidth.
            if (binding instanceof ItemMessageVipBinding) {
                bubbleWidth = 40;
                if (chat.isRareIdx()) {
                    bubbleWidth = 52;
                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.GONE);
                    }
                }
                ItemMessageVipBinding messageVipBinding = (ItemMessageVipBinding) binding;
                messageVipBinding.enterAnimView.setWebpAnim(R.drawable.chat_vip_enter_anim);
            } else if (GuardManager.getInstance().isGuard(chat.getFromUserIdx()) || chat.getGuardLevel() > 0) {
                binding.getRoot().setBackgroundResource(R.drawable.chat_msg_guard_bg);
                binding.getRoot().setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(2), DensityUtil.dp2px(10), DensityUtil.dp2px(4));
                if (null != guardIcon) {
                    guardIcon.setVisibility(View.VISIBLE);
                }
                // Guard rows start wider than plain rows: 51 dp, or 75 dp with the rare ID badge.
                bubbleWidth = 51;
                if (chat.isRareIdx()) {
                    bubbleWidth = 75;
                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.GONE);
                    }
                }
                int level = chat.getGuardLevel();
                // A level held by GuardManager overrides the level carried on the message.
                if (GuardManager.getInstance().getGuardInfo(chat.getFromUserIdx()) != null) {
                    level = GuardManager.getInstance().getGuardInfo(chat.getFromUserIdx()).getGuardLevel();
                }
                // Only levels 30, 1 and 2 map to a badge; other positive levels leave the icon
                // with whatever image it already had.
                if (level > 0 && guardIcon != null) {
                    switch (level) {
                        case 30:
                            guardIcon.setImageResource(R.drawable.guard_badge_level30);
                            break;
                        case 1:
                            guardIcon.setImageResource(R.drawable.guard_badge_level1);
                            break;
                        case 2:
                            guardIcon.setImageResource(R.drawable.guard_badge_level2);
                            break;
                    }
                }
            } else {
                // Plain rows start at 40 dp, or 52 dp with the rare ID badge; rare senders at
                // levels 34, 35 and 39 get their own backgrounds.
                bubbleWidth = 40;
                if (chat.isRareIdx()) {
                    bubbleWidth = 52;
                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.VISIBLE);
                    }
                    if (null != guardIcon) {
                        guardIcon.setVisibility(View.GONE);
                    }
                    if (chat.getFromLevel() == 34) {
                        binding.getRoot().setBackgroundResource(R.drawable.chat_msg_rare_bg_34);
                    } else if (chat.getFromLevel() == 35) {
                        binding.getRoot().setBackgroundResource(R.drawable.chat_msg_rare_bg_35);
                    } else if (chat.getFromLevel() == 39) {
                        binding.getRoot().setBackgroundResource(R.drawable.chat_msg_rare_bg_39);
                    }else {
                        binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
                    }
                } else {
                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.GONE);
                    }
                    if (null != guardIcon) {
                        guardIcon.setVisibility(View.GONE);
                    }
                    binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
                }
            }

            // Potential-user status wins over new-user status; either one adds 46 dp, e.g. a plain
            // row with a new-user badge needs 40 + 46 = 86 dp.
            if (null != newUserIcon) {
                if (chat.getPotential() > 0 && chat.getStarLevel() == 0) {
                    bubbleWidth += 46;
                    newUserIcon.setImageResource(R.drawable.chat_potential_icon);
                    newUserIcon.setVisibility(View.VISIBLE);
                } else if (chat.getIsNewUser() == 1) {
                    bubbleWidth += 46;
                    newUserIcon.setImageResource(R.drawable.chat_new_user_icon);
                    newUserIcon.setVisibility(View.VISIBLE);
                } else {
                    newUserIcon.setVisibility(View.GONE);
                }
            }

            // Fan club members (status 1) get a badge and 52 dp more, e.g. a rare guard who is a
            // new user and fan needs 75 + 46 + 52 = 173 dp.
            if (null != fansIcon) {
                boolean isJoined = chat.getFansStatus() == 1;
                if (isJoined) {
                    bubbleWidth += 52;
                    fansIcon.setVisibility(View.VISIBLE);
                    FansBadgeUtil.bindBadge(chat.getFlag(), chat.getGroupName(), fansIcon);
                } else {
                    fansIcon.setVisibility(View.GONE);
                }
            }

            // Made visible for every row here and hidden again below for type 281.
            levelView.setVisibility(View.VISIBLE);
            levelView.initLevelRes(chat.getFromLevel(), chat.getFromGrandLevel());
            String fromName = escapeHtml(chat.getFromUserName());
            String toName = escapeHtml(chat.getToUserName());
            StringBuilder sb = new StringBuilder();
            if (type != 281) {
                // 行首占位图，由 imageGetter 转成透明占位
                sb.append(imageTag(272));
            }
            // Each case appends sender and message HTML after the spacer; type 278 adds nothing
            // more, so its row shows only the spacer.
            switch (type) {
                case 281: {
                    levelView.setVisibility(View.GONE);
                    if (null != guardIcon) {
                        guardIcon.setVisibility(View.GONE);
                    }

                    if (null != rareIdxIcon) {
                        rareIdxIcon.setVisibility(View.GONE);
                    }
                    // The last four characters get a darker red than the rest, so content must be
                    // at least four characters long.
                    String prestr = content.substring(0, content.length() - 4);
                    String lastStr = content.substring(content.length() - 4);
                    prestr = context.getString(R.string.chat_system_prefix) + prestr;
                    sb.append(colorText(prestr, "#fd6a69"));
                    sb.append(colorText(lastStr, "#A71913"));
                    sb.append(imageTag(R.drawable.chat_red_packet_icon));
                    break;
                }
                case 280:
                    sb.append(buildColorTag(fromName, "#d7e3ff", false, true));
                    sb.append(highlightText(escapeHtml(content), true));
                    break;
                case 272:
                    sb.append(buildColorTag(fromName, "#d7e3ff", true, true));
                    // A message starting with "@" is highlighted only when addressed to the
                    // current user, whose "@nickname" is first replaced with the localized at-me
                    // text.
                    if (CommonUtil.hasText(content) && "@".contentEquals(content.subSequence(0, 1))) {
                        User user = User.get();
                        boolean isAt = (user.getIdx() == chat.getToUserIdx());
                        if (isAt) {
                            content = content.replace("@" + user.getNickname(), "@" + context.getString(R.string.chat_at_me));
                        }
                        sb.append(highlightText(escapeHtml(content), isAt));
                    } else {
                        sb.append(highlightText(escapeHtml(content), isLive));
                    }

                    break;
                case 290:
                    sb.append(buildColorTag(fromName, "#b9b9b9", true, true));
                    // emojiSVGA is used without a null check, so type 290 rows must come from a
                    // layout that has an emoji view.
                    emojiSVGA.setVisibility(View.VISIBLE);
                    emojiSVGA.playNetSvga(chat.getEmoji());

                    break;
                case 277:
                case 279: {
                    int count = chat.getGiftCount();
                    int giftId = chat.getGiftId();

                    String noun = context.getString(giftId == 107 ? R.string.chat_gift107_desc :
                            R.string.chat_gift_sent);

                    String unit = chat.getGiftUnit() == null ? "" : chat.getGiftUnit();
                    String giftName = chat.getGiftName();
                    String gifLink = null;
                    // A gift found in the GiftManager list overrides the name and unit from the
                    // message and supplies an icon path; otherwise no icon is shown.
                    for (Gift gift : giftManager.getGiftList()) {
                        if (giftId == gift.getGiftId()) {
                            giftName = gift.getName();
                            gifLink = giftManager.getGiftIconPath(giftId);
                            unit = gift.getUnit();
                            break;
                        }
                    }
                    // Reuses the shared buffer for the gift sentence; str is taken from it before
                    // buildColorTag clears it again below.
                    textBuilder.delete(0, textBuilder.length());
                    textBuilder.append(noun);
                    // Gift 107 always shows a count of one with its own unit and name, and names
                    // the recipient only when the gift was sent in another room.
                    if (giftId == 107) {
                        count = 1;
                        unit = context.getString(R.string.chat_gift107_unit);
                        giftName = context.getString(R.string.chat_gift107_name);
                        if (null != AppHolder.getInstance().getCurrentAnchor()
                                && chat.getRoomId() == AppHolder.getInstance().getCurrentAnchor().getRoomId()) {
                            textBuilder.append(context.getString(R.string.chat_gift107_this_room));
                        } else {
                            textBuilder.append("&nbsp;&nbsp;@")
                                    .append(toName)
                                    .append("&nbsp;&nbsp;")
                                    .append(context.getString(R.string.chat_gift107_other_room));
                        }
                    } else {
                        textBuilder.append("&nbsp;&nbsp;@").append(toName).append("&nbsp;&nbsp;");
                    }
                    textBuilder.append(count).append(unit)
                            .append(giftName);
                    // Gifts to the current user are yellow, others cyan; the color int is mapped
                    // back to the matching hex string for the font tag.
                    int color = chat.getToUserIdx() == User.get().getIdx() ? Color.YELLOW : Color.parseColor("#0ddaff");
                    // Must be read before buildColorTag on the next line, which clears textBuilder
                    // and would otherwise lose the gift text.
                    String str = textBuilder.toString();
                    sb.append(buildColorTag(fromName, "#d7e3ff", true, true));
                    sb.append(colorText(str, color == Color.YELLOW ? "#fdd443" : "#0ddaff"));
                    if (gifLink != null) {
                        sb.append(imageTag(gifLink));
                    }
                    break;
                }
                // No text beyond the leading spacer.
                case 278:
                    break;
                case 275: {
                    String fromChannel = chat.getFromChannel();
                    // An optional channel label is shown before the name in yellow; the colon
                    // after the name is added only when not live.
                    if (CommonUtil.hasText(fromChannel)) {
                        sb.append(buildColorTag(escapeHtml(fromChannel), "#fdd443", false, false));
                    }
                    // Invisible senders show the localized mystery label instead of their name.
                    if (LevelUtil.isInvisible(chat.getFromLevel(), chat.getInvisible())) {
                        String stealth = context.getString(R.string.chat_mystery_user);
                        sb.append(buildColorTag(stealth, "#d7e3ff", !isLive, true));
                    } else {
                        sb.append(buildColorTag(fromName, "#d7e3ff", !isLive, true));
                    }
                    sb.append(highlightText(escapeHtml(content), isLive));
                    break;
                }
                case 276:
                    // nextInt(5) + 1 picks a heart icon index from 1 to 5 each time the row is
                    // bound, so the icon can change when the row is rebound.
                    int resId = ResourceIcons.getHeartIconRes(new Random().nextInt(5) + 1);
                    String message = context.getString(isLive ? R.string.lit_heart_live : R.string.lit_heart);
                    sb.append(buildColorTag(fromName, "#d7e3ff", true, true));
                    sb.append(highlightText(message, isLive));
                    sb.append("&nbsp;&nbsp;");
                    sb.append(imageTag(resId));
                    break;
                default:
                    sb.append(buildColorTag(fromName, "#d7e3ff", true, true));
                    sb.append(highlightText(escapeHtml(content), isLive));
                    break;
            }

            // imageGetter resolves the spacer, gift icons and heart icons, reading bubbleWidth as
            // it was set above.
            spanned = Html.fromHtml(sb.toString(), imageGetter, null);
        }
        // Every branch above assigns spanned, so the previous text of a recycled row is always
        // replaced.
        if (spanned != null) {
            textView.setText(spanned);
        }
    }



}
