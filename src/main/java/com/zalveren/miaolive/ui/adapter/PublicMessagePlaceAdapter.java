/*
 * Turns a list of chat records into styled message rows, choosing the row layout by item type and
 * filling it from the bound layout's class. `bindItem` sends the three ordinary message layouts
 * and the notice layout through `bindMessageView`. There, each chat is rendered by one of three
 * branches: a marked-up sender name plus text, a single-channel line in one colour, or an emoji
 * animation with a caption. The two red-packet layouts instead get a coloured
 * `SpannableStringBuilder` from `buildRedPacketText`. `imageGetter` supplies images for `<img>`
 * sources parsed by `Html.fromHtml`, and it reads `nameWidth`, which every branch of
 * `bindMessageView` overwrites. All tag-building goes through the shared `textBuilder`.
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
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBinding;
import com.zalveren.miaolive.databinding.ItemMessageRedGiveBinding;
import com.zalveren.miaolive.databinding.ItemMessageRedGrabBinding;
import com.zalveren.miaolive.databinding.ItemMessageVipBinding;
import com.zalveren.miaolive.databinding.ItemRecycleMessageBinding;
import com.zalveren.miaolive.databinding.ItemRecycleMessageVipshortBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.ui.voiceroom.view.EmojiWebpView;
import com.zalveren.miaolive.util.BitmapCache;
import com.zalveren.miaolive.util.BitmapUtil;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * Registers seven numeric item types against their layouts, then binds each row by inspecting the
 * generated binding class rather than the type number.
 */
public class PublicMessagePlaceAdapter extends MultiItemAdapter<Chat> {

    /**
     * Zero until `setFontSize` is called; only values above zero are applied to message text, so
     * otherwise the layout's own text size stays.
     */
    private float fontSize;
    /**
     * Width in dp of the transparent spacer drawn for image source 272; it starts at 40, but any
     * branch of `bindMessageView` sets it to 10 and nothing sets it back.
     */
    private int nameWidth = 40;
    /**
     * Shared bitmap cache keyed by the image source string, so a file decoded once is reused by
     * later rows.
     */
    private final BitmapCache bitmapCache;
    /**
     * Reused by every `buildColorTag` call and cleared at its start; each returned string is taken
     * with `toString()` before the next call overwrites the buffer.
     */
    private final StringBuilder textBuilder = new StringBuilder();
    /**
     * Read once in the constructor, so a later change of live state is not seen by this adapter.
     */
    private final boolean isLive;
    private final Context context;
    private final GiftManager giftManager;

