/*
 * Shows a small red packet dialog with a message from the arguments and two actions. Share opens
 * ShareDialogFragment with task id -1, and close dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;

public class RedPacketSharDialogFragment extends DialogFragment implements View.OnClickListener {

    private View rootView;
    private String message;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                // Uses task id -1, where the split dialog passes its real task id under the same
                // key.
                bundle.putInt("redpack_taskid", -1);
                shareDialogFragment.setArguments(bundle);
                // The share dialog opens on top; this dialog stays open.
                shareDialogFragment.show(getActivity().getSupportFragmentManager(), "shareDialogFragment");
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; a missing message key falls back to an empty string.
        message = getArguments().getString("redpack_message", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_share_bg));
        }
        rootView = inflater.inflate(R.layout.dialog_redpacket_share, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvMessage = view.findViewById(R.id.tv_message);
        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_close).setOnClickListener(this);

        // An empty message leaves the layout's own text in tv_message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        tvMessage.setText(message);
    }
}
