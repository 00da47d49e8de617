package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.InviteLiveInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.BaseRoomActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;
import com.zalveren.miaolive.util.AppVariantUtil;

/**
 * Host of the live room's overlay: it holds the watermark, close button and public anchor
 * preview, and carries the {@link TopLayerFragment} as its child (the top layer reaches it through
 * getParentFragment()). It also owns the panel shown over the room (a dialog or a view) and the
 * game menu popup anchored on {@link #getAnchorView()}.
 */
public class MainDialogFragment extends BaseFragment implements View.OnClickListener {

    TextView tv_userIdx;
    LinearLayout llWater;
    ImageView ivClose;
    AnchorView anchorView;
    RecyclerView anchorRecycleView;
    ImageView ivPrivateAnchor;
    TextView tvOnlineCount;
    CountAnimatorView countAnimatorView;

    private Unbinder unbinder;
    private TopLayerFragment topLayer;
    /** The panel dialog over the room, null when none is showing. */
    private DialogFragment panelDialog;
    /** The panel view over the room, null when none is showing. */
    private View activePanel;
    private final MenuPopup popupWindow = new MenuPopup();
    private int popupState = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_main_dialog, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        topLayer = (TopLayerFragment) getChildFragmentManager()
                .findFragmentByTag(TopLayerFragment.class.getSimpleName());
        if (topLayer == null) {
            topLayer = new TopLayerFragment();
            topLayer.setArguments(getArguments());
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.top_layer_layout, topLayer, TopLayerFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The countdown runs only for one's own live; when it has run out the push starts.
        RoomViewModel room = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        if (room.isLive()) {
            countAnimatorView.setListener(() -> onCountdownFinished(room));
            countAnimatorView.setVisibility(View.VISIBLE);
            countAnimatorView.doAnimator();
        }
    }

