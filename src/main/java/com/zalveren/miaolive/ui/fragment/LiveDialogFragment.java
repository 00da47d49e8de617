/*
 * Shows the pre-broadcast dialog where the streamer picks at most one share channel, toggles a
 * local option and the voice flag, flips the camera, then starts or exits. onCreate reads the
 * Anchor argument and fills two seven-entry icon tables. onCreateView binds the views through
 * ButterKnife and hides channels by region, and onViewCreated then preselects a default channel.
 * Every bound click lands in onClick, which either updates selection state or hands the chosen
 * channel number and the local flag to the LiveDialogListener. Camera taps only flash the icon
 * here and post an EventLive on the default EventBus.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.design.CheckBox;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.listener.LiveDialogListener;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.util.AppVariantUtil;
import com.zalveren.miaolive.util.WindowUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播前对话框
 */
public class LiveDialogFragment extends DialogFragment implements View.OnClickListener {

    ImageView local;
    ImageView camera;
    ImageView[] ivShareChannel;
    /**
     * Channel number 1..7, matching ivShareChannel[n - 1] in the order wechat, moments, qq, zone,
     * weibo, facebook, line; 0 means no channel is selected.
     */
    private int selectedChannel = 0;
    private boolean localEnabled = true;
    /**
     * Indexed like ivShareChannel, so both icon tables must keep the same seven-entry order as the
     * binding array.
     */
    private int[] disabledIcons;
    private int[] enabledIcons;
    /**
     * Set while the camera icon shows its switching image; it blocks repeated camera clicks for
     * the 500 ms until resetCameraIcon runs.
     */
    private boolean cameraBusy;
    private Unbinder unbinder;
    private LiveDialogListener listener;
    private Anchor anchor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments anchor stays null, and the voice checkbox is then hidden in
        // onCreateView.
        Bundle arguments = getArguments();

        if (arguments != null) {
            anchor = arguments.getParcelable("anchor");
        }

        // The tables are filled before any view exists because selectShareChannel, first called
        // from onViewCreated, reads them.
        disabledIcons = new int[]{R.drawable.start_share_weixin_disable, R.drawable.start_share_friend_disable, R.drawable.start_share_qq_disable
                , R.drawable.start_share_qzone_disable, R.drawable.start_share_weibo_disable, R.drawable.start_share_facebook_disable, R.drawable.line_enable};

        enabledIcons = new int[]{R.drawable.start_share_weixin, R.drawable.start_share_friend, R.drawable.start_share_qq, R.drawable.start_share_qzone
                , R.drawable.start_share_weibo, R.drawable.start_share_facebook, R.drawable.line_enable2};

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_preview, container, false);
        unbinder = ButterKnife.bind(this, view);

        CheckBox checkBox = view.findViewById(R.id.checkBox);
        // The checkbox is shown only when the anchor's voice flag is 1; unchecking it then writes
        // 0 into this fragment's Anchor object.
        if (anchor != null && anchor.getTheVoice() == 1) {
            checkBox.setChecked(true, false);
            checkBox.setOnCheckedChangeListener((button, isChecked) -> onVoiceChecked(button,isChecked));
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // Runs after ButterKnife.bind, so ivShareChannel is already populated.
        hideUnsupportedChannels();

        return view;
    }

    private void onVoiceChecked(CheckBox checkBox, boolean isChecked) {
        anchor.setTheVoice(isChecked ? 1 : 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Overseas or international builds start with 6 (facebook), others with 2 (moments); in
        // each case hideUnsupportedChannels leaves that channel visible.
        selectShareChannel(AppHolder.getInstance().isOverseas() || AppVariantUtil.isInternationalVersion() ? 6 : 2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local:
                // Each tap flips the flag and the icon follows it; the flag is what startLive
                // reports.
                localEnabled = !localEnabled;
                local.setImageResource(localEnabled ? R.drawable.share_local : R.drawable.share_local_no);
                break;

            case R.id.camera:
                onCameraClick();
                break;

            case R.id.wechat:
                selectShareChannel(1);
                break;
            case R.id.moments:
                selectShareChannel(2);
                break;
            case R.id.qq:
                selectShareChannel(3);
                break;
            case R.id.zone:
                selectShareChannel(4);
                break;
            case R.id.weibo:
                selectShareChannel(5);
                break;

            case R.id.facebook:
                selectShareChannel(6);
                break;

            case R.id.line:
                selectShareChannel(7);
                break;

            case R.id.exit:
                exitLive();
                break;

            case R.id.start:
                MobclickAgent.onEvent(getActivity(), "show_start_click");
                startLive();
                break;
        }
    }

    /**
     * Toggles a channel, resetting the previously selected icon to its disabled image first.
     * Tapping the selected channel again leaves selectedChannel at 0; tapping another one
     * highlights it. Example: with 2 selected, selecting 5 greys index 1 and lights index 4;
     * selecting 5 again greys index 4 and clears to 0.
     */
    private void selectShareChannel(int which) {
        if (selectedChannel != 0) {
            ivShareChannel[selectedChannel - 1].setImageResource(disabledIcons[selectedChannel - 1]);
        }

        if (which == selectedChannel) {
            selectedChannel = 0;
        } else {
            selectedChannel = which;
            ivShareChannel[selectedChannel - 1].setImageResource(enabledIcons[selectedChannel - 1]);
        }

    }

    public void setLiveDialogListener(LiveDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Expects setLiveDialogListener to have been called before exit or start is tapped; listener
     * is not null-checked.
     */
    private void exitLive() {
        listener.exit();
    }

    private void startLive() {
        // Passes 0 as the channel when none is selected.
        listener.onStartLive(selectedChannel, localEnabled);

    }

    private void onCameraClick() {
        if (cameraBusy) {
            return;
        }
        cameraBusy = true;

        camera.setImageResource(R.drawable.icon_change_camering);
        // The icon reverts after 500 ms on the view's handler, and that callback also clears
        // cameraBusy.
        camera.postDelayed(this::resetCameraIcon, 500);

        // Goes out on the default EventBus to whatever subscribers are registered for EventLive.
        postEvent(new EventLive(272));
    }

    private void resetCameraIcon() {
        camera.setImageResource(R.drawable.icon_change_camera);
        cameraBusy = false;
    }

    public void postEvent(EventLive eventLive) {
        EventBus.getDefault().post(eventLive);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press finishes the hosting activity as well as closing the dialog.
        Dialog mDialog = new Dialog(getActivity(), R.style.ActivityDialog_Transparent) {
            @Override
            public void onBackPressed() {
                getActivity().finish();
                super.onBackPressed();
            }
        };
        WindowUtils.setupDialogWindow(mDialog.getWindow());
        return mDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null only if onCreateView never ran; unbind clears the bound view fields and
        // click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Domestic builds hide indices 5 and 6 (facebook, line); overseas or international builds hide
     * indices 2 to 4 (qq, zone, weibo). Wechat and moments stay visible in both cases.
     */
    private void hideUnsupportedChannels() {
        if (!AppHolder.getInstance().isOverseas() && !AppVariantUtil.isInternationalVersion()) {
            ivShareChannel[5].setVisibility(View.GONE);
            ivShareChannel[6].setVisibility(View.GONE);

        } else {
            for (int i = 2; i <= 4; i++) {
                ivShareChannel[i].setVisibility(View.GONE);
            }

        }
    }
}
