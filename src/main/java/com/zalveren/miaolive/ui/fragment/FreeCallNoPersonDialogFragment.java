package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.zalveren.miaolive.R;

/**
 * Told when a free call card was asked for but no anchor is free to take the call (error "102" of
 * RoomApi.getHot1v1Card). Both the close icon and the button dismiss it.
 */
public class FreeCallNoPersonDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_free_call_no_person, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindow(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void click(View view) {
        if (view.getId() == R.id.close || view.getId() == R.id.tv_go) {
            dismiss();
        }
    }
}