    /**
     * The own-live countdown has run out: the push starts and the socket enters the room (whose
     * anchor list then asks for the mic), or, for a live that answers a mic invite (live type 2),
     * the invite is accepted instead.
     */
    private void onCountdownFinished(RoomViewModel room) {
        countAnimatorView.setVisibility(View.GONE);
        if (!(getActivity() instanceof RoomActivity)) return;
        LiveBroadcastFragment liveBroadcast = ((RoomActivity) getActivity()).getLiveBraFragment();
        if (liveBroadcast == null || !liveBroadcast.startPush()) return;
        if (room.getLiveType() != 2) {
            Anchor anchor = room.getAnchor();
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        } else {
            InviteLiveInfo invite = liveBroadcast.getInviteLiveInfo();
            if (invite == null) return;
            BaseSocket.getInstance().replyUpPhone(invite.getInviteIdx(), invite.getInviteType(), 1,
                    invite.getLiveId(), invite.getLiveKey().getBytes());
        }
        LiveFragment liveFragment = (LiveFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(LiveFragment.class.getSimpleName());
        if (liveFragment != null) {
            liveFragment.setSuspended(false);
        }
    }

    public TopLayerFragment getTopLayerFragment() {
        return topLayer;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public MenuPopup getPopupWindow() {
        return popupWindow;
    }

    /** Puts the public anchor preview back in place for the room's current anchor. */
    public void initPanel() {
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }
        if (topLayer != null && topLayer.roomViewModel != null) {
            showUserIdx(topLayer.roomViewModel.getWatchAnchorId());
        }
    }

    /** The watched anchor's number under the close button. */
    public void showUserIdx(int watchAnchorId) {
        if (getActivity() == null || tv_userIdx == null) {
            return;
        }
        tv_userIdx.setText(AppVariantUtil.useAltIdxFormat() ? getString(R.string.cat_idx_morein, watchAnchorId)
                : getString(R.string.cat_idx, watchAnchorId));
    }

    public void showPanel() {
        if (activePanel != null) {
            activePanel.setVisibility(View.VISIBLE);
        }
    }

    /** Drops whatever panel belongs to the previous anchor. */
    public void clearPanel() {
        hideActivePanel();
        dismissPanelDialog();
        if (popupWindow.isShowing()) {
            popupWindow.hide(anchorView);
        }
    }

    public View getActivePanel() {
        return activePanel;
    }

    public void hideActivePanel() {
        if (activePanel != null) {
            activePanel.setVisibility(View.GONE);
            activePanel = null;
        }
    }

    public DialogFragment getPanelDialog() {
        return panelDialog;
    }

    public void dismissPanelDialog() {
        if (panelDialog != null) {
            panelDialog.dismissAllowingStateLoss();
            panelDialog = null;
        }
    }

    /** While a popup of the top layer shows, the watermark and anchor preview step aside. */
    public void onPopupShow(int state) {
        popupState = state;
        if (llWater != null) llWater.setVisibility(View.INVISIBLE);
        if (anchorView != null) anchorView.setVisibility(View.INVISIBLE);
    }

    public void onPopupHide() {
        popupState = -1;
        if (llWater != null) llWater.setVisibility(View.VISIBLE);
        if (anchorView != null) anchorView.setVisibility(View.VISIBLE);
    }

    public void showTouristLogin() {
        if (getActivity() instanceof BaseRoomActivity) {
            ((BaseRoomActivity) getActivity()).JumpToTouristBindPage();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Close goes the way the back key goes: RoomActivity.onKeyDown hands the exit to the live
            // room, which leaves the room on the server and finishes the room screen.
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            if (getActivity() != null) getActivity().onKeyDown(back.getKeyCode(), back);
        } else if (id == R.id.sd_public_anchor || id == R.id.iv_private_anchor) {
            initPanel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The game menu popup; hide takes the view it was shown against. */
    public static class MenuPopup {
        private PopupWindow window;

        public boolean isShowing() {
            return window != null && window.isShowing();
        }

        public void hide(View anchor) {
            if (window != null) {
                window.dismiss();
                window = null;
            }
        }
    }

    /** The anchor on the public mic, null when the public mic is free. */
    private com.zalveren.miaolive.model.RoomUser publicAnchor;
    /** The last close state an EventCloseRoom reported. */
    private boolean roomClose;
    /** The cat house of the room, created when its first visible status arrives. */
    private com.zalveren.miaolive.ui.view.CatHouseLayout catHouseLayout;

    /** A room message for the overlay: the top layer handles it (see TopLayerFragment.onSeatEvent). */
    public void handleRoomMessage(int type, Object data) {
        if (getActivity() == null || topLayer == null) {
            return;
        }
        if (type == 4) {
            updateOnlineCount();
        }
        topLayer.onSeatEvent(type, data);
    }

    /** The anchor list changed (message 4): how many of its anchors are online. */
    private void updateOnlineCount() {
        if (tvOnlineCount == null || topLayer.roomViewModel == null) {
            return;
        }
        // online anchors are listed first, so the count ends at the first offline one
        java.util.List<com.zalveren.miaolive.model.RoomUser> anchors = topLayer.roomViewModel.getAnchorList();
        int online = anchors.size();
        for (int i = 0; i < anchors.size(); i++) {
            if (anchors.get(i).getOnline() == 0) {
                online = i;
                break;
            }
        }
        tvOnlineCount.setText(getString(R.string.x_people_online, online));
    }

    /** A room message routed by the room activity (BaseRoomActivity.handlerUpdateRoomUI). */
    public void updateRoomUI(int what, Object obj) {
        handleRoomMessage(what, obj);
    }

    /** The room's content layer: the top layer, which holds the game view. */
    public TopLayerFragment getContentFragment() {
        return topLayer;
    }

    /** A red packet rain starts: the overlay's open panels close so the rain can be caught. */
    public void onRedPacketShow() {
        if (topLayer != null) {
            topLayer.hideAllPanels();
        }
    }

    public void setPublicAnchor(@Nullable com.zalveren.miaolive.model.RoomUser anchor) {
        publicAnchor = anchor;
        if (anchorView != null) {
            anchorView.setVisibility(anchor != null ? View.VISIBLE : View.GONE);
        }
    }

    /** The room now watches this anchor: what belonged to the previous one goes. */
    public void switchAnchor(@Nullable com.zalveren.miaolive.model.RoomUser anchor) {
        if (anchor == null) {
            return;
        }
        com.zalveren.miaolive.AppHolder.getInstance().setCurrentAnchorIdx(anchor.getIdx());
        clearPanel();
        hideCatHouse();
        initPanel();
    }

    /** The video switched to another stream: the public anchor preview is put back in place. */
    public void onVideoChanged() {
        if (publicAnchor != null) {
            initPanel();
        }
    }

    /** The share started from a panel succeeded: the panel closes. */
    public void onShareSuccess() {
        hideActivePanel();
        dismissPanelDialog();
    }

    public void setRoomClose(boolean close) {
        roomClose = close;
    }

    public boolean isRoomClosable() {
        return roomClose;
    }

    public boolean isCatHouseShowing() {
        return catHouseLayout != null && catHouseLayout.getVisibility() == View.VISIBLE;
    }

    /** Redraws the cat house from its last data. */
    public void refreshCatHouse() {
        if (catHouseLayout != null) {
            catHouseLayout.reset();
        }
    }

    /** Room message 22002: the cat house opens with its data, or closes. */
    public void onCatHouseStatus(com.zalveren.miaolive.manager.CatHouseStatus status) {
        if (status == null || !status.isVisible()) {
            hideCatHouse();
            return;
        }
        if (catHouseLayout == null) {
            if (getView() == null) {
                return;
            }
            catHouseLayout = new com.zalveren.miaolive.ui.view.CatHouseLayout(requireContext());
            ((ViewGroup) getView()).addView(catHouseLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        catHouseLayout.setIsAnchor(status.getNAnchorIdx() == com.zalveren.miaolive.model.User.get().getIdx());
        catHouseLayout.setData(status.toDataEvent());
        catHouseLayout.setVisibility(View.VISIBLE);
    }

    /** Room message 22000: an action the cats play. */
    public void onCatHouseAction(com.zalveren.miaolive.manager.CatHouseAction action) {
        if (catHouseLayout != null) {
            catHouseLayout.setAction(action);
        }
    }

    public void onCatHouseCustomAction(com.zalveren.miaolive.model.CatHouseCustomAction action) {
        if (catHouseLayout != null) {
            catHouseLayout.setCustomAction(action);
        }
    }

    private void hideCatHouse() {
        if (catHouseLayout != null) {
            catHouseLayout.destory();
            catHouseLayout.setVisibility(View.GONE);
        }
    }
}
