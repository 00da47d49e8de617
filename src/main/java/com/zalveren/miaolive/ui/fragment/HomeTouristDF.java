/*
 * Shows a non-cancelable notice dialog with HTML-formatted text and two buttons. The negative
 * button dismisses the dialog and starts the login flow. The positive button records the agreement
 * on the HomeActivity host and dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

public class HomeTouristDF extends BaseDialogFragment implements View.OnClickListener {


    public static HomeTouristDF newInstance() {
        Bundle args = new Bundle();
        HomeTouristDF fragment = new HomeTouristDF();
        // Not cancelable, so back presses and outside taps don't close it and one of the two
        // buttons must be used.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses a fixed width of 250 dp converted to pixels, with the inherited height.
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(250.0F), height);
    }

    @Override
    public void onClick(View v) {
        // ClickThrottle ignores taps that arrive too soon after the previous one.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.negativeButton:
                // LoginManager needs the activity, so without an attached activity the click does
                // nothing and the dialog stays open.
                if (getActivity() == null) return;
                dismiss();
                LoginManager.getInstance(getActivity()).startLogin();
                break;
            // The host is cast to HomeActivity, so this dialog must only be shown from that
            // activity.
            case R.id.positiveButton:
                ((HomeActivity) getActivity()).setAlreadyToTouristAgree(true);
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default window background with the light dialog drawable.
            window.setBackgroundDrawableResource(R.drawable.dialog_light_bgd);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tourist_layout, container, false);
        TextView contentTv = view.findViewById(R.id.tvContent);
        // Html.fromHtml renders the markup in tourist_text as styled text.
        contentTv.setText(Html.fromHtml(getString(R.string.tourist_text)));
        view.findViewById(R.id.negativeButton).setOnClickListener(this);
        view.findViewById(R.id.positiveButton).setOnClickListener(this);
        return view;
    }
}
