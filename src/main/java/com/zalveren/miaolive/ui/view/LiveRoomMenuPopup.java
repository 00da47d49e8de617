/*
 * Bottom popup menu for a live room whose items either toggle a setting in place or pick an action
 * that closes the menu. Toggles post EventLive objects on the default EventBus, and some also
 * persist their state through SpUtil. Closing items store an action code in selectedAction and
 * call dismiss(), and the dismiss listener then hands that code to the MenuSelectListener. The
 * Context must be a RoomActivity, because the sticker items look up LiveBroadcastFragment through
 * its fragment manager.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.DateUtil;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomMenuPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Codes 272 to 277 serve as the selectedAction values passed to MenuSelectListener and as the
     * type codes given to EventLive.
     */
    public static final int SEND_MESSAGE = 272;
    public static final int FONT_ADJUST = 273;
    public static final int STICKER = 274;
    public static final int BEAUTY = 275;
    public static final int LOCK_ROOM = 276;
    public static final int DYNAMIC_STICKER = 277;
    private ImageView fontAdjustIcon;
    private ImageView stickerIcon;
    private ImageView messageFilterIcon;
    private ImageView roomEffectsIcon;
    private MenuSelectListener menuListener;
    private Context context;
    private Room room;
    private View contentView;
    /**
     * Font toggle state: it starts on, flips on each tap of room_menu_font, and is forced back on
     * by resetFontAdjustIcon().
     */
    private boolean fontAdjustOn = true;
    /**
     * Sticker toggle for room_menu_helmet, cleared without an event whenever room_menu_chat is
     * tapped.
     */
    private boolean stickerEnabled;
    /**
     * Action reported on dismiss: 0 before the first showAt(), then -1 until an item that closes
     * the menu sets it.
     */
    private int selectedAction;

    public LiveRoomMenuPopup(Context context, Room room) {
        super(context);
        this.context = context;
        this.room = room;
        initViews();
    }

    /**
     * 检查LiveBroadcastFragment是否已经显示并处于可用状态
     */
    private boolean isLiveFragmentShowing() {
        // Throws ClassCastException unless context is a RoomActivity. The fragment counts as
        // showing only if it exists and its getLiveFragment() is non-null.
        LiveBroadcastFragment fragment = (LiveBroadcastFragment) ((RoomActivity)context).getSupportFragmentManager()
                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        return fragment != null && fragment.getLiveFragment() != null;
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.layout_room_menu, null);

        View fontAdjustView = contentView.findViewById(R.id.room_menu_font);
        View chatView = contentView.findViewById(R.id.room_menu_chat);
        View messageFilterView = contentView.findViewById(R.id.room_menu_message_filter);
        View musicView = contentView.findViewById(R.id.room_menu_music);
        View beautyView = contentView.findViewById(R.id.room_menu_beauty);
        View signView = contentView.findViewById(R.id.room_menu_sign);
        View helmetView = contentView.findViewById(R.id.room_menu_helmet);
        View roomEffectsView = contentView.findViewById(R.id.room_effects_switch);
        View stickerView = contentView.findViewById(R.id.room_menu_sticker);
        // The lock and dynamic sticker items are looked up and made visible only when the anchor
        // has a password or a star level above 0. Otherwise they stay null, are skipped below, and
        // never get a click listener.
        View lockRoomView = null;
        if (room.getAnchor().isHasPwd()) {
            lockRoomView = contentView.findViewById(R.id.room_menu_lock_room);
            lockRoomView.setVisibility(View.VISIBLE);
        }
        View dynamicStickerView = null;
        if (room.getAnchor().getStarLevel() > 0) {
            dynamicStickerView = contentView.findViewById(R.id.room_menu_dynamic_sticker);
            dynamicStickerView.setVisibility(View.VISIBLE);
        }
        View[] menuItems = new View[]{
                fontAdjustView, chatView, messageFilterView, musicView, beautyView,
                signView, helmetView, roomEffectsView, stickerView,
                lockRoomView, dynamicStickerView
        };
        for (View menuItem : menuItems) {
            if (menuItem != null)
                menuItem.setOnClickListener(this);
        }

        fontAdjustIcon = contentView.findViewById(R.id.iv_font_adjust);
        stickerIcon = contentView.findViewById(R.id.iv_sticker);
        // The sticker icon starts at half opacity, and room_menu_chat raises it to 1.0 when the
        // live fragment is not showing.
        stickerIcon.setAlpha(0.5f);

        messageFilterIcon = contentView.findViewById(R.id.iv_message_filter);
        roomEffectsIcon = contentView.findViewById(R.id.iv_room_effects);
        // Both preferences default to true when unset. True selects the off message-filter icon
        // and the open room-effects icon.
        boolean needSetMsgAlpha = SpUtil.getBoolean("message_filter_live", true);
        messageFilterIcon.setImageResource(needSetMsgAlpha
                ? R.drawable.icon_new_xx_off : R.drawable.icon_new_xx_sel);
        boolean roomEffectsAlpha = SpUtil.getBoolean("room_effects_switch", true);
        roomEffectsIcon.setImageResource(roomEffectsAlpha
                ? R.drawable.ic_room_effects_open : R.drawable.ic_room_effects_close);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.BottomTran);
        // 0x000000 has zero alpha, so the background drawable is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        // Every dismissal, whatever its cause, reports the current selectedAction.
        setOnDismissListener(this::notifyMenuListener);

        // The first-time sticker hint is updated only in live mode; otherwise its visibility stays
        // as the layout defines it.
        if (AppHolder.getInstance().isLive()) {
            if (SpUtil.getBoolean("sticker_first_remind", true)) {
                setStickerRemindVisibility(View.VISIBLE);
            } else {
                setStickerRemindVisibility(View.INVISIBLE);

            }
        }
    }

    private void notifyMenuListener() {
        if (menuListener != null) {
            menuListener.onSelect(selectedAction);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap for which ClickThrottle.isWithinInterval(500L) returns true is ignored before any
        // state changes.
        if (ClickThrottle.isWithinInterval(500L)) return;
        switch (v.getId()) {
            // Closing items only set selectedAction before dismiss(), and the listener receives
            // the code from the dismiss callback. Here room_menu_sign reports FONT_ADJUST, and
            // room_menu_music below reports SEND_MESSAGE.
            case R.id.room_menu_sign:
                selectedAction = FONT_ADJUST;
                dismiss();
                break;
            case R.id.room_menu_helmet:
                // During PK the tap does nothing and the menu stays open. The toggle is also
                // skipped while the live fragment is showing.
                if (AppHolder.getInstance().isPK())
                    return;
                if (!isLiveFragmentShowing()) {
                    stickerEnabled = !stickerEnabled;
                    postEvent(new EventLive(STICKER, stickerEnabled));
                    stickerIcon.setImageResource(stickerEnabled
                            ? R.drawable.sel_sticker_on : R.drawable.sel_sticker);
                }
                break;
            case R.id.room_menu_music:
                selectedAction = SEND_MESSAGE;
                dismiss();
                break;
            case R.id.room_menu_dynamic_sticker:
                selectedAction = DYNAMIC_STICKER;
                dismiss();
                break;
            case R.id.room_menu_font:
                // Toggles leave the menu open and tell subscribers the new state through an
                // EventLive.
                fontAdjustOn = !fontAdjustOn;
                postEvent(new EventLive(FONT_ADJUST, fontAdjustOn));
                fontAdjustIcon.setImageResource(fontAdjustOn
                        ? R.drawable.icon_word_s : R.drawable.icon_word);
                break;
            case R.id.room_menu_chat:
                // The SEND_MESSAGE event is posted even during PK, before the early return that
                // skips the sticker icon update.
                postEvent(new EventLive(SEND_MESSAGE));
                if (AppHolder.getInstance().isPK())
                    return;
                // 检查LiveBroadcastFragment是否已经显示
                boolean fragmentShowing = isLiveFragmentShowing();
                if (fragmentShowing) {
                    stickerIcon.setImageResource(R.drawable.sel_sticker);
                    stickerIcon.setAlpha(0.5f);
                } else {
                    stickerIcon.setAlpha(1.0f);
                }
                // This is cleared without an event, so the next helmet tap turns the sticker on
                // again.
                stickerEnabled = false;
                break;
            case R.id.room_menu_beauty:
                selectedAction = BEAUTY;
                dismiss();
                break;

            case R.id.room_menu_message_filter:
                // The stored flag is flipped, and the icon and toast show the new value. For
                // example, an old true becomes false, which shows the selected icon and the
                // opening message.
                boolean needSetMsgAlpha = SpUtil.getBoolean("message_filter_live", true);
                SpUtil.putBoolean("message_filter_live", !needSetMsgAlpha);
                messageFilterIcon.setImageResource(needSetMsgAlpha
                        ? R.drawable.icon_new_xx_sel : R.drawable.icon_new_xx_off);
                ToastUtils.showStringRes(needSetMsgAlpha
                        ? R.string.title_open_message_filter : R.string.title_close_message_filter);
                break;
            case R.id.room_effects_switch:
                boolean needSetRoomEffectsAlpha = SpUtil.getBoolean("room_effects_switch", true);
                // The event carries the new state, !old. The preference is written last, after the
                // event is posted and the icon and toast are updated.
                EventLive eventLive = new EventLive(BEAUTY);
                eventLive.setShowRoomEffects(!needSetRoomEffectsAlpha);
                postEvent(eventLive);
                roomEffectsIcon.setImageResource(needSetRoomEffectsAlpha
                        ? R.drawable.ic_room_effects_close : R.drawable.ic_room_effects_open);
                ToastUtils.showStringRes(needSetRoomEffectsAlpha ? R.string.room_effect_have_close : R.string.room_effect_have_open);
                SpUtil.putBoolean("room_effects_switch", !needSetRoomEffectsAlpha);
                break;
            case R.id.room_menu_lock_room:
                selectedAction = LOCK_ROOM;
                dismiss();
                break;
            case R.id.room_menu_sticker:
                // During PK a toast is shown, and the menu stays open with selectedAction
                // unchanged.
                if (AppHolder.getInstance().isPK()) {
                    ToastUtils.showStringRes(R.string.function_not_available_during_pk);
                    return;
                }
                selectedAction = STICKER;
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when contentView or the hint view is absent.
     */
    public void setStickerRemindVisibility(int visibility) {
        if (contentView != null) {
            View view = contentView.findViewById(R.id.iv_sticker_remind);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public void setStickerVisibility(int visibility) {
        if (contentView != null) {
            View stickerRoot = contentView.findViewById(R.id.room_menu_sticker);
            stickerRoot.setVisibility(visibility);
        }
    }

    private void postEvent(EventLive event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Writes DateUtil.formatMinutesSeconds(countTime) into tv_tima, and is skipped when that view
     * is missing.
     */
    public void setCountText(int countTime) {
        if (contentView != null) {
            TextView tvTime = contentView.findViewById(R.id.tv_tima);
            if (tvTime != null) {
                String time = DateUtil.formatMinutesSeconds(countTime);
                tvTime.setText(time);
            }
        }
    }

    /**
     * Restores the font toggle and its icon without posting an event, so subscribers are not told
     * of the reset.
     */
    public void resetFontAdjustIcon() {
        fontAdjustOn = true;
        fontAdjustIcon.setImageResource(R.drawable.icon_word_s);
    }

    public void showAt(View parent, int gravity) {
        super.showAtLocation(parent, gravity, 0, 0);
        // Resetting after showing keeps a choice from a previous showing from being reported
        // again.
        selectedAction = -1;
    }

    /**
     * With no listener set, a dismissal reports nothing.
     */
    public void setMenuListener(MenuSelectListener menuListener) {
        this.menuListener = menuListener;
    }

    public interface MenuSelectListener {
        void onSelect(int action);
    }
}
