package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.activity.BaseRoomActivity;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;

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
        topLayer = new TopLayerFragment();
        topLayer.setArguments(getArguments());
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.top_layer_layout, topLayer, TopLayerFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        return rootView;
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
            if (getActivity() != null) getActivity().onBackPressed();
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
}
