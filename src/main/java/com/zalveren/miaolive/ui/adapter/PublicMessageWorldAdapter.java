/*
 * Renders a room's chat list. bindItem sends each Chat, by the class of its data-binding row,
 * either to redPacketSpan (red-packet rows) or to bindContent (all other rows). bindContent picks
 * the text by chat type and builds it as an HTML string of font, underline and img tags, then
 * converts it with Html.fromHtml, whose imageGetter turns each img source into a drawable.
 * bindContent sets bubbleOffset before that conversion because the imageGetter reads it to size
 * the transparent leading placeholder, and the width grows with each badge shown for the row. The
 * HTML helpers share one StringBuilder, so each result must be appended before the next helper
 * runs.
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
import android.text.style.ImageSpan;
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
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FansBadgeUtil;
import com.zalveren.miaolive.util.LevelUtil;
import com.zalveren.miaolive.util.ResourceIcons;

import java.util.List;
import java.util.Random;

import zalveren.com.zm.R;

public class PublicMessageWorldAdapter extends MultiItemAdapter<Chat> {

    private final GiftManager giftManager;
    private final Context context;
    /**
     * Text size in sp, applied to the message view on each bind; 0 keeps the size set by the
     * layout.
     */
    private float textSize;
    /**
     * Width in dp of the transparent placeholder drawn for img source 272. Each bind path that
     * emits that placeholder sets or resets this value before Html.fromHtml runs, because the
     * imageGetter reads the field at parse time.
     */
    private int bubbleOffset = 40;
    /**
     * Scratch buffer that wrapColorSuffix, underlineColor, imageTag and the gift branch clear and
     * reuse. A string taken from it stays valid, but the buffer content is lost as soon as the
     * next of these calls runs.
     */
    private final StringBuilder htmlBuilder = new StringBuilder();
    /**
     * Resolves img sources for Html.fromHtml. A source containing a dot is loaded as a 20 dp
     * square bitmap through the shared cache. Any other source is parsed as an int resource id,
     * and 272 is handled as a transparent spacer.
     */
    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }

            // Remote URL case
            if (source.contains(".")) {
                int size = DensityUtil.dp2px(20f);

                // Looks in the cache first; on a miss the loaded bitmap is stored, so later rows
                // with the same gift icon reuse it.
                Bitmap bitmap = imageCache.get(source);
                if (bitmap == null) {
                    bitmap = BitmapUtil.loadBitmap(source, size, size);
                    imageCache.put(source, bitmap);
                }

                // A failed load returns null, and the tag then draws nothing.
                if (bitmap == null) {
                    return null;
                }

                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, size, size);
                return drawable;
            }

            // Resource case
            int rsId = Integer.parseInt(source);
            // 272 为透明占位图标记
            if (rsId == 272) {
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                // Spacer width tracks the current bubbleOffset, e.g. 40 dp for a plain bubble or 0
                // dp for a single-channel row. The height is fixed at 15 dp.
                drawable.setBounds(0, 0, DensityUtil.dp2px(bubbleOffset), DensityUtil.dp2px(15));
                return drawable;
            } else if (rsId != 0) {
                Drawable d = null;
                try {
                    d = ContextCompat.getDrawable(context, rsId);
                    if (d != null) {
                        // Resource icons are drawn at 60% of their intrinsic size, and the int
                        // casts truncate; e.g. a 50x40 icon gets bounds 30x24.
                        d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 0.6), (int) (d.getIntrinsicHeight() * 0.6));
                        return d;
                    }
                } catch (OutOfMemoryError e) {
                    System.gc();
                    return d;
                }
            }

            return null;
        }
    };
    private final BitmapCache imageCache;
    /**
     * Captured once from AppHolder at construction; later changes to that state are not seen by
     * this adapter. The flag switches colors, colons and the @ prefix in several branches.
     */
    private final boolean live;

    /**
     * Registers seven item-type keys, each with its row layout. bindItem later tells the rows
     * apart by their binding class.
     */
    public PublicMessageWorldAdapter(FragmentActivity context, List<Chat> list) {
        super(list);
        addItemType(3, R.layout.item_message_vip);
        addItemType(0, R.layout.item_chat_room_notice);
        addItemType(1, R.layout.item_recycle_message);
        addItemType(2, R.layout.item_recycle_message_vipshort);
        addItemType(4, R.layout.item_message_red_give);
        addItemType(5, R.layout.item_message_red_grab);
        addItemType(6, R.layout.item_redpacket_pre);
        this.context = context;
        giftManager = GiftManager.getInstance();
        live = AppHolder.getInstance().isLive();
        imageCache = BitmapCache.getInstance();
    }

    private String wrapColor(String msg, String color) {
        return wrapColorSuffix(msg, color, false, false);
    }

    /**
     * Escapes user-supplied text before it is placed inside markup, so names or messages
     * containing angle brackets or ampersands show as literal text. Null passes through as null.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Wraps msg in a font tag. The optional colon and two non-breaking spaces go inside the tag,
     * so they take the same color; e.g. ("Ann", "#d7e3ff", true, true) gives <font color
     * ="#d7e3ff">Ann:&nbsp;&nbsp;</font>. msg is inserted unescaped, so callers escape user text
     * with htmlText first.
     */
    private String wrapColorSuffix(String msg, String color, boolean colon, boolean nbsp) {
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<font color =\"")
                .append(color)
                .append("\">")
                .append(msg);

        if (colon)
            htmlBuilder.append(":");
        if (nbsp)
            htmlBuilder.append("&nbsp;&nbsp;");

        htmlBuilder.append("</font>");

        return htmlBuilder.toString();
    }

    /**
     * Message color: gold when vip is true, white otherwise. Several callers pass the live flag
     * here, so in live mode message text is gold.
     */
    private String highlight(String msg, boolean vip) {
        String color = "#ffffff";
        if (vip) {
            color = "#fdd443";
        }
        return wrapColor(msg, color);
    }

    /**
     * Same scratch-buffer reuse as wrapColorSuffix, with the font tag nested inside an underline
     * tag.
     */
    private String underlineColor(String text, String color) {
        htmlBuilder.delete(0, htmlBuilder.length());

        htmlBuilder.append("<u>")
                .append("<font color =\"")
                .append(color)
                .append("\">")
                .append(text);

        htmlBuilder.append("</font>")
                .append("</u>");

        return htmlBuilder.toString();
    }

    /**
     * Emits an img tag whose src is image.toString(). An Integer becomes a resource id, or the 272
     * spacer, in imageGetter; a String containing a dot takes the bitmap branch.
     */
    private String imageTag(Object image) {
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<img src = '")
                .append(image)
                .append("'/>");

        return htmlBuilder.toString();
    }

    /**
     * Builds colored red-packet text from fixed character offsets into the localized string.
     * Returns null when the chat carries no red-packet data.
     */
    private SpannableStringBuilder redPacketSpan(Chat chat) {
        RedPacketMessage redPacketMessage = chat.getRedPacketMessage();
        if (redPacketMessage == null) {
            return null;
        }

        SpannableStringBuilder builder;
        // msgType 1 uses the sent layout; any other value uses the grabbed layout.
        if (redPacketMessage.getMsgType() == 1) {
            String content = AppHolder.getInstance().getString(R.string.red_packet_sent, redPacketMessage.getFromName());
            builder = new SpannableStringBuilder(content);

            // The offsets require the sender name to open the string, followed by exactly 8 plain
            // characters. E.g. name "Bo": yellow 0-2, white 2-10, underlined yellow 10 to the end.
            // If the resource text is shorter than these offsets, setSpan throws.
            int nameLength = redPacketMessage.getFromName().length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), nameLength, nameLength + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An anonymous subclass overrides updateDrawState to add an underline to the yellow
            // color, with no separate UnderlineSpan.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")) {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            }, nameLength + 8, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String content = AppHolder.getInstance().getString(R.string.red_packet_grabbed, redPacketMessage.getFromName(), redPacketMessage.getWinName(), redPacketMessage.getCash());
            builder = new SpannableStringBuilder(content);

            // Offsets assume 2 leading characters, 7 between the names, and 3 before the cash.
            // E.g. from "Al" and win "Bo": white 0-2, yellow 2-5, white 5-12, yellow 12-15, white
            // 15-18, yellow 18 to the end.
            int fromLength = redPacketMessage.getFromName().length();
            int winLength = redPacketMessage.getWinName().length();

            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), 2, fromLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), fromLength + 3, fromLength + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), fromLength + 10, fromLength + winLength + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), fromLength + winLength + 11, fromLength + winLength + 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), fromLength + winLength + 14, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Fills messageView for a non-red-packet row. It hides or shows the optional icon views, sets
     * the row background and bubbleOffset, and builds the Spanned text by chat type. Null views
     * are the ones the row layout lacks; bindItem decides which are passed.
     */
    private void bindContent(ViewDataBinding binding, Chat chat, int position, TextView messageView, GradeLevelView badgeView,
                             @Nullable ImageView guardView, @Nullable ImageView levelImgView, ImageView rareIcView, EmojiWebpView emojiView, TextView groupFansTipTv) {
        // Screen density, used for the text shadow.
        float scale = context.getResources().getDisplayMetrics().density * 1.0f;
        String message = chat.getContent();
        int messageType = chat.getType();
        String userName = chat.getFromUserName();
        String toUserName = chat.getToUserName();

        // Rows are recycled, so any emoji left from a previous chat is cleared; only type 290
        // shows it again.
        if (emojiView != null) {
            emojiView.setImageDrawable(null);
            emojiView.setVisibility(View.GONE);
        }

        Spanned content = null;
        // Type 304 on a single channel gets its own plain layout: no badges, a zero-width spacer
        // and one color.
        if (messageType == 304 && chat.getIsSingleChannel()) {
            bubbleOffset = 0;
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
            if (guardView != null) {
                guardView.setVisibility(View.GONE);
            }
            if (levelImgView != null) {
                levelImgView.setVisibility(View.GONE);
            }
            if (rareIcView != null) {
                rareIcView.setVisibility(View.GONE);
            }
            if (groupFansTipTv != null) {
                groupFansTipTv.setVisibility(View.GONE);
            }
            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);

            // The leading space hosts the ImageSpan at index 0. The color span covers 1 to
            // message.length()+1, which is exactly the message.
            SpannableString spannableString = new SpannableString(" " + message);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fd6a69"));
            spannableString.setSpan(span, 1, message.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            drawable.setBounds(0, 0, DensityUtil.dp2px(bubbleOffset), DensityUtil.dp2px(15));
            ImageSpan weightImageSpan = new ImageSpan(drawable);
            spannableString.setSpan(weightImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            messageView.setText(spannableString);
            // Returning early skips the shadow, the text size and the HTML path below.
            return;
        }

        // May already hold a hint that an earlier type-274 bind stored on this chat.
        String linkHint = chat.getLinkHint();
        // Shadow radius equals the density, and its offset is a third of that; e.g. density 3
        // gives radius 3 px and a 1 px offset in x and y.
        messageView.setShadowLayer(scale, scale / 3, scale / 3, ContextCompat.getColor(context, R.color.black));

        if (textSize != 0) {
            messageView.setTextSize(textSize);
        }

        // Optional icons start hidden; the branches below show only the ones this chat qualifies
        // for.
        if (guardView != null) {
            guardView.setVisibility(View.GONE);
        }
        if (levelImgView != null) {
            levelImgView.setVisibility(View.GONE);
        }
        if (rareIcView != null) {
            rareIcView.setVisibility(View.GONE);
        }

        if (messageType == 274) {
            // 列表最后一条时展示系统消息
            if (position == dataList.size() - 1 && AppChannel.isOverseasOrMoreIn()) {
                if (CommonUtil.isListNotEmpty(AppHolder.getInstance().roomSystemMsgList)) {
                    MbMessageInfo info = AppHolder.getInstance().roomSystemMsgList.get(0);
                    if (info != null && !TextUtils.isEmpty(info.getMessContent())) {
                        message = info.getMessContent();
                        // 非空才展示链接标签
                        if (!TextUtils.isEmpty(info.getMessUrl())) {
                            linkHint = context.getString(R.string.chat_link_hint);
                            message += " " + linkHint;
                            // Storing the hint and url on the chat makes later binds of the same
                            // chat start with this linkHint.
                            chat.setLinkHint(linkHint);
                            chat.setLinkUrl(info.getMessUrl());
                        }
                    } else {
                        message = AppUtil.getAppName(context) + context.getString(R.string.chat_system_default_notice);
                    }
                } else {
                    // No system messages at all falls back to the app name plus the default
                    // notice.
                    message = AppUtil.getAppName(context) + context.getString(R.string.chat_system_default_notice);
                }
            }
            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_system_bg);
            badgeView.setVisibility(View.GONE);
            // The prefix is prepended here, so the link search below runs over the full displayed
            // text.
            String text = context.getString(R.string.chat_system_prefix) + message;
            // 有携带链接
            if (!TextUtils.isEmpty(linkHint)) {
                // Text before the hint is red and the hint itself is blue and underlined. When the
                // hint is not found in the text (e.g. the row is no longer last and shows the
                // chat's own content), the whole text is colored plainly.
                int startIndex = text.indexOf(linkHint);
                if (startIndex != -1) {
                    SpannableString spannableString = new SpannableString(text);
                    content = spannableString;
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#fd6a69"));
                    spannableString.setSpan(span, 0, startIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // 蓝色高亮的超链接文字
                    ForegroundColorSpan linkSpan = new ForegroundColorSpan(Color.parseColor("#09b6f5")) {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    };
                    spannableString.setSpan(linkSpan, startIndex, startIndex + linkHint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    content = Html.fromHtml(wrapColor(text, "#fd6a69"));
                }
            } else {
                content = Html.fromHtml(wrapColor(text, "#fd6a69"));
            }
        } else {
            // Notice rows handle types 289, 295 and 296. Any other type leaves the builder empty,
            // so the view gets empty text.
            if (binding instanceof ItemChatRoomNoticeBinding) {
                StringBuilder stringBuilder = new StringBuilder();
                switch (messageType) {
                    case 289:
                        stringBuilder.append(wrapColor(message, "#fdd443"));
                        break;
                    case 295:
                        String noticeStr = context.getString(R.string.chat_notice_fan_club);
                        // Splits the localized notice at indices 6 and 8, so that string must be
                        // at least 8 characters long or substring throws. Characters 0-5 are
                        // white, 6-7 gold, and the rest white.
                        stringBuilder.append(wrapColor(noticeStr.substring(0, 6), "#ffffff"));
                        stringBuilder.append(wrapColor(noticeStr.substring(6, 8), "#fdd443"));
                        stringBuilder.append(wrapColor(noticeStr.substring(8), "#ffffff"));
                        stringBuilder.append("&nbsp;&nbsp;").append(underlineColor(context.getString(R.string.chat_notice_action), "#fdd443"));
                        break;
                    case 296:
                        stringBuilder.append(wrapColor(message, "#fdd443"));
                        stringBuilder.append("&nbsp;&nbsp;").append(wrapColor(context.getString(R.string.notice_joined_room), "#ffffff"));
                        if (chat.getNoticeFlag() == 1) {
                            // The icon is a resource id, resolved by imageGetter's resource branch
                            // at 60% size.
                            stringBuilder.append("&nbsp;&nbsp;").append(imageTag(R.drawable.chat_notice_icon));
                        }
                        break;
                }
                content = Html.fromHtml(stringBuilder.toString(), imageGetter, null);
            } else {
                // VIP entry rows need a 40 dp spacer, or 52 dp when the rare icon is also shown.
                if (binding instanceof ItemMessageVipBinding) {
                    bubbleOffset = 40;
                    if (chat.isRareIdx()) {
                        bubbleOffset = 52;
                        if (rareIcView != null) {
                            rareIcView.setVisibility(View.VISIBLE);
                        }
                    } else if (rareIcView != null) {
                        rareIcView.setVisibility(View.GONE);
                    }
                    ((ItemMessageVipBinding) binding).ivWebp.setWebpAnim(R.drawable.chat_vip_enter_anim);
                } else {
                    // A user counts as a guard either through GuardManager or through the level
                    // carried on the chat.
                    if (GuardManager.getInstance().isGuard(chat.getFromUserIdx()) || chat.getGuardLevel() > 0) {
                        binding.getRoot().setBackgroundResource(R.drawable.chat_msg_guard_bg);
                        // Padding in dp, left/top/right/bottom 10/2/10/4, applied with the guard
                        // background.
                        binding.getRoot().setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(2), DensityUtil.dp2px(10), DensityUtil.dp2px(4));
                        bubbleOffset = 51;
                        if (guardView != null){
                            guardView.setVisibility(View.VISIBLE);
                        }
                        if (chat.isRareIdx()) {
                            bubbleOffset = 75;
                            if (rareIcView != null) {
                                rareIcView.setVisibility(View.VISIBLE);
                            }
                        } else if (rareIcView != null) {
                            rareIcView.setVisibility(View.GONE);
                        }
                        int guardLevel = chat.getGuardLevel();
                        // GuardManager's info, when present, overrides the level carried on the
                        // chat.
                        if (GuardManager.getInstance().getGuardInfo(chat.getFromUserIdx()) != null) {
                            guardLevel = GuardManager.getInstance().getGuardInfo(chat.getFromUserIdx()).getGuardLevel();
                        }

                        if (guardLevel > 0 && guardView != null) {
                            // Only levels 1, 2 and 30 set an image here.
                            switch (guardLevel) {
                                case 1:
                                    guardView.setImageResource(R.drawable.guard_badge_level1);
                                    break;
                                case 2:
                                    guardView.setImageResource(R.drawable.guard_badge_level2);
                                    break;
                                case 30:
                                    guardView.setImageResource(R.drawable.guard_badge_level30);
                                    break;
                            }
                        }
                    } else {
                        if (chat.isRareIdx()) {
                            bubbleOffset = 52;
                            if (rareIcView != null) {
                                rareIcView.setVisibility(View.VISIBLE);
                            }
                            if (guardView != null) {
                                guardView.setVisibility(View.GONE);
                            }
                            // Rare users at from-levels 34, 35 and 39 get their own backgrounds;
                            // other levels get the plain bubble.
                            if (chat.getFromLevel() == 34) {
                                binding.getRoot().setBackgroundResource(R.drawable.chat_msg_rare_bg_34);
                            } else if (chat.getFromLevel() == 35) {
                                binding.getRoot().setBackgroundResource(R.drawable.chat_msg_rare_bg_35);
                            } else if (chat.getFromLevel() == 39) {
                                binding.getRoot().setBackgroundResource(R.drawable.chat_msg_rare_bg_39);
                            } else {
                                binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
                            }
                        } else {
                            bubbleOffset = 40;
                            if (rareIcView != null) {
                                rareIcView.setVisibility(View.GONE);
                            }
                            if (guardView != null) {
                                guardView.setVisibility(View.GONE);
                            }
                            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
                        }
                    }
                }

                // Each extra icon widens the spacer. E.g. guard with rare icon is 75, plus a
                // new-user icon (+46) is 121, plus the fans tag (+52) is 173 dp.
                if (levelImgView != null) {
                    // The potential icon wins over the new-user icon when both apply, but only
                    // while the star level is 0.
                    if (chat.getPotential() > 0 && chat.getStarLevel() == 0) {
                        bubbleOffset += 46;
                        levelImgView.setImageResource(R.drawable.chat_potential_icon);
                        levelImgView.setVisibility(View.VISIBLE);
                    } else if (chat.getIsNewUser() == 1) {
                        bubbleOffset += 46;
                        levelImgView.setImageResource(R.drawable.chat_new_user_icon);
                        levelImgView.setVisibility(View.VISIBLE);
                    } else {
                        levelImgView.setVisibility(View.GONE);
                    }
                }

                if (groupFansTipTv != null) {
                    if (chat.getFansStatus() == 1){
                        bubbleOffset += 52;
                        groupFansTipTv.setVisibility(View.VISIBLE);
                        FansBadgeUtil.showFansBadge(chat.getFlag(), chat.getGroupName(), groupFansTipTv);
                    } else {
                        groupFansTipTv.setVisibility(View.GONE);
                    }
                }

                // Set visible for every type; type 281 hides it again below.
                badgeView.setVisibility(View.VISIBLE);
                badgeView.initLevelRes(chat.getFromLevel(), chat.getFromGrandLevel());

                StringBuilder stringBuilder = new StringBuilder();
                // Every type except 281 starts with the 272 spacer, sized by the bubbleOffset
                // computed above.
                if (messageType != 281) {
                    stringBuilder.append(imageTag(272));
                }
                switch (messageType) {
                    case 272:
                        boolean isToMe = false;
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#d7e3ff", true, true));
                        // 以@开头且@的是当前用户时替换昵称并高亮
                        if (CommonUtil.isNotEmpty(message) && "@".contentEquals(message.subSequence(0, 1))) {
                            User user = User.get();
                            // isToMe holds only when the @ target is the current user.
                            if (user.getIdx() == chat.getToUserIdx()) {
                                isToMe = true;
                            }
                            // For the current user, "@nickname" is swapped for the localized at-me
                            // text and the message is drawn gold. Otherwise the message is left as
                            // is and stays white.
                            stringBuilder.append(highlight(htmlText(isToMe
                                    ? message.replace("@" + user.getNickname(), "@" + context.getString(R.string.chat_at_me)) : message),
                                    isToMe));
                        } else {
                            stringBuilder.append(highlight(htmlText(message), live));
                        }
                        break;
                    case 275:
                        String channelStr = chat.getFromChannel();
                        if (CommonUtil.isNotEmpty(channelStr))
                            stringBuilder.append(wrapColorSuffix(htmlText(channelStr), "#fdd443", false, false));
                        // Users that LevelUtil reports as invisible are shown under the
                        // mystery-user name.
                        userName = LevelUtil.isInvisible(chat.getFromLevel(),
                                chat.getInvisible()) ? context.getString(R.string.chat_mystery_user)
                                : userName;
                        // The name gets a colon only when not live; the two spaces always follow.
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#d7e3ff", !live, true))
                                .append(highlight(htmlText(message), live));
                        break;
                    case 277:
                    case 279:
                        int count = chat.getGiftCount();
                        int giftId = chat.getGiftId();
                        // Gift id 107 uses its own description, unit and name resources, and its
                        // count is forced to 1.
                        String desc = context.getString(giftId == 107 ? R.string.chat_gift107_desc : R.string.chat_gift_sent);
                        String unit = chat.getGiftUnit() == null ? "" : chat.getGiftUnit();
                        String giftName = chat.getGiftName();
                        String giftUrl = null;

                        // The first gift in the manager's list with a matching id overrides the
                        // name, unit and icon url taken from the chat. With no match, the chat's
                        // own name and unit are kept and no icon is appended.
                        for (Gift item : giftManager.getGiftList()) {
                            if (giftId == item.getGiftId()) {
                                giftName = item.getName();
                                giftUrl = giftManager.getGiftIconUrl(giftId);
                                unit = item.getUnit();
                                break;
                            }
                        }

                        // The gift text is built directly in the shared buffer. It is turned into
                        // a string before wrapColorSuffix clears the buffer again.
                        htmlBuilder.delete(0, htmlBuilder.length());
                        htmlBuilder.append(desc);
                        if (giftId == 107) {
                            unit = context.getString(R.string.chat_gift107_unit);
                            giftName = context.getString(R.string.chat_gift107_name);

                            // With no current anchor, or a chat from another room, the recipient
                            // is named with the other-room text; otherwise the this-room text is
                            // used.
                            if (AppHolder.getInstance().getCurrentAnchor() == null || chat.getRoomId() != AppHolder.getInstance().getCurrentAnchor().getRoomId()) {
                                htmlBuilder.append("&nbsp;&nbsp;@").append(htmlText(toUserName)).append("&nbsp;&nbsp;")
                                        .append(context.getString(R.string.chat_gift107_other_room));
                            } else {
                                htmlBuilder.append(context.getString(R.string.chat_gift107_this_room));
                            }
                            count = 1;
                        } else {
                            htmlBuilder.append("&nbsp;&nbsp;").append("@").append(htmlText(toUserName)).append("&nbsp;&nbsp;");
                        }

                        // E.g. desc "sent", recipient "Bo", count 3, unit "x", name "Rose" gives
                        // "sent&nbsp;&nbsp;@Bo&nbsp;&nbsp;3xRose".
                        String giftText = htmlBuilder.append(count).append(htmlText(unit)).append(htmlText(giftName)).toString();
                        // Gift text is gold when the current user is the recipient and cyan
                        // otherwise.
                        boolean isCurrentUser = chat.getToUserIdx() == User.get().getIdx();
                        // 送礼用户信息
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#d7e3ff", true, true))
                                // 送礼描述
                                .append(wrapColor(giftText, isCurrentUser ? "#fdd443" : "#0ddaff"));
                        if (giftUrl != null) {
                            stringBuilder.append(imageTag(giftUrl));
                        }
                        break;
                    case 276:
                        // nextInt(5) + 1 picks one of heart icons 1 to 5 at random on each bind,
                        // so a rebound row may show a different heart.
                        int pos = new Random().nextInt(5) + 1;
                        int heartId = ResourceIcons.getHeartIconRes(pos);
                        String heartMessage = context.getString(live ? R.string.lit_heart_live : R.string.lit_heart);
                        // 送心的用户名
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#d7e3ff", true, true))
                                // 送心时的文案
                                .append(highlight(heartMessage, live))
                                .append("&nbsp;&nbsp;").append(imageTag(heartId));
                        break;
                    case 278:
                        // Type 278 shows only the spacer and no text.
                        break;
                    case 280:
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#d7e3ff", false, true))
                                .append(highlight(htmlText(message), true));
                        break;
                    case 281:
                        badgeView.setVisibility(View.GONE);
                        if (guardView != null) {
                            guardView.setVisibility(View.GONE);
                        }
                        if (rareIcView != null) {
                            rareIcView.setVisibility(View.GONE);
                        }
                        // The last 4 characters are split off in a darker red, so the message must
                        // be at least 4 characters long. E.g. "abcdefgh" gives prefix+"abcd" and
                        // "efgh".
                        String part1 = context.getString(R.string.chat_system_prefix) + message.substring(0, message.length() - 4);
                        String part2 = message.substring(message.length() - 4);
                        stringBuilder.append(wrapColor(part1, "#fd6a69"));
                        stringBuilder.append(wrapColor(part2, "#A71913"));
                        stringBuilder.append(imageTag(R.drawable.chat_red_packet_icon));
                        break;
                    case 290:
                        // 用户名
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#b9b9b9", true, true));
                        // ＠内容
                        if (toUserName != null && !"".equals(toUserName) && !live) {
                            stringBuilder.append(highlight("@" + htmlText(toUserName) + ",", live));
                        }
                        //svga
                        emojiView.setVisibility(View.VISIBLE);
                        emojiView.playNetSvga(chat.getEmoji());
                        break;
                    default:
                        stringBuilder.append(wrapColorSuffix(htmlText(userName), "#d7e3ff", true, true))
                                .append(highlight(htmlText(message), live));
                        break;
                }
                // Html.fromHtml calls imageGetter for each img tag while parsing, so every spacer
                // in this row is sized with the bubbleOffset value it has now.
                content = Html.fromHtml(stringBuilder.toString(), imageGetter, null);
            }
        }

        if (content != null) {
            messageView.setText(content);
        }
    }

    /**
     * Dispatches on the concrete binding class. The three message layouts pass their own view sets
     * into bindContent, and the red-packet layouts use redPacketSpan.
     */
    @Override
    protected void bindItem(@NonNull ViewDataBinding binding, Chat item, int position) {
        if (binding instanceof ItemMessageVipBinding) {
            ItemMessageVipBinding messageVip = (ItemMessageVipBinding) binding;
            TextView message = messageVip.tvMessage;
            GradeLevelView level = messageVip.levelView;
            ImageView rareIc = messageVip.ivRare;
            TextView groupFansTip = messageVip.tvGroupFans;

            // The VIP layout has no guard or level image views, so those are passed as null and
            // every branch that touches them is skipped.
            bindContent(messageVip, item, position, message, level, null, null, rareIc, messageVip.emojiView, groupFansTip);
        } else if (binding instanceof ItemChatRoomNoticeBinding) {
            ItemChatRoomNoticeBinding notice = (ItemChatRoomNoticeBinding) binding;
            notice.tvContent.setText(item.getContent());
            // Notice rows pass only their text view; bindContent then replaces the raw content set
            // on the line before.
            bindContent(notice, item, position, notice.tvContent, null, null, null, null, null, null);
        } else if (binding instanceof ItemRecycleMessageBinding) {
            ItemRecycleMessageBinding messageWorld = (ItemRecycleMessageBinding) binding;
            TextView message = messageWorld.tvMessage;
            GradeLevelView level = messageWorld.levelView;
            ImageView guardIc = messageWorld.ivGuard;
            ImageView rareIc = messageWorld.ivRare;
            ImageView levelImgView = messageWorld.ivLevel;
            TextView groupFansTip = messageWorld.tvGroupFans;

            bindContent(messageWorld, item, position, message, level, guardIc, levelImgView, rareIc, messageWorld.emojiView, groupFansTip);
        } else if (binding instanceof ItemMessageRedGiveBinding) {
            ((ItemMessageRedGiveBinding) binding).tvContent.setText(redPacketSpan(item));
        } else if (binding instanceof ItemMessageRedGrabBinding) {
            ((ItemMessageRedGrabBinding) binding).tvContent.setText(redPacketSpan(item));
        } else if (binding instanceof ItemRecycleMessageVipshortBinding) {
            // The short VIP row has the same view set as the standard message row.
            ItemRecycleMessageVipshortBinding simpleBinding = (ItemRecycleMessageVipshortBinding) binding;
            TextView message = simpleBinding.tvMessage;
            GradeLevelView level = simpleBinding.levelView;
            ImageView guardIc = simpleBinding.ivGuard;
            ImageView rareIc = simpleBinding.ivRare;
            ImageView levelImgView = simpleBinding.ivLevel;
            TextView groupFansTip = simpleBinding.tvGroupFans;

            bindContent(simpleBinding, item, position, message, level, guardIc, levelImgView, rareIc, simpleBinding.emojiView, groupFansTip);
        }
    }

    /**
     * Takes effect at the next bind; rows already on screen keep their size until they are
     * rebound.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
