/*
 * Shows a centered notice whose text is the login start tip held by AppHolder, or a built-in
 * fallback when that tip is empty; the confirm button or a touch outside closes it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;

public class StartCivilizedDF extends BaseDialogFragment {

    private void onConfirmClick(View view) {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the base dialog but lets a touch outside the window close it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_start_civilized, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog window exists, to center it at the inherited width and
        // height.
        applyWindow(Gravity.CENTER, width, height);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        tvContent.setText(!TextUtils.isEmpty(AppHolder.getInstance().getLoginStartTip()) ? AppHolder.getInstance().getLoginStartTip() : "绿色直播 文明打赏");
        TextView confirmButton = view.findViewById(R.id.dialog_btn_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }
}
