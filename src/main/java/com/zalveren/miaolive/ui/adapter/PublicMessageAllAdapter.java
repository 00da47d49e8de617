/*
 * Turns each Chat in a message list into one of several row layouts and fills the row from the
 * chat's numeric type. bindItem matches the row's binding class and hands that row's views to
 * bindMessageView, which sets the row background and which side icons show, then builds the
 * message either as an HTML string parsed by Html.fromHtml or as a hand-built span string. Two
 * fields are shared across binds. htmlBuilder is cleared and refilled by every HTML helper, so
 * each result must become a String before the next helper runs. bubbleOffset is a dp width that
 * grows as icons are made visible, and imageGetter reads it when it meets the "272" image source
 * at the start of a message, drawing a transparent spacer of that width ahead of the text.
 * Red-packet rows skip all of this and are colored by fixed character offsets in redPacketText.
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
import com.zalveren.miaolive.util.AppUtil;
import com.zalveren.miaolive.util.BitmapCache;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FansBadgeUtil;
import com.zalveren.miaolive.util.LevelUtil;
import com.zalveren.miaolive.util.ResourceIcons;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import zalveren.com.zm.R;

/**
 * Layouts are registered per item type in the constructor and filled in bindItem; the remaining
 * members are helpers that bindMessageView combines.
 */
public class PublicMessageAllAdapter extends MultiItemAdapter<Chat> {

    /**
     * The activity handed to the constructor; it is used for strings, colors, drawables and
     * display density, including inside imageGetter.
     */
    private final Context context;

    private final GiftManager giftManager;

    /**
     * Read once from AppHolder at construction, so later changes there are not seen by this
     * adapter. It switches message text between yellow and white and, for some types, whether a
     * colon follows the sender name.
     */
    private final boolean isLive;

    /**
     * Zero means keep the size from the layout. Any other value is passed to TextView.setTextSize,
     * which reads it as sp.
     */
    private float textSize;
    /**
     * Width in dp of the transparent spacer that imageGetter draws for the "272" source. Type 306
     * sets it to 10; otherwise the bgIcon block resets it to 28 or 0, and later steps add a fixed
     * amount for each icon they make visible. Html.fromHtml is called only after those additions,
     * so the spacer uses the final width for that row.
     */
    private int bubbleOffset = 40;
    /**
     * Shared cache of loaded bitmaps, keyed by the exact source string that Html passes to
     * imageGetter.
     */
    private final BitmapCache imageCache;

    /**
     * Scratch buffer reused by buildFontHtml, underlineColorHtml, imageTag and the gift branch.
     * Each user clears it first, so a caller must copy its contents out with toString before
     * calling another of these helpers.
     */
    private final StringBuilder htmlBuilder = new StringBuilder();

