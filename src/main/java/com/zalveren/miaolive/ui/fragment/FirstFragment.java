/*
 * Shows the locally stored message list in a recycler and picks one of five row containers for
 * each message by its content type; taps are routed by the same type. Messages are copied from
 * ChatDataManager into the inherited dataList when the fragment is created, and they are cleared
 * and reloaded on pull-to-refresh. Both load paths dismiss red dot type 0 through the optional
 * RedDotListener. A tapped coupon message (type 10) is marked read in memory, in its row and in
 * ChatDataManager.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui.adapter.BaseViewHolder;
import com.app.ui.fragment.RecyclerFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.ui.activity.CouponActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ImageLoader;
import com.zalveren.miaolive.util.TimeFormatter;
import com.zalveren.miaolive.util.UrlRouter;

import java.util.Date;
import java.util.List;

public class FirstFragment extends RecyclerFragment {

    /**
     * Optional and set through setRedDotListener; every use checks it for null, so the fragment
     * works without a listener.
     */
    private RedDotListener redDotListener;

    /**
     * Casts every item to MessageInfo, so dataList must hold only MessageInfo objects or binding
     * throws ClassCastException.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, Object item, int position) {
        MessageInfo messageInfo = (MessageInfo) item;
        bindMessageView(holder, messageInfo, position);
    }

    /**
     * Uses the same cast as bindItem, then hands off to onMessageClick so that all tap routing by
     * content type happens in one method.
     */
    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        MessageInfo messageInfo = (MessageInfo) item;
        onMessageClick(parent, view, messageInfo, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is filled before any view exists and nothing is cleared first; onViewCreated
        // later calls notifyDataChanged so the adapter draws these rows.
        List<MessageInfo> data = ChatDataManager.getInstance(AppHolder.getInstance()).getMessageList();
        dataList.addAll(data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pushes the rows loaded in onCreate to the adapter now that the list view exists.
        notifyDataChanged();

        // Dismisses red dot type 0 each time the view is built.
        if (redDotListener != null) {
            redDotListener.onDismissRedDot(0);
        }
    }

    /**
     * Rows are recycled, so each listed branch sets the visibility of all five containers and of
     * the shared time, logo, link and unread views. A view a branch left untouched would keep the
     * state of the message that last used this holder. A type not listed, such as 4, matches no
     * case and keeps the previous binding's layout and text unchanged.
     */
    protected void bindMessageView(BaseViewHolder holder, MessageInfo messageInfo, int position) {

        RelativeLayout relativeLayout_Scheme = (RelativeLayout) holder.getView(R.id.rl_messagetype_scheme);
        RelativeLayout relativeLayout_Normal = (RelativeLayout) holder.getView(R.id.rl_messagetype_normal);
        RelativeLayout relativeLayout_H5 = (RelativeLayout) holder.getView(R.id.rl_messagetype_h5);
        RelativeLayout relativeLayout_H5Photo = (RelativeLayout) holder.getView(R.id.rl_messagetype_h5photo);
        RelativeLayout relativeLayout_system = (RelativeLayout) holder.getView(R.id.rl_messagetype_system);

        TextView messageTimeText = (TextView) holder.getView(R.id.tv_systemmessage_time);
        ImageView messageImage = (ImageView) holder.getView(R.id.iv_systemmessage_logo);
        ImageView messageUnread = (ImageView) holder.getView(R.id.iv_unread);
        TextView messageContentLink = (TextView) holder.getView(R.id.tv_content_link);
        // The underline flag is set on every bind, but only type 10 makes this link view visible.
        messageContentLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        switch (messageInfo.getContentType()) {

            // 普通消息(text)
            case 0:
                relativeLayout_Scheme.setVisibility(View.GONE);
                relativeLayout_Normal.setVisibility(View.VISIBLE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.GONE);
                messageTimeText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.VISIBLE);
                messageContentLink.setVisibility(View.GONE);
                messageUnread.setVisibility(View.GONE);
                // Time is shown exactly as stored; only type 99 parses and formats it.
                holder.setText(R.id.tv_systemmessage_time, messageInfo.getTime());
                holder.setText(R.id.iv_systemmessage_normalcontent, messageInfo.getContent());

                break;

            // H5 消息(link)
            case 1:
                relativeLayout_Scheme.setVisibility(View.GONE);
                relativeLayout_Normal.setVisibility(View.GONE);
                relativeLayout_H5.setVisibility(View.VISIBLE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.GONE);
                messageTimeText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.VISIBLE);
                messageContentLink.setVisibility(View.GONE);
                messageUnread.setVisibility(View.GONE);


                holder.setText(R.id.tv_systemmessage_time, messageInfo.getTime());
                holder.setText(R.id.iv_systemmessage_h5content, messageInfo.getContent());

                break;

            // 直播间消息(room)
            case 2:
                messageUnread.setVisibility(View.GONE);
                messageContentLink.setVisibility(View.GONE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.GONE);
                messageTimeText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.VISIBLE);
                messageUnread.setVisibility(View.GONE);

                holder.setText(R.id.tv_systemmessage_time, messageInfo.getTime());
                holder.setText(R.id.iv_systemmessage_normalcontent, messageInfo.getContent());

                // Room messages choose their layout by url. For example, a null or empty url shows
                // the plain-text container, while a non-empty url shows the scheme container with
                // that url loaded as its image.
                if (TextUtils.isEmpty(messageInfo.getUrl())) {
                    relativeLayout_Scheme.setVisibility(View.GONE);
                    relativeLayout_Normal.setVisibility(View.VISIBLE);

                } else {
                    relativeLayout_Scheme.setVisibility(View.VISIBLE);
                    relativeLayout_Normal.setVisibility(View.GONE);
                    holder.setText(R.id.tv_systemmessage_schemecontent, messageInfo.getContent());

                    if (messageInfo.getUrl() != null) {
                        ImageLoader.load(messageInfo.getUrl(), (SimpleDraweeView) holder.getView(R.id.iv_systemmessage_schemeimage));
                    }
                }

                break;

            // 单个图片消息(image)
            case 3:
                // Single-image messages reuse the scheme container, but load imgurl rather than
                // url into its image view.
                relativeLayout_Scheme.setVisibility(View.VISIBLE);
                relativeLayout_Normal.setVisibility(View.GONE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.GONE);
                messageTimeText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.VISIBLE);
                messageContentLink.setVisibility(View.GONE);
                messageUnread.setVisibility(View.GONE);

                holder.setText(R.id.tv_systemmessage_time, messageInfo.getTime());
                holder.setText(R.id.tv_systemmessage_schemecontent, messageInfo.getContent());
                // When imgurl is null, no load is issued for the scheme image view.
                if (messageInfo.getImgurl() != null) {
                    ImageLoader.load(messageInfo.getImgurl(), (SimpleDraweeView) holder.getView(R.id.iv_systemmessage_schemeimage));
                }

                break;

            // H5 连接图片消息(linkWithImage)
            case 5:
                relativeLayout_Scheme.setVisibility(View.GONE);
                relativeLayout_Normal.setVisibility(View.GONE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.VISIBLE);
                relativeLayout_system.setVisibility(View.GONE);
                messageTimeText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.VISIBLE);
                messageContentLink.setVisibility(View.GONE);
                messageUnread.setVisibility(View.GONE);

                holder.setText(R.id.tv_systemmessage_time, messageInfo.getTime());
                holder.setText(R.id.iv_systemmessage_h5photocontent, messageInfo.getContent());
                // When imgurl is null, no load is issued for the h5photo image view.
                if (messageInfo.getImgurl() != null) {
                    ImageLoader.load(messageInfo.getImgurl(), (SimpleDraweeView) holder.getView(R.id.iv_systemmessage_h5photoimage));
                }

                break;

            // Type 10 uses the system container, which has its own time field, so the shared time
            // and logo views are hidden. Only this type shows the coupon link text.
            case 10:
                relativeLayout_Scheme.setVisibility(View.GONE);
                relativeLayout_Normal.setVisibility(View.GONE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.VISIBLE);
                messageTimeText.setVisibility(View.GONE);
                messageImage.setVisibility(View.GONE);
                messageContentLink.setVisibility(View.VISIBLE);
                // Only an unread value of exactly 1 shows the dot; 0 or any other value hides it.
                // onMessageClick sets the value to 0 when the row is tapped.
                messageUnread.setVisibility(messageInfo.getUnRead() == 1 ? View.VISIBLE : View.GONE);

                holder.setText(R.id.tv_sysytem_title, messageInfo.getTitle());
                holder.setText(R.id.tv_sysytem_content, messageInfo.getContent());
                holder.setText(R.id.tv_sysytem_time, messageInfo.getTime());

                messageContentLink.setText(R.string.coupon_link);
                break;

            // Type 99 shares the plain-text layout with type 0, but its time is stored as epoch
            // milliseconds in a string.
            case 99:
                relativeLayout_Scheme.setVisibility(View.GONE);
                relativeLayout_Normal.setVisibility(View.VISIBLE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.GONE);
                messageTimeText.setVisibility(View.VISIBLE);
                messageImage.setVisibility(View.VISIBLE);
                messageContentLink.setVisibility(View.GONE);
                messageUnread.setVisibility(View.GONE);

                // getTime() must be a decimal long string, because Long.valueOf throws
                // NumberFormatException on null or on other text. Wrapping the value in a Date and
                // calling getTime gives back the same number, so "1500000000000" reaches
                // TimeFormatter.format unchanged.
                holder.setText(R.id.tv_systemmessage_time, TimeFormatter.format(getActivity(), new Date(Long.valueOf(messageInfo.getTime())).getTime()));
                holder.setText(R.id.iv_systemmessage_normalcontent, messageInfo.getContent());

                break;

            // Laid out like type 10, but without the coupon link or the unread dot.
            case 100:
                relativeLayout_Scheme.setVisibility(View.GONE);
                relativeLayout_Normal.setVisibility(View.GONE);
                relativeLayout_H5.setVisibility(View.GONE);
                relativeLayout_H5Photo.setVisibility(View.GONE);
                relativeLayout_system.setVisibility(View.VISIBLE);
                messageTimeText.setVisibility(View.GONE);
                messageImage.setVisibility(View.GONE);
                messageContentLink.setVisibility(View.GONE);
                messageUnread.setVisibility(View.GONE);

                holder.setText(R.id.tv_sysytem_title, messageInfo.getTitle());
                holder.setText(R.id.tv_sysytem_content, messageInfo.getContent());
                holder.setText(R.id.tv_sysytem_time, messageInfo.getTime());

                break;

        }

    }

    @Override
    protected View getEmptyView() {
        // Inflated with no parent; RecyclerFragment decides where and when it is shown.
        return View.inflate(getActivity(), R.layout.system_nodata_item, null);
    }

    @Override
    protected int getItemLayoutId() {
        // One row layout serves all content types; bindMessageView toggles the containers inside
        // it.
        return R.layout.item_systemmessage;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is cleared before addAll, so a refresh replaces the rows instead of appending a
        // second copy.
        dataList.clear();
        List<MessageInfo> data = ChatDataManager.getInstance(AppHolder.getInstance()).getMessageList();
        dataList.addAll(data);
        notifyDataChanged();

        if (redDotListener != null) {
            redDotListener.onDismissRedDot(0);
        }

        // The reload above runs synchronously, so the spinner can be stopped right away.
        setRefreshing(false);
    }

    /**
     * 处理消息点击
     */
    public void onMessageClick(ViewGroup parent, View view, MessageInfo messageInfo, int position) {

        // Runs the base class click handling before the type-specific routing.
        super.onItemClick(parent, view, messageInfo, position);

        // Taps on types 0, 99, 100 and any unlisted type do nothing beyond the base handling.
        switch (messageInfo.getContentType()) {

            case 1:
                // Types 1 and 5 both pass the message url to UrlRouter with a flag of 0.
                UrlRouter.route(getActivity(), messageInfo.getUrl(), 0);
                break;

            case 2:
                Anchor anchor = new Anchor();
                anchor.setRoomId(messageInfo.getRoomId());
                anchor.setServerId(messageInfo.getServerId());
                anchor.setUserIdx(messageInfo.getUserIdx());
                // The room opens only if Anchor.isLegal accepts the ids copied from the message;
                // otherwise the tap is ignored.
                if (anchor.isLegal()) {
                    startActivity(RoomActivity.getIntent(getActivity(), anchor));
                }

                break;

            case 3:
                ImageDialogFragment mImageDialogFragment = new ImageDialogFragment();
                Bundle mBundle = new Bundle();
                // ImageDialogFragment receives the image URL under the key "image".
                mBundle.putString("image", messageInfo.getImgurl());
                mImageDialogFragment.setArguments(mBundle);
                mImageDialogFragment.show(getFragmentManager(), "ImageDialogFragment");
                break;

            case 5:
                UrlRouter.route(getActivity(), messageInfo.getUrl(), 0);
                break;

            case 10:
                Intent couponIntent = new Intent(getActivity(), CouponActivity.class);
                // CouponActivity is started first, and the read-marking below still runs in the
                // same call.
                startActivity(couponIntent);
                ((MessageInfo) dataList.get(position)).setUnRead(0);
                // The in-memory item is updated first, then the row is redrawn so the dot hides,
                // then the read state is saved by id so the next load from ChatDataManager keeps
                // it read.
                adapter.notifyItemChanged(position);
                ChatDataManager.getInstance(getActivity()).markRead(messageInfo.getId());
                break;
        }
    }

    public void setRedDotListener(RedDotListener listener) {
        redDotListener = listener;
    }

    public interface RedDotListener {
        /**
         * This fragment only ever passes type 0.
         */
        void onDismissRedDot(int type);
    }
}
