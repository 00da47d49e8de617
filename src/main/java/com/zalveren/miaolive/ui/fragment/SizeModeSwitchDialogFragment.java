/*
 * A small, cancelable dialog placed in the bottom-end corner that shows the mode-switch guide.
 * Creating its view clears the "GUIDE_MODE_SWITCH" preference, and tapping rl_mode_switch
 * dismisses it. When the fragment is destroyed, it notifies whatever DismissCallback was set
 * through setDismissCallback beforehand.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.PreferenceStore;

public class SizeModeSwitchDialogFragment extends DialogFragment implements View.OnClickListener {
    View modeSwitchView;
    private DismissCallback dismissCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // requestWindowFeature must run before the dialog gets its content, which DialogFragment
        // sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        modeSwitchView = inflater.inflate(R.layout.view_mode_switch, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replacing the window background with shape_guide_follow_dialog lets that shape frame the
        // inflated view.
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_guide_follow_dialog));
        Window window = getDialog().getWindow();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        // With END|BOTTOM gravity, x and y are pixel offsets from those edges. x = 0 puts the
        // window flush against the end edge, and y = -1 shifts it one pixel further down.
        window.setGravity(Gravity.END | Gravity.BOTTOM);
        params.x = 0;// 屏幕边距
        params.y = -1;
        window.setAttributes(params);

        return modeSwitchView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindModeSwitchClick(view);
        // clear the mode-switch guide flag
        PreferenceStore.putBoolean("GUIDE_MODE_SWITCH", false);
    }

    private void bindModeSwitchClick(View view) {
        RelativeLayout modeSwitch = view.findViewById(R.id.rl_mode_switch);
        modeSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mode_switch:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The callback is in onDestroy rather than onDismiss, so it fires once per instance
        // however the fragment goes away: the button, back, an outside tap, or teardown with its
        // activity.
        super.onDestroy();
        if (this.dismissCallback != null) {
            this.dismissCallback.onDismissed();
        }
    }

    /**
     * Must be called before the fragment is destroyed, and the callback is not kept if the
     * fragment is recreated.
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