    /**
     * Resolves every img src in the parsed HTML. A source containing a dot is loaded as a bitmap,
     * the literal "272" becomes a blank spacer, and any other number is used as a drawable
     * resource id.
     */
    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Context ctx = PublicMessageAllAdapter.this.context;
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            Drawable drawable = null;
            // For example, a gift icon URL from imageTag(giftImageUrl) lands here. It is decoded
            // at a 20 dp square and stored in imageCache, so later rows with the same URL skip the
            // load.
            if (source.contains(".")) {
                int size = DensityUtil.dp2px(20);
                Bitmap bitmap = imageCache.get(source);
                if (bitmap == null) {
                    bitmap = BitmapUtil.loadBitmap(source, size, size);
                    imageCache.put(source, bitmap);
                }
                if (bitmap == null) {
                    return null;
                }
                drawable = new BitmapDrawable(ctx.getResources(), bitmap);
                drawable.setBounds(0, 0, size, size);
            } else {
                // A numeric source is either the spacer marker written by imageTag(272) or a
                // resource id written by imageTag(R.drawable...), which arrives as its decimal
                // text.
                int resId = Integer.parseInt(source);
                // Matches the marker that bindMessageView puts at the front of most messages. The
                // drawable draws nothing and only takes up width; with bubbleOffset at 68 it is
                // dp2px(68) wide and dp2px(15) tall.
                if (resId == Integer.parseInt("272")) {
                    drawable = new ColorDrawable(Color.TRANSPARENT);
                    drawable.setBounds(0, 0, DensityUtil.dp2px(bubbleOffset), DensityUtil.dp2px(15));
                } else if (resId != 0) {
                    try {
                        drawable = ContextCompat.getDrawable(ctx, resId);
                        if (drawable != null) {
                            // Resource icons are scaled to 60 percent of their intrinsic size; a
                            // 50 by 40 px drawable becomes 30 by 24 px.
                            drawable.setBounds(
                                    0,
                                    0,
                                    (int) (drawable.getIntrinsicWidth() * 0.6),
                                    (int) (drawable.getIntrinsicHeight() * 0.6)
                            );
                        }
                    } catch (OutOfMemoryError e) {
                        System.gc();
                    }
                }
            }
            return drawable;
        }
    };

    /**
     * Registers item types 0 to 6 with their layouts and caches the singletons and the live flag
     * that every later bind uses.
     */
    public PublicMessageAllAdapter(FragmentActivity activity, List<Chat> chats) {
        super(chats);
        addItemType(3, R.layout.item_message_vip);
        addItemType(0, R.layout.item_chat_room_notice);
        addItemType(1, R.layout.item_recycle_message);
        addItemType(2, R.layout.item_recycle_message_vipshort);
        addItemType(4, R.layout.item_message_red_give);
        addItemType(5, R.layout.item_message_red_grab);
        addItemType(6, R.layout.item_redpacket_pre);
        this.context = activity;
        giftManager = GiftManager.getInstance();
        isLive = AppHolder.getInstance().isLive();
        imageCache = BitmapCache.getInstance();
    }

    /**
     * 给一段HTML包一层颜色标签。
     */
    private String wrapColor(String text, String color) {
        // For example, wrapColor("hi", "#ffffff") returns <font color ="#ffffff">hi</font>, with
        // no colon and no trailing spaces.
        return buildFontHtml(text, color, false, false);
    }

    /**
     * 构建带颜色的 {@code <font>} 片段，可选冒号、尾随空格。
     */
    private String buildFontHtml(String inner, String color, boolean colon, boolean trailingSpace) {
        // Clears the shared buffer, so any caller text still held only in htmlBuilder is lost at
        // this point. The returned String is a separate copy and stays valid.
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<font color =\"").append(color).append("\">").append(inner);
        if (colon) {
            htmlBuilder.append(":");
        }
        if (trailingSpace) {
            // Two non-breaking spaces keep a visible gap between the sender name and the message
            // that follows, because HTML parsing would collapse ordinary spaces.
            htmlBuilder.append("&nbsp;&nbsp;");
        }
        htmlBuilder.append("</font>");
        return htmlBuilder.toString();
    }

    /**
     * The flag only picks the color: true gives yellow and false gives white. Callers pass isLive,
     * whether the current user is mentioned, or a constant true.
     */
    private String buildContentHtml(String content, boolean isLive) {
        return wrapColor(content, isLive ? "#fdd443" : "#ffffff");
    }

    /**
     * 将纯文本转义为HTML文本。
     */
    private static String escapeHtml(String text) {
        // TextUtils.htmlEncode escapes characters such as <, > and &, so user names and message
        // text show as typed instead of being parsed as markup. A null input stays null.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Same buffer handling as buildFontHtml, with an underline wrapped around the colored text.
     */
    private String underlineColorHtml(String text, String color) {
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<u><font color =\"").append(color).append("\">").append(text);
        htmlBuilder.append("</font></u>");
        return htmlBuilder.toString();
    }

    /**
     * Takes Object so one helper serves the int spacer marker, int resource ids and URL strings.
     * The value is written into src unchanged and comes back as the source string in imageGetter.
     */
    private String imageTag(Object src) {
        htmlBuilder.delete(0, htmlBuilder.length());
        htmlBuilder.append("<img src = '").append(src).append("'/>");
        return htmlBuilder.toString();
    }

    /**
     * Returns null when the chat has no red-packet payload, and TextView.setText(null) then shows
     * empty text. The color ranges assume where the name arguments sit inside the formatted string
     * resources.
     */
    private SpannableStringBuilder redPacketText(Chat chat) {
        RedPacketMessage redPacketMessage = chat.getRedPacketMessage();
        if (redPacketMessage == null)
            return null;
        SpannableStringBuilder spannableStringBuilder;
        // Message type 1 colors the sender name yellow, the next 8 characters white, and the rest
        // yellow and underlined. With a 3-letter sender, the ranges are 0 to 3, 3 to 11, and 11 to
        // the end.
        if (redPacketMessage.getMsgType() == 1) {
            String text = AppHolder.getInstance().getString(R.string.red_package_message, redPacketMessage.getFromName());
            spannableStringBuilder = new SpannableStringBuilder(text);
            int start = 0;
            int end = redPacketMessage.getFromName().length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
            // The 8 is a fixed character count in the string resource. A translation with a
            // shorter gap moves the ranges, and an end past the text length makes setSpan throw.
            end = start + 8;
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
            end = text.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")) {
                @Override
                public void updateDrawState(@NonNull TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setUnderlineText(true);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The other message type formats the sender, the winner and the cash amount into one
            // string resource.
            String text = AppHolder.getInstance().getString(R.string.coin_red_package_message, redPacketMessage.getFromName(),
                    redPacketMessage.getWinName(), redPacketMessage.getCash());
            spannableStringBuilder = new SpannableStringBuilder(text);
            int start = 0;
            int end = redPacketMessage.getFromName().length();
            int end2 = redPacketMessage.getWinName().length();

            // Each call uses the old start as the range start and the incremented start as its
            // end, because Java evaluates arguments left to right. With a 3-letter sender and a
            // 4-letter winner, the ranges run 0 to 2, 2 to 6, 6 to 13, 13 to 18, 18 to 21, then 21
            // to the end.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), start, start += 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), start, start += end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), start, start += 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), start, start += end2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), start, start += 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The last range always runs to the end of the text, so the amount and any trailing
            // words are yellow.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF6C")), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Passes null for bgIcon; in this file it is called only for notice rows, which supply no icon
     * views.
     */
    private void bindMessage(ViewDataBinding binding, Chat chat, int position,
                             TextView tvMsgContent, GradeLevelView giMessageLevel,
                             @Nullable ImageView ivBadge, @Nullable ImageView ivPotentialIcon,
                             ImageView ivRareIcon, EmojiWebpView ivSvga, TextView tvFansBadgeIcon) {
        bindMessageView(binding, chat, position, tvMsgContent, giMessageLevel, ivBadge, ivPotentialIcon, ivRareIcon, ivSvga, tvFansBadgeIcon, null);
    }

    /**
     * Shared binder for every text row. Icon parameters may be null when a layout lacks that view,
     * and most uses are null-checked. It first settles the background and bubbleOffset, then the
     * icons, then builds and sets the message text.
     */
    private void bindMessageView(ViewDataBinding binding,
                                 Chat chat,
                                 int position,
                                 TextView tvMsgContent,
                                 GradeLevelView giMessageLevel,
                                 @Nullable ImageView ivBadge,
                                 @Nullable ImageView ivPotentialIcon,
                                 ImageView ivRareIcon,
                                 EmojiWebpView ivSvga,
                                 TextView tvFansBadgeIcon,
                                 ImageView bgIcon
    ) {
        // Screen density is used as the shadow radius so the outline scales with the display.
        float density = context.getResources().getDisplayMetrics().density * 1f;
        String content = chat.getContent();
        int type = chat.getType();
        // The emoji view is cleared on every bind because only type 290 turns it back on; a reused
        // row would otherwise keep the previous emoji.
        if (ivSvga != null) {
            ivSvga.setImageDrawable(null);
            ivSvga.setVisibility(View.GONE);
        }
        // Type 306 hides every icon and colors the content red after a 10 dp blank span, building
        // the text directly instead of through imageGetter.
        if (type == 306) {
            bubbleOffset = 10;
            Drawable drawable;
            SpannableString testStr;
            drawable = new ColorDrawable(Color.TRANSPARENT);
            giMessageLevel.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            ivPotentialIcon.setVisibility(View.GONE);
            bgIcon.setVisibility(View.GONE);
            ivRareIcon.setVisibility(View.GONE);
            tvFansBadgeIcon.setVisibility(View.GONE);
            ivSvga.setVisibility(View.GONE);
            binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_public_bg);
            // The leading space is the character that carries the ImageSpan, so the color span
            // starts at 1 and runs to content.length() + 1.
            testStr = new SpannableString(" " + content);//加1个空格给背景图析图标的位置
            testStr.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6a69")), 1,
                    content.length() + 1, 18);//颜色
            // The spacer is sized here directly. bubbleOffset is set to 10 above only so that
            // later reads of the field hold the same width.
            drawable.setBounds(0, 0, DensityUtil.dp2px(bubbleOffset), DensityUtil.dp2px(15));
            testStr.setSpan(new ImageSpan(drawable), 0, 1, 18);
            tvMsgContent.setText(testStr);
        } else {
            // This is the only step outside type 306 that resets bubbleOffset: to 28 when a
            // background icon is chosen from the type and channel type, and to 0 otherwise. Rows
            // without a bgIcon view keep the previous value.
            if (bgIcon != null) {
                if (chat.getType() == 272 || (chat.getType() == 290 && chat.getnChannelType() == 0) || chat.getType() == 275) {
                    bgIcon.setVisibility(View.VISIBLE);
                    bgIcon.setBackgroundResource(R.mipmap.ic_chatmsg_expbg);
                } else if (chat.getType() == 297 || (chat.getType() == 290 && chat.getnChannelType() == 1)) {
                    bgIcon.setVisibility(View.VISIBLE);
                    bgIcon.setBackgroundResource(R.mipmap.ic_chatmsg_plybg);
                } else if (chat.getType() == 304 || (chat.getType() == 290 && chat.getnChannelType() == 2)) {
                    bgIcon.setVisibility(View.VISIBLE);
                    bgIcon.setBackgroundResource(R.mipmap.ic_chatmsg_videobg);
                } else {
                    bgIcon.setVisibility(View.GONE);
                }
                if (bgIcon.getVisibility() == View.VISIBLE) {
                    bubbleOffset = 28;
                } else {
                    bubbleOffset = 0;
                }

            }
            // Type 297 shows the same background icon as above when bgIcon exists, so the spacer
            // becomes 28 + 10 = 38 dp.
            if (type == 297) {
                bubbleOffset = bubbleOffset + 10;

                giMessageLevel.setVisibility(View.GONE);
                ivBadge.setVisibility(View.GONE);
                ivPotentialIcon.setVisibility(View.GONE);
                ivRareIcon.setVisibility(View.GONE);
                tvFansBadgeIcon.setVisibility(View.GONE);
                binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_public_bg);
                // The message is the spacer image, then the sender with a colon and two spaces,
                // then the escaped content in the live-dependent color.
                Spanned styledContent = Html.fromHtml(imageTag(272)
                        + buildFontHtml(escapeHtml(chat.getFromUserName()), "#d7e3ff", true, true)
                        + buildContentHtml(escapeHtml(content), isLive), imageGetter, null);
                tvMsgContent.setText(styledContent);

            } else {
                String linkString = chat.getLinkHint();
                // For example, at density 3 the shadow has a 3 px radius and is offset 1 px right
                // and down, in black.
                tvMsgContent.setShadowLayer(density, density / 3, density / 3, ContextCompat.getColor(context, R.color.black));
                if (textSize != 0) tvMsgContent.setTextSize(textSize);
                if (ivBadge != null)
                    ivBadge.setVisibility(View.GONE);
                if (ivPotentialIcon != null)
                    ivPotentialIcon.setVisibility(View.GONE);
                if (ivRareIcon != null)
                    ivRareIcon.setVisibility(View.GONE);

                Spanned styledContent = null;
                // Only the last row of the list is replaced with the platform message, and only on
                // channels where AppChannel.isOverseasOrMoreIn is true. Other rows of this type
                // keep their own content and link hint.
                if (type == 274) {
                    // 房间系统消息
                    if (position == dataList.size() - 1) {
                        //平台固定房间系统消息
                        if (AppChannel.isOverseasOrMoreIn()) {
                            // The first entry of roomSystemMsgList is used when it has text.
                            // Without text, or with an empty list, the app name plus a fixed alert
                            // string is shown instead.
                            if (CommonUtil.isListNotEmpty(AppHolder.getInstance().roomSystemMsgList)) {
                                MbMessageInfo mbMessageInfo = AppHolder.getInstance().roomSystemMsgList.get(0);
                                if (mbMessageInfo != null && !TextUtils.isEmpty(mbMessageInfo.getMessContent())) {
                                    content = mbMessageInfo.getMessContent();
                                    if (!TextUtils.isEmpty(mbMessageInfo.getMessUrl())) {
                                        linkString = context.getString(R.string.my_click_here);
                                        // The localized link text is appended after a space and
                                        // stored on the chat with its URL. The local linkString is
                                        // updated too, so the span step below can find it.
                                        content += " " + linkString;
                                        chat.setLinkHint(linkString);
                                        chat.setLinkUrl(mbMessageInfo.getMessUrl());
                                    }
                                } else {
                                    content = AppUtil.getAppName(context) + context.getString(R.string.some_little_system_alert);
                                }
                            } else {
                                content = AppUtil.getAppName(context) + context.getString(R.string.some_little_system_alert);
                            }
                        }
                    }

                    binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_redpacket_bg);
                    giMessageLevel.setVisibility(View.GONE);
                    // The prefix is added after any substitution, so indexOf below searches the
                    // final displayed text.
                    content = context.getString(R.string.str_SystemMsg) + content;
                    if (!TextUtils.isEmpty(linkString)) {
                        // indexOf finds the first occurrence. If the same words appear earlier in
                        // the message, that earlier copy is styled as the link.
                        int fromPos = content.indexOf(linkString);
                        if (fromPos != -1) {
                            SpannableString spannableString = new SpannableString(content);
                            // Red covers the text up to the link, and blue with an underline
                            // covers the link itself. Any text after the link gets no color span
                            // and uses the TextView's own color.
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6a69")), 0, fromPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            int endPos = fromPos + linkString.length();
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#09b6f5")) { // 处理链接的显示样式
                                @Override
                                public void updateDrawState(@NonNull TextPaint tp) {
                                    super.updateDrawState(tp);
                                    tp.setUnderlineText(true);
                                }
                            }, fromPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 设置特殊部分的颜色值，这里即为要跳转地方的颜色
                            styledContent = spannableString;
                        } else {
                            // When the hint is not in the text, or there is no hint, the whole
                            // message is red.
                            styledContent = Html.fromHtml(wrapColor(content, "#fd6a69"));
                        }
                    } else {
                        styledContent = Html.fromHtml(wrapColor(content, "#fd6a69"));
                    }
                } else if (binding instanceof ItemChatRoomNoticeBinding) {
                    StringBuilder msg = new StringBuilder();
                    switch (type) {
                        case 289:
                            msg.append(wrapColor(escapeHtml(content), "#fdd443"));
                            break;
                        case 296:
                            msg.append(wrapColor(escapeHtml(content), "#fdd443"));
                            msg.append("&nbsp;&nbsp;");
                            msg.append(wrapColor(context.getString(R.string.edit), "#ffffff"));
                            // When noticeFlag is 1, the finger icon is added as an img whose
                            // source is the resource id, which imageGetter scales to 60 percent.
                            if (chat.getNoticeFlag() == 1) {
                                msg.append("&nbsp;&nbsp;");
                                msg.append(imageTag(R.drawable.ic_can_finger));
                            }
                            break;
                        case 295:
                            String fromUserName = context.getString(R.string.chat_notice_fan_club);
                            // The string resource is split at fixed indexes, with characters 6 and
                            // 7 in yellow. It must be at least 8 characters long, or substring
                            // throws.
                            String replyName = fromUserName.substring(6, 8);
                            msg.append(wrapColor(fromUserName.substring(0, 6), "#ffffff"));
                            msg.append(wrapColor(replyName, "#fdd443"));
                            msg.append(wrapColor(fromUserName.substring(8), "#ffffff"));
                            msg.append("&nbsp;&nbsp;");
                            msg.append(underlineColorHtml(context.getString(R.string.home_see_details), "#fdd443"));
                            break;
                    }
                    styledContent = Html.fromHtml(msg.toString(), imageGetter, null);
                } else {
                    String fromUserName;
                    // VIP rows add 40 dp, plus 52 dp more when the rare icon shows, and restart
                    // the entry animation on every bind.
                    if (binding instanceof ItemMessageVipBinding) {
                        bubbleOffset += 40;
                        //稀有图标
                        if (chat.isRareIdx()) {
                            bubbleOffset += 52;
                            if (ivRareIcon != null) ivRareIcon.setVisibility(View.VISIBLE);
                        } else {
                            if (ivRareIcon != null) ivRareIcon.setVisibility(View.GONE);
                        }
                        ItemMessageVipBinding itemMessageVipBinding = (ItemMessageVipBinding) binding;
                        itemMessageVipBinding.ivVipAnim.setWebpAnim(R.drawable.chat_vip_enter_anim);
                    } else if ((GuardManager.getInstance().isGuard(chat.getFromUserIdx()) || chat.getGuardLevel() > 0)) {
                        binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_guard_bg);
                        binding.getRoot().setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(2), DensityUtil.dp2px(10), DensityUtil.dp2px(4));
                        if (ivBadge != null)
                            ivBadge.setVisibility(View.VISIBLE);

                        bubbleOffset += 51;
                        //稀有图标
                        if (chat.isRareIdx()) {
                            bubbleOffset += 75;
                            if (ivRareIcon != null)
                                ivRareIcon.setVisibility(View.VISIBLE);
                        } else {
                            if (ivRareIcon != null)
                                ivRareIcon.setVisibility(View.GONE);
                        }
                        // 守护图标
                        int guardLevel = chat.getGuardLevel();
                        // A GuardManager record takes precedence over the level carried in the
                        // chat.
                        if (GuardManager.getInstance().getGuardInfo(chat.getFromUserIdx()) != null) {
                            guardLevel = GuardManager.getInstance().getGuardInfo(chat.getFromUserIdx()).getGuardLevel();
                        }
                        if (guardLevel > 0 && ivBadge != null) {
                            // Only levels 1, 2 and 30 have badge images here.
                            switch (guardLevel) {
                                case 1:
                                    ivBadge.setImageResource(R.drawable.guard_badge_level1);
                                    break;
                                case 2:
                                    ivBadge.setImageResource(R.drawable.guard_badge_level2);
                                    break;
                                case 30:
                                    ivBadge.setImageResource(R.drawable.guard_badge_level30);
                                    break;
                            }
                        }
                    } else {
                        //稀有图标
                        if (chat.isRareIdx()) {
                            bubbleOffset += 52;
                            if (ivRareIcon != null)
                                ivRareIcon.setVisibility(View.VISIBLE);
                            if (ivBadge != null)
                                ivBadge.setVisibility(View.GONE);
                            if (chat.getFromLevel() == 34) {
                                binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_dukebg);
                            } else if (chat.getFromLevel() == 35) {
                                binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_kingbg);
                            } else if (chat.getFromLevel() == 39) {
                                binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_huangdibg);
                            } else {
                                binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_public_bg);
                            }
                        } else {
                            bubbleOffset += 40;
                            if (ivRareIcon != null)
                                ivRareIcon.setVisibility(View.GONE);
                            if (ivBadge != null)
                                ivBadge.setVisibility(View.GONE);
                            binding.getRoot().setBackgroundResource(R.drawable.shape_chat_msg_public_bg);
                        }
                    }
                    // The potential icon takes precedence over the new-user icon, and either one
                    // adds 46 dp. For example, a recycle-message row with a background icon, no
                    // guard, no rare icon, potential set and a fans badge ends at 28 + 40 + 46 +
                    // 52 = 166 dp.
                    if (ivPotentialIcon != null) {
                        if (chat.getPotential() > 0 && chat.getStarLevel() == 0) {
                            bubbleOffset += 46;
                            ivPotentialIcon.setImageResource(R.drawable.chat_potential_icon);
                            ivPotentialIcon.setVisibility(View.VISIBLE);
                        } else {
                            if (chat.getIsNewUser() == 1) {
                                bubbleOffset += 46;
                                ivPotentialIcon.setImageResource(R.drawable.chat_new_user_icon);
                                ivPotentialIcon.setVisibility(View.VISIBLE);
                            } else {
                                ivPotentialIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                    // A fans badge adds 52 dp, and FansBadgeUtil fills the badge view from the
                    // chat's flag and group name.
                    if (tvFansBadgeIcon != null) {
                        //判断是否有勋章
                        if (chat.getFansStatus() == 1) {
                            bubbleOffset += 52;
                            tvFansBadgeIcon.setVisibility(View.VISIBLE);
                            FansBadgeUtil.setFansBadge(chat.getFlag(), chat.getGroupName(), tvFansBadgeIcon);

                        } else {
                            tvFansBadgeIcon.setVisibility(View.GONE);
                        }
                    }

                    // The level view is shown here for every remaining type; type 281 hides it
                    // again further down, so that order matters.
                    giMessageLevel.setVisibility(View.VISIBLE);
                    giMessageLevel.initLevelRes(chat.getFromLevel(), chat.getFromGrandLevel());

                    // Both names are escaped once here and reused by every case below.
                    fromUserName = escapeHtml(chat.getFromUserName());
                    String toUserName = escapeHtml(chat.getToUserName());

                    StringBuilder html = new StringBuilder();
                    // Every type except 281 starts with the spacer image, which imageGetter sizes
                    // from bubbleOffset as it stands after the icon steps above.
                    if (type != 281) {
                        html.append(imageTag(272));
                    }
                    switch (type) {
                        case 272:
                            html.append(buildFontHtml(fromUserName, "#d7e3ff", true, true));
                            // A message starting with @ is checked for a mention of the current
                            // user. The isNotEmpty guard keeps subSequence(0, 1) from running on
                            // empty text.
                            if (CommonUtil.isNotEmpty(content) && "@".contentEquals(content.subSequence(0, 1))) {
                                User user = User.get();
                                boolean atMine = user.getIdx() == chat.getToUserIdx();
                                // Only a mention aimed at the current user's id rewrites
                                // "@nickname" to "@" plus the localized word for me. Other
                                // mentions are shown unchanged.
                                String showContent = atMine ? content.replace("@" + user.getNickname(), "@" + context.getString(R.string.me)) : content;
                                // The mention flag replaces isLive as the color choice, so a
                                // mention of the current user is yellow and any other @ message is
                                // white.
                                html.append(buildContentHtml(escapeHtml(showContent), atMine));
                            } else {
                                html.append(buildContentHtml(escapeHtml(content), isLive));
                            }
                            break;
                        case 277:
                        case 279:
                            // Gift messages start from the name and unit carried in the chat, then
                            // override them with the first GiftManager entry whose id matches,
                            // which also supplies the icon URL.
                            int giftCount = chat.getGiftCount();
                            int giftId = chat.getGiftId();
                            int giftAction = giftId == 107 ? R.string.thumbs_up : R.string.multi_send;
                            String action = context.getString(giftAction);
                            Iterator<Gift> iterator = giftManager.getGiftList().iterator();
                            String unit = chat.getGiftUnit() == null ? "" : chat.getGiftUnit();
                            String giftNum;
                            String giftName = chat.getGiftName();
                            String giftImageUrl = null;
                            while (iterator.hasNext()) {
                                Gift giftInfo = iterator.next();
                                if (giftId == giftInfo.getGiftId()) {
                                    giftName = giftInfo.getName();
                                    giftImageUrl = giftManager.getGiftIconUrl(giftId);
                                    unit = giftInfo.getUnit();
                                    break;
                                }
                            }

                            // The action line is built in the shared htmlBuilder and copied into
                            // giftName at the end, before buildFontHtml clears the buffer again.
                            htmlBuilder.delete(0, htmlBuilder.length());
                            htmlBuilder.append(action);
                            // Gift id 107 uses the thumbs-up action with a fixed unit, name and
                            // count of 1. It says "you" when the chat's room is the current
                            // anchor's room, and "@recipient" otherwise.
                            if (giftId == 107) {
                                unit = context.getString(R.string.like);
                                giftName = context.getString(R.string.tim_room);
                                giftNum = "1";
                                if (AppHolder.getInstance().getCurrentAnchor() != null && chat.getRoomId()
                                        == AppHolder.getInstance().getCurrentAnchor().getRoomId()) {
                                    htmlBuilder.append(context.getString(R.string.you));
                                } else {
                                    htmlBuilder.append("&nbsp;&nbsp;@").append(toUserName).append("&nbsp;&nbsp;")
                                            .append(context.getString(R.string.tim));
                                }
                            } else {
                                giftNum = String.valueOf(giftCount);
                                htmlBuilder.append("&nbsp;&nbsp;@").append(toUserName).append("&nbsp;&nbsp;");
                            }
                            // For example, gift count 3 to recipient Bob produces action, two
                            // spaces, @Bob, two spaces, then "3", the unit and the gift name.
                            htmlBuilder.append(giftNum).append(unit).append(giftName);
                            giftName = htmlBuilder.toString();
                            // Gifts sent to the current user are yellow, and all others are cyan.
                            boolean giveYourself = chat.getToUserIdx() == User.get().getIdx();

                            html.append(buildFontHtml(fromUserName, "#d7e3ff", true, true));
                            html.append(wrapColor(giftName, giveYourself ? "#fdd443" : "#0ddaff"));
                            // The icon URL is added only when a matching gift was found, and
                            // imageGetter loads it because it contains a dot.
                            if (giftImageUrl != null)
                                html.append(imageTag(giftImageUrl));
                            break;
                        case 275:
                            String channel = chat.getFromChannel();

                            // A non-empty source channel is shown in yellow before the name.
                            if (CommonUtil.isNotEmpty(channel))
                                html.append(buildFontHtml(escapeHtml(channel), "#fdd443", false, false));
                            // When LevelUtil.isInvisible reports the sender as hidden, a fixed
                            // localized name replaces the real one.
                            if (LevelUtil.isInvisible(chat.getFromLevel(), chat.getInvisible())) {
                                fromUserName = context.getString(R.string.mysterious_man);
                            }
                            // The colon follows the name only when not live.
                            html.append(buildFontHtml(fromUserName, "#d7e3ff", !isLive, true));
                            html.append(buildContentHtml(escapeHtml(content), isLive));
                            break;
                        case 276://点赞

                            // A new Random picks one of heart icons 1 to 5 on each bind, so the
                            // same chat may show a different heart after it is bound again.
                            Random random = new Random();
                            int likeDrawable = ResourceIcons.getHeartIconRes(random.nextInt(5) + 1);

                            String flower = context.getString(isLive ? R.string.sent_hearts_anchor
                                    : R.string.sent_hearts_audience);
                            html.append(buildFontHtml(fromUserName, "#d7e3ff", true, true));
                            html.append(buildContentHtml(flower, isLive));
                            html.append("&nbsp;&nbsp;").append(imageTag(likeDrawable));
                            break;

                        // Type 278 shows only the spacer, with no name or text.
                        case 278:
                            break;

                        case 280:
                            // No colon here, and the content is always yellow because true is
                            // passed as the color flag.
                            html.append(buildFontHtml(fromUserName, "#d7e3ff", false, true));
                            html.append(buildContentHtml(escapeHtml(content), true));
                            break;

                        case 281://警告
                            giMessageLevel.setVisibility(View.GONE);
                            if (ivBadge != null)
                                ivBadge.setVisibility(View.GONE);
                            if (ivRareIcon != null)
                                ivRareIcon.setVisibility(View.GONE);

                            String title = context.getString(R.string.str_SystemMsg);

                            // The last 4 characters of the content are split off and drawn in a
                            // darker red after the system prefix. Content shorter than 4
                            // characters makes substring throw.
                            String warning = title + content.substring(0, content.length() - 4);
                            String warningTime = content.substring(content.length() - 4);
                            html.append(wrapColor(warning, "#fd6a69"));
                            html.append(wrapColor(warningTime, "#A71913"));
                            // The close icon is added as a resource-id image at the end of the
                            // line.
                            html.append(imageTag(R.drawable.ic_chat_msg_closewarn));
                            break;

                        // The name is gray, and "@recipient," is added only when not live; the
                        // message body is shown as the played emoji instead of text. This path
                        // uses ivSvga without a null check, so the row's binding must supply it.
                        case 290:
                            html.append(buildFontHtml(fromUserName, "#b9b9b9", true, true));
                            if (toUserName != null && !"".equals(toUserName) && !isLive) {
                                html.append(buildContentHtml("@" + toUserName + ",", isLive));
                            }
                            ivSvga.setVisibility(View.VISIBLE);
                            ivSvga.playNetSvga(chat.getEmoji());
                            break;

                        default://普通消息
                            html.append(buildFontHtml(fromUserName, "#d7e3ff", true, true));
                            html.append(buildContentHtml(escapeHtml(content), isLive));
                            break;
                    }
                    // imageGetter runs during this call, so the spacer and gift icons are resolved
                    // now using the current bubbleOffset.
                    styledContent = Html.fromHtml(html.toString(), imageGetter, null);
                }

                if (styledContent != null)
                    tvMsgContent.setText(styledContent);
            }
        }
    }

    /**
     * Dispatches on the generated binding class and collects that layout's views. Red-packet rows
     * only receive the colored text from redPacketText.
     */
    @Override
    protected void bindItem(@NonNull ViewDataBinding binding, Chat chat, int position) {
        //VIP
        if (binding instanceof ItemMessageVipBinding) {
            ImageView bgIcon;
            TextView tvMsgContent;
            GradeLevelView giMessageLevel;
            ImageView ivRareIcon;
            TextView tvFansBadgeIcon24;
            ItemMessageVipBinding itemMessageVipBinding = (ItemMessageVipBinding) binding;
            bgIcon = itemMessageVipBinding.bgIcon;
            tvMsgContent = itemMessageVipBinding.tvMsgContent;
            giMessageLevel = itemMessageVipBinding.giMessageLevel;
            ivRareIcon = itemMessageVipBinding.ivRareIcon;
            tvFansBadgeIcon24 = itemMessageVipBinding.tvFansBadgeIcon;
            // VIP rows have no badge or potential view, so null is passed for both and the
            // null-checked steps skip them.
            bindMessageView(itemMessageVipBinding, chat, position, tvMsgContent, giMessageLevel,
                    null, null,
                    ivRareIcon, (EmojiWebpView) itemMessageVipBinding.ivSvga, tvFansBadgeIcon24, bgIcon);
            //聊天信息
        } else if (binding instanceof ItemChatRoomNoticeBinding) {
            ItemChatRoomNoticeBinding itemChatRoomNoticeBinding = (ItemChatRoomNoticeBinding) binding;
            // The raw content is set first and then replaced whenever bindMessageView builds
            // styled text.
            itemChatRoomNoticeBinding.tvMsgContent.setText(chat.getContent());
            bindMessage(itemChatRoomNoticeBinding, chat, position, itemChatRoomNoticeBinding.tvMsgContent
                    , null, null
                    , null, null
                    , null, null);

            //聊天信息
        } else if (binding instanceof ItemRecycleMessageBinding) {
            ImageView bgIcon;
            TextView tvMsgContent;
            GradeLevelView giMessageLevel;
            ImageView ivBadge;
            ImageView ivPotentialIcon;
            ImageView ivRareIcon;
            TextView tvFansBadgeIcon;
            ItemRecycleMessageBinding itemRecycleMessageBinding = (ItemRecycleMessageBinding) binding;
            tvMsgContent = itemRecycleMessageBinding.tvMsgContent;
            giMessageLevel = itemRecycleMessageBinding.giMessageLevel;
            ivBadge = itemRecycleMessageBinding.ivBadge;
            ivRareIcon = itemRecycleMessageBinding.ivRareIcon;
            bgIcon = itemRecycleMessageBinding.bgIcon;
            ivPotentialIcon = itemRecycleMessageBinding.ivPotentialIcon;
            tvFansBadgeIcon = itemRecycleMessageBinding.tvFansBadgeIcon;
            bindMessageView(itemRecycleMessageBinding, chat, position, tvMsgContent, giMessageLevel,
                    ivBadge, ivPotentialIcon,
                    ivRareIcon, (EmojiWebpView) itemRecycleMessageBinding.ivSvga, tvFansBadgeIcon, bgIcon);
            //聊天红包
        } else if (binding instanceof ItemMessageRedGiveBinding) {
            ItemMessageRedGiveBinding itemMessageRedGiveBinding = (ItemMessageRedGiveBinding) binding;
            itemMessageRedGiveBinding.tvRedPacketMessage.setText(redPacketText(chat));
            //聊天抢红包
        } else if (binding instanceof ItemMessageRedGrabBinding) {
            ItemMessageRedGrabBinding itemMessageRedGrabBinding = (ItemMessageRedGrabBinding) binding;
            itemMessageRedGrabBinding.tvRedPacketMessage.setText(redPacketText(chat));
            //聊天信息
        } else if (binding instanceof ItemRecycleMessageVipshortBinding) {
            ImageView bgIcon;
            TextView tvMsgContent;
            GradeLevelView giMessageLevel;
            ImageView ivBadge;
            ImageView ivPotentialIcon;
            ImageView ivRareIcon;
            TextView tvFansBadgeIcon;
            ItemRecycleMessageVipshortBinding itemRecycleMessageVipshortBinding = (ItemRecycleMessageVipshortBinding) binding;
            tvMsgContent = itemRecycleMessageVipshortBinding.tvMsgContent;
            giMessageLevel = itemRecycleMessageVipshortBinding.giMessageLevel;
            ivBadge = itemRecycleMessageVipshortBinding.ivBadge;
            bgIcon = itemRecycleMessageVipshortBinding.bgIcon;
            ivRareIcon = itemRecycleMessageVipshortBinding.ivRareIcon;
            ivPotentialIcon = itemRecycleMessageVipshortBinding.ivPotentialIcon;
            tvFansBadgeIcon = itemRecycleMessageVipshortBinding.tvFansBadgeIcon;
            bindMessageView(itemRecycleMessageVipshortBinding, chat, position, tvMsgContent, giMessageLevel,
                    ivBadge, ivPotentialIcon, ivRareIcon,
                    (EmojiWebpView) itemRecycleMessageVipshortBinding.ivSvga, tvFansBadgeIcon, bgIcon);
        }

    }


    /**
     * Only stores the value. Rows already on screen keep their size until they are bound again.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


}
