/*
 * Shows a fixed-size dialog that copies a string resource to the clipboard. onCreateView wires
 * layout clicks to onClick, and onCreateDialog stops outside touches from dismissing and gives the
 * window a background drawable. onStart then sizes the window. Cancel and confirm both end in
 * dismiss; confirm first copies the text and toasts if the copy succeeds.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.DialogRoomWxPublicNumberBinding;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;

public class RoomWxPublicNumberDF extends BaseDialogFragment {

    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_cancel:
                break;

            case R.id.btn_confirm:
                // Without an activity there are no resources or clipboard, so this returns without
                // dismissing.
                if (getActivity() == null) {
                    return;
                }
                String wxOfficialAccounts = getActivity().getResources().getString(R.string.str_wx_public_number);
                // The toast appears only when copyToClipboard returns true; a failed copy still
                // dismisses, with no message.
                if (DensityUtil.copyToClipboard(getActivity(), wxOfficialAccounts)) {
                    ToastUtils.showStringRes(R.string.copy_success);
                }
                break;
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_14_white);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogRoomWxPublicNumberBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_room_wx_public_number, container, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The size is applied on each start, once the dialog and its window exist: 245 by 281
            // dp, converted to pixels by DensityUtil.
            int width = DensityUtil.dp2px(245);
            int height = DensityUtil.dp2px(281);
            window.setLayout(width, height);
        }
    }
}
