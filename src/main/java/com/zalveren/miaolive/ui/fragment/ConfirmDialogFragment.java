/*
 * A centred confirmation dialog, 270 by 180 dp, with a message and two buttons. newInstance stores
 * the three texts in the arguments, and onCreate reads them back. The data-binding layout routes
 * clicks to this fragment, and onViewCreated writes the texts. Button taps are only forwarded to
 * ConfirmListener; neither button closes the dialog itself.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentConfirmDialogBinding;
import com.zalveren.miaolive.util.DensityUtil;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private FragmentConfirmDialogBinding binding;
    /**
     * Stay null when there are no arguments, in which case the views show empty text.
     */
    private String message, negativeText, positiveText;
    private ConfirmListener listener;

    /**
     * The keys must match the ones onCreate reads.
     */
    public static ConfirmDialogFragment newInstance(String message, String negativeText, String positiveText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("negativeButton", negativeText);
        args.putString("positiveButton", positiveText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the binding, so it works only after onCreateView.
     */
    public void bindTexts() {
        binding.tvMessage.setText(message);
        binding.leftButton.setText(negativeText);
        binding.rightButton.setText(positiveText);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Left maps to negative and right to positive. Nothing happens when no listener is set,
        // and the listener has to dismiss the dialog if it should close.
        switch (v.getId()) {
            case R.id.left_button:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
            case R.id.right_button:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        message = arguments.getString("message");
        negativeText = arguments.getString("negativeButton");
        positiveText = arguments.getString("positiveButton");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_dialog, container, false);
        // The layout sends button clicks to onClick through its clickListener variable.
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dp sizes are converted to pixels before the window is sized.
        applyWindow(Gravity.CENTER, DensityUtil.dp2px(270), DensityUtil.dp2px(180));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindTexts();
    }

    public interface ConfirmListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