    /**
     * Resolves `<img src>` values for `Html.fromHtml`: a source containing a dot is loaded as a
     * bitmap file, anything else is read as a drawable resource id, and a `null` return leaves the
     * image out.
     */
    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Context context = PublicMessagePlaceAdapter.this.context;
            Drawable drawable = null;
            if (TextUtils.isEmpty(source)) return null;
            if (source.contains(".")) {
                // Bitmap images are forced to a 20 dp square, e.g. 40 px at a density of 2.
                int size = DensityUtil.dp2px(20);
                Bitmap cache = bitmapCache.get(source);
                // On a cache miss the file is decoded at the target size and put into the cache,
                // so later rows with the same source skip decoding.
                if (cache == null) {
                    cache = BitmapUtil.loadBitmap(source, size, size);
                    bitmapCache.put(source, cache);
                }
                // A source that could not be decoded yields no image instead of an empty drawable.
                if (cache == null) return null;
                drawable = new BitmapDrawable(context.getResources(), cache);
                drawable.setBounds(0, 0, size, size);
            } else {
                int drawableId;
                try {
                    drawableId = Integer.parseInt(source);
                } catch (NumberFormatException e) {
                    // A source with no dot that is not an integer cannot name a resource, so no
                    // image is drawn.
                    return null;
                }
                // Source 272 gives an invisible box that only reserves room: `nameWidth` by 15 dp,
                // e.g. 10×15 dp once a message branch has run.
                if (drawableId == 272) {
                    drawable = new ColorDrawable(Color.TRANSPARENT);
                    drawable.setBounds(0, 0, DensityUtil.dp2px(nameWidth), DensityUtil.dp2px(15));
                    return drawable;
                } else if (drawableId == 0) {
                    return null;
                } else {
                    try {
                        drawable = ContextCompat.getDrawable(context, drawableId);
                        if (drawable != null) {
                            // Resource drawables are shown at 60% of their intrinsic size, e.g.
                            // 50×40 px becomes 30×24 px, with fractions truncated by the int cast.
                            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.6), (int) (drawable.getIntrinsicHeight() * 0.6));
                        }
                    } catch (OutOfMemoryError e) {
                        // When memory runs out the drawable stays `null`, so this one image is
                        // dropped and the rest of the text still renders.
                        System.gc();
                    }
                }

            }
            return drawable;
        }
    };

    /**
     * The activity is kept as the `Context` used by `imageGetter` to load resources; the gift
     * manager, live flag and bitmap cache are fetched once here.
     */
    public PublicMessagePlaceAdapter(FragmentActivity activity, List<Chat> data) {
        super(data);
        addItemType(3, R.layout.item_message_vip);
        addItemType(0, R.layout.item_chat_room_notice);
        addItemType(1, R.layout.item_recycle_message);
        addItemType(2, R.layout.item_recycle_message_vipshort);
        addItemType(4, R.layout.item_message_red_give);
        addItemType(5, R.layout.item_message_red_grab);
        addItemType(6, R.layout.item_redpacket_pre);
        context = activity;
        giftManager = GiftManager.getInstance();
        isLive = AppHolder.getInstance().isLive();
        bitmapCache = BitmapCache.getInstance();
    }

    /**
     * A plain colour tag with no colon or padding; the string is built in the shared
     * `textBuilder`.
     */
    private String colorText(String content, String htmlColor) {
        return buildColorTag(content, htmlColor, false, false);
    }

    /**
     * Encodes `<`, `>`, `&` and quotes so user names are shown as text instead of being parsed as
     * markup by `Html.fromHtml`; `null` passes through as `null`.
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * For example ("Tom", "#d7e3ff", true, true) gives `<font color
     * ="#d7e3ff">Tom:&nbsp;&nbsp;</font>`. The content is inserted unescaped, so callers escape
     * names first.
     */
    private String buildColorTag(String content, String htmlColor, boolean appendColon, boolean padDoubleScale) {
        textBuilder.delete(0, textBuilder.length());
        textBuilder.append("<font color =\"")
                .append(htmlColor)
                .append("\">")
                .append(content);
        if (appendColon) {
            textBuilder.append(":");
        }
        if (padDoubleScale) {
            textBuilder.append("&nbsp;&nbsp;");
        }
        textBuilder.append("</font>");
        return textBuilder.toString();
    }

    /**
     * Live rooms show the text in yellow `#fdd443`, other rooms in white.
     */
    private String highlightText(String content, boolean live) {
        return colorText(content, live ? "#fdd443" : "#ffffff");
    }

    /**
     * Returns `null` when the chat has no red-packet data; message type 1 builds the sent line,
     * any other type builds the grabbed line. Span ranges are computed from fixed character counts
     * plus name lengths, so the formatted resource strings must keep that layout.
     */
    private SpannableStringBuilder buildRedPacketText(Chat chat) {
        RedPacketMessage redPacketMessage = chat.getRedPacketMessage();
        if (redPacketMessage == null) {
            return null;
        }
        SpannableStringBuilder stringBuild = null;
        if (redPacketMessage.getMsgType() == 1) {
            String chatGive = AppHolder.getInstance().getString(R.string.red_packet_sent, redPacketMessage.getFromName());
            stringBuild = new SpannableStringBuilder(chatGive);
            //字体颜色区域设置
            int startColorOne = 0;
            // The first yellow span starts at index 0, which assumes the formatted sent string
            // begins with the sender's name.
            int endColorOne = startColorOne + redPacketMessage.getFromName().length();

            int startColorTwo = endColorOne;
            // The next 8 characters are white, and everything after them up to the end is yellow
            // and underlined.
            int endColorTwo = startColorTwo + 8;

            int startColorThree = endColorTwo;

            String colorNameOne = "#FFEF6C";
            String colorNameTwo = "#FFFFFF";


            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameOne)),
                    startColorOne, endColorOne,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameTwo)),
                    startColorTwo, endColorTwo,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Subclassed so the same yellow colour also draws an underline on the trailing part.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(colorNameOne)) {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };
            stringBuild.setSpan(colorSpan,
                    startColorThree, chatGive.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            int cash = redPacketMessage.getCash();
            String grabText = AppHolder.getInstance().getString(R.string.red_packet_grabbed, redPacketMessage.getFromName(), redPacketMessage.getWinName(), cash);
            // The grabbed line is split into six alternating white and yellow spans: 2 characters,
            // sender name plus 1, 7, winner name plus 1, 3, then the rest. With sender "Ann" and
            // winner "Bo" the ranges are 0–2, 2–6, 6–13, 13–16, 16–19 and 19 to the end; each end
            // must fit inside `grabText`, or `setSpan` throws.
            int fromNameLength = redPacketMessage.getFromName().length();
            int winNameLength = redPacketMessage.getWinName().length();

            stringBuild = new SpannableStringBuilder(grabText);
            String colorNameOne = "#FFFFFF";
            String colorNameTwo = "#FFEF6C";
            String colorNameThree = "#FFFFFF";
            String colorNameFour = "#FFEF6C";
            String colorNameFive = "#FFFFFF";
            String colorNameSix = "#FFEF6C";

            int startPostionOne = 0;
            int endPostionOne = startPostionOne + 2;
            int startPostionTwo = endPostionOne;
            int endPostionTwo = startPostionTwo + fromNameLength + 1;
            int startPostionThree = endPostionTwo;
            int endPostionThree = startPostionThree + 7;
            int startPostionFour = endPostionThree;
            int endPostionFour = startPostionFour + winNameLength + 1;
            int startPostionFive = endPostionFour;
            int endPostionFive = startPostionFive + 3;
            int startPostionSix = endPostionFive;
            int endPostionSix = grabText.length();

            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameOne)),
                    startPostionOne /* start */, endPostionOne /* end */,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameTwo)),
                    startPostionTwo /* start */, endPostionTwo /* end */,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameThree)),
                    startPostionThree /* start */, endPostionThree /* end */,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameFour)),
                    startPostionFour /* start */, endPostionFour /* end */,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameFive)),
                    startPostionFive /* start */, endPostionFive /* end */,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuild.setSpan(
                    new ForegroundColorSpan(Color.parseColor(colorNameSix)),
                    startPostionSix /* start */, endPostionSix /* end */,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuild;
    }

    /**
     * Picks a branch in order: type 297 outside a single channel, then any single-channel chat
     * whatever its type, then type 290 on channel type 1. A chat matching none keeps the views'
     * previous state apart from the emoji reset and the font size. Each branch hides the level,
     * badge, video and flag views, sets the bubble background and sets `nameWidth` to 10.
     */
    private void bindMessageView(
            ViewDataBinding binding, Chat chat, int position, TextView messageText,
            GradeLevelView levelView,
            @Nullable ImageView motherDrawable, @Nullable final ImageView motherDrawableApp,
            ImageView videoDrawable, EmojiWebpView mEmojiWebpView, TextView flag) {
        String message = chat.getContent();
        int anchorGrade = chat.getType();
        String fromUserName = chat.getFromUserName();
        String toUserName = chat.getToUserName();
        // Cleared on every bind so a row last bound to an emoji message does not keep showing the
        // animation.
        if (mEmojiWebpView != null) {
            mEmojiWebpView.setImageDrawable(null);
            mEmojiWebpView.setVisibility(View.GONE);
        }
        if (fontSize > 0) {
            messageText.setTextSize(fontSize);
        }
        if (anchorGrade == 297 && !chat.getIsSingleChannel()) {
            if (levelView != null) {
                levelView.setVisibility(View.GONE);
            }
            if (motherDrawable != null) {
                motherDrawable.setVisibility(View.GONE);
            }
            if (motherDrawableApp != null) {
                motherDrawableApp.setVisibility(View.GONE);
            }
            if (videoDrawable != null) {
                videoDrawable.setVisibility(View.GONE);
            }
            if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            nameWidth = 10;
            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
            StringBuilder builder = new StringBuilder();
            // The name prefix (light blue, with colon and two spaces) is only added when the
            // sender name is non-empty.
            if (chat.getFromUserName() != null && chat.getFromUserName().length() != 0) {
                builder.append(buildColorTag(escapeHtml(chat.getFromUserName()), "#d7e3ff", true, true));
            }
            // The message body is not escaped, so any markup in it is interpreted by
            // `Html.fromHtml`.
            builder.append(highlightText(message, isLive));
            messageText.setText(Html.fromHtml(builder.toString(), imageGetter, null));

        } else if (chat.getIsSingleChannel()) {
            if (levelView != null) {
                levelView.setVisibility(View.GONE);
            }
            if (motherDrawable != null) {
                motherDrawable.setVisibility(View.GONE);
            }
            if (motherDrawableApp != null) {
                motherDrawableApp.setVisibility(View.GONE);
            }
            if (videoDrawable != null) {
                videoDrawable.setVisibility(View.GONE);
            }
            if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            nameWidth = 10;
            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
            StringBuilder builder = new StringBuilder();
            // The leading space is a slot for the transparent image span at 0–1, and the red span
            // covers 1 to length+1. For message "hi" the text is " hi", the image spans 0–1 and
            // the colour spans 1–3.
            builder.append(" ").append(message);
            SpannableString spannable = new SpannableString(builder);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fd6a69")), 1, message.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            Drawable transImg = new ColorDrawable(Color.TRANSPARENT);
            // The spacer uses the freshly set `nameWidth`, giving 10×15 dp.
            transImg.setBounds(0, 0, DensityUtil.dp2px(nameWidth), DensityUtil.dp2px(15));
            ImageSpan imgSpan = new ImageSpan(transImg);
            spannable.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            messageText.setText(spannable);
        } else if (chat.getType() == 290 && chat.getnChannelType() == 1) {// 290 表情
            if (levelView != null) {
                levelView.setVisibility(View.GONE);
            }
            if (motherDrawable != null) {
                motherDrawable.setVisibility(View.GONE);
            }
            if (motherDrawableApp != null) {
                motherDrawableApp.setVisibility(View.GONE);
            }
            if (videoDrawable != null) {
                videoDrawable.setVisibility(View.GONE);
            }
            if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            nameWidth = 10;
            binding.getRoot().setBackgroundResource(R.drawable.chat_msg_bubble_bg);
            // Only the grey escaped sender name and an optional mention go into the text; the
            // emoji itself plays in the separate emoji view.
            StringBuilder content = new StringBuilder();
            content.append(buildColorTag(escapeHtml(fromUserName), "#b9b9b9", true, true));
            // The "@name," mention is added only outside live rooms and only when a recipient name
            // is present.
            if (toUserName != null && !"".equals(toUserName) && !isLive) {
                //判断是否@用户
                content.append(highlightText("@" + escapeHtml(toUserName) + ",", isLive));
            }
            mEmojiWebpView.setVisibility(View.VISIBLE);
            mEmojiWebpView.playNetSvga(chat.getEmoji());
            messageText.setText(Html.fromHtml(content.toString(), imageGetter, null));
        }
    }

    @Override
    protected void bindItem(@NonNull ViewDataBinding binding, Chat chat, int position) {
        // The VIP layout has no badge images, so `null` is passed for both and `bindMessageView`
        // skips them.
        if (binding instanceof ItemMessageVipBinding) {
            ItemMessageVipBinding messageVipBinding = (ItemMessageVipBinding) binding;
            TextView messageText = messageVipBinding.tvMessage;
            GradeLevelView levelView = messageVipBinding.levelView;
            ImageView motherDrawable = null;
            ImageView motherDrawableApp = null;
            ImageView videoDrawable = messageVipBinding.ivVideo;
            EmojiWebpView mEmojiWebpView = messageVipBinding.emojiView;
            TextView flagText = messageVipBinding.tvFlag;
            bindMessageView(messageVipBinding, chat, position, messageText, levelView,
                    motherDrawable, motherDrawableApp, videoDrawable, mEmojiWebpView, flagText);
        } else if (binding instanceof ItemChatRoomNoticeBinding) {
            ItemChatRoomNoticeBinding chatRoomNoticeBinding = (ItemChatRoomNoticeBinding) binding;
            TextView chatAdmin = chatRoomNoticeBinding.tvContent;
            // Plain content is set first; if `bindMessageView` matches a branch it replaces this
            // with formatted text, otherwise the plain text remains.
            chatAdmin.setText(chat.getContent());
            bindMessageView(binding, chat, position, chatRoomNoticeBinding.tvContent, null, null, null,
                    null, null, null);
        } else if (binding instanceof ItemRecycleMessageBinding) {
            ItemRecycleMessageBinding messageBinding = (ItemRecycleMessageBinding) binding;
            TextView messageText = messageBinding.tvMessage;
            GradeLevelView levelView = messageBinding.levelView;
            ImageView motherDrawable = messageBinding.ivMother;
            ImageView motherDrawableApp = messageBinding.ivMotherApp;
            ImageView videoDrawable = messageBinding.ivVideo;
            EmojiWebpView mEmojiWebpView = messageBinding.emojiView;
            TextView flag = messageBinding.tvFlag;
            bindMessageView(messageBinding, chat, position, messageText, levelView,
                    motherDrawable, motherDrawableApp, videoDrawable, mEmojiWebpView, flag);
        } else if (binding instanceof ItemMessageRedGiveBinding) {
            ItemMessageRedGiveBinding messageRedGiveBinding = (ItemMessageRedGiveBinding) binding;
            TextView redGiveText = messageRedGiveBinding.tvContent;
            // Both red-packet layouts share the same builder; a `null` result is shown by the
            // `TextView` as empty text.
            SpannableStringBuilder stringBuilder = buildRedPacketText(chat);
            redGiveText.setText(stringBuilder);
        } else if (binding instanceof ItemMessageRedGrabBinding) {
            ItemMessageRedGrabBinding messageRedGrabBinding = (ItemMessageRedGrabBinding) binding;
            TextView redGrabText = messageRedGrabBinding.tvContent;
            SpannableStringBuilder stringBuilder = buildRedPacketText(chat);
            redGrabText.setText(stringBuilder);

        } else if (binding instanceof ItemRecycleMessageVipshortBinding) {
            ItemRecycleMessageVipshortBinding vipshortBinding = (ItemRecycleMessageVipshortBinding) binding;
            TextView messageText = vipshortBinding.tvMessage;
            GradeLevelView levelView = vipshortBinding.levelView;
            ImageView motherDrawable = vipshortBinding.ivMother;
            ImageView motherDrawableApp = vipshortBinding.ivMotherApp;
            ImageView videoDrawable = vipshortBinding.ivVideo;
            EmojiWebpView mEmojiWebpView = vipshortBinding.emojiView;
            TextView flag = vipshortBinding.tvFlag;
            bindMessageView(vipshortBinding, chat, position, messageText, levelView,
                    motherDrawable, motherDrawableApp, videoDrawable, mEmojiWebpView, flag);
        }
    }

    /**
     * Applies from the next bind onward; rows already on screen keep their size until they are
     * bound again, and zero or negative values leave the layout size in place.
     */
    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }
}
