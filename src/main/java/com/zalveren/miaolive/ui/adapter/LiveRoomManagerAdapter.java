/*
 * Renders a sectioned list of rooms the user manages. Header rows show a String title. Normal rows
 * show a name, a head image, and a status text with an icon derived from a numeric lead value.
 * `convert` picks the row's room type with `instanceof` checks. `LiveRoom` and `MyMultiRoom` carry
 * lead as text and go through `parseLead`, while `MyVoiceRoom` carries it as an int and can be
 * shown as a special room instead. The nested `ViewHolder` supplies the image-url setter that
 * `convert` uses for the head view.
 */
package com.zalveren.miaolive.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.RoomManagerSection;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveRoomManagerAdapter extends BaseSectionQuickAdapter<RoomManagerSection, LiveRoomManagerAdapter.ViewHolder> {

    /**
     * `sectionHeadResId` goes to `super` as the header layout, and `layoutResId` is registered
     * separately as the normal-row layout. The action and delete views are registered as
     * child-click targets, so their taps reach the base adapter's child-click listener rather than
     * the item listener.
     */
    public LiveRoomManagerAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        addChildClickViewIds(R.id.room_manager_item_action, R.id.btn_delete);
    }

    /**
     * Returning the nested `ViewHolder` lets `convert` call `setImageUrl` on every holder it
     * receives.
     */
    @Override
    @NotNull
    protected ViewHolder createBaseViewHolder(@NotNull View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void convertHeader(@NotNull ViewHolder helper, @NotNull RoomManagerSection item) {
        // Only a String payload sets the title; any other payload leaves a recycled header showing
        // its previous text.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.mTvTitle, (String) item.getObject());
        }
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, RoomManagerSection item) {
        // These are separate `if` checks, so a payload of none of the three types leaves the row
        // unbound.
        if (item.getObject() instanceof LiveRoom) {
            LiveRoom liveRoom = (LiveRoom) item.getObject();
            helper.setText(R.id.nick_name, buildNickname(((LiveRoom) item.getObject()).getNickname()));
            helper.setImageUrl(R.id.mSdvHead, liveRoom.getPhoto());
            bindLead(helper, parseLead(liveRoom.getLead()));
            // `setVisible(false)` hides the delete button on live-room rows but keeps its space in
            // the layout.
            helper.setVisible(R.id.btn_delete, false);
        }

        if (item.getObject() instanceof MyVoiceRoom) {
            MyVoiceRoom myVoiceRoom = (MyVoiceRoom) item.getObject();
            helper.setText(R.id.nick_name, ((MyVoiceRoom) item.getObject()).getNickname());
            helper.setImageUrl(R.id.mSdvHead, myVoiceRoom.getPhoto());
            // The delete button is removed from layout only when lead is exactly 50; any other
            // value shows it.
            helper.setGone(R.id.btn_delete, myVoiceRoom.getLead() == 50);
            // Room type 3 shows the "anchor not on live" text with the recover icon and ignores
            // lead entirely.
            if (myVoiceRoom.getRoomType() == 3) {
                bindSpecialRoom(helper);
            } else {
                bindLead(helper, myVoiceRoom.getLead());
            }
        }

        if (item.getObject() instanceof MyMultiRoom) {
            MyMultiRoom myMultiRoom = (MyMultiRoom) item.getObject();
            helper.setText(R.id.nick_name, ((MyMultiRoom) item.getObject()).getRoomName());
            helper.setImageUrl(R.id.mSdvHead, myMultiRoom.getRoomPic());
            bindLead(helper, parseLead(myMultiRoom.getLead()));
        }

    }

    /**
     * Lead 100 shows "passed" and 90 shows "failed", each with the delete icon. Any other value,
     * such as 50 or the 0 returned by `parseLead`, shows "recover" with the recover icon.
     */
    private void bindLead(ViewHolder holder, int lead) {
        if (lead == 100) {
            holder.setText(R.id.mTvRoomInfo, R.string.passed);
        } else if (lead == 90) {
            holder.setText(R.id.mTvRoomInfo, R.string.room_Failed);
        } else {
            holder.setText(R.id.mTvRoomInfo, R.string.recover);
        }
        holder.setImageResource(R.id.mLeadIcon, lead != 100 && lead != 90 ? R.drawable.ic_room_recover : R.drawable.ic_room_delete);
    }

    /**
     * Live and multi rooms carry lead as text; text that is not a number counts as 0 (recover).
     */
    private static int parseLead(String lead) {
        try {
            // `Integer.parseInt(null)` also throws `NumberFormatException`, so a null lead maps to
            // 0 as well.
            return Integer.parseInt(lead);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void bindSpecialRoom(ViewHolder holder) {
        holder.setText(R.id.mTvRoomInfo, R.string.anchor_not_on_live);
        holder.setImageResource(R.id.mLeadIcon, R.drawable.ic_room_recover);
    }

    /**
     * Colours all but the last four characters of the formatted nickname string black and the last
     * four red. For a 10-character result, indices 0–6 are black and 6–10 red. The formatted
     * string must be at least four characters long, or `setSpan` gets a negative start and throws.
     */
    private SpannableStringBuilder buildNickname(String nick) {
        String builderString = AppHolder.getInstance().getString(R.string.nickName, nick);
        SpannableStringBuilder builder = new SpannableStringBuilder(builderString);
        ForegroundColorSpan red = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(red, 0, builderString.length() - 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fontRed = new ForegroundColorSpan(ContextCompat.getColor(AppHolder.getInstance(), R.color.red_common));
        builder.setSpan(fontRed, builderString.length() - 4, builderString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Row holder with an image-url setter for the head view.
     */
    public static class ViewHolder extends BaseViewHolder {

        public ViewHolder(@NonNull View view) {
            super(view);
        }

        /**
         * The view at `viewId` must be a `PhotoView`, or the cast from `getView` fails. The method
         * returns `this` so calls can be chained like the base setters.
         */
        public ViewHolder setImageUrl(int viewId, String url) {
            PhotoView photoView = getView(viewId);
            photoView.setImage(url);
            return this;
        }
    }

}
