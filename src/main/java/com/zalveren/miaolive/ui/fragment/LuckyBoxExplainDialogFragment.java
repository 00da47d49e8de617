/*
 * Shows a lucky box explanation dialog pinned near the top of the screen. newInstance puts the
 * total experience into the arguments, and onCreate turns it into whole units of 10000.
 * onCreateView writes that number into the first text and colours parts of both texts black.
 * Tapping the know button dismisses the dialog, and onDismiss then calls the dismiss listener if
 * one is set.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

public class LuckyBoxExplainDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Total experience divided by 10000 with integer division, so 35000 becomes 3 and anything
     * below 10000 becomes 0; it stays 0 when there are no arguments.
     */
    private int wanExp;

    private DismissListener listener;

    public static LuckyBoxExplainDialogFragment newInstance(int totalExp) {
        LuckyBoxExplainDialogFragment explainDialogFragment = new LuckyBoxExplainDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("totalExp", totalExp);
        explainDialogFragment.setArguments(bundle);
        return explainDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            wanExp = arguments.getInt("totalExp")/10000;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lucky_box_explain_fragment, container, false);

        rootView.findViewById(R.id.btn_know).setOnClickListener(this);
        TextView tvDesc1 = rootView.findViewById(R.id.tv_desc1);

        SpannableString ss1 = new SpannableString(getString(R.string.lucky_box_explain1,wanExp));
        // The span covers the digits of wanExp plus one following character: for wanExp 3 the
        // length is 2, so characters 5 to 7 turn black. The fixed start of 5 depends on where the
        // formatted string places the number.
        int length = String.valueOf(wanExp).length() + 1;
        if (!AppHolder.getInstance().isOverseas()){
            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 5, 5 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvDesc1.setText(ss1);

        TextView tvDesc2 = rootView.findViewById(R.id.tv_desc2);
        SpannableString ss2 = new SpannableString(getString(R.string.lucky_box_explain2));
        if (!AppHolder.getInstance().isOverseas()){
            // Colours everything from character 23 to the end, so the second string must be at
            // least 23 characters long or setSpan throws.
            ss2.setSpan(new ForegroundColorSpan(Color.BLACK), 23, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvDesc2.setText(ss2);

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With gravity TOP, y is an offset down from the top edge: 57dp converted to pixels
            // for the device density.
            lp.y = DensityUtil.dp2px(57.0F);
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_know) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, dismissal has no further effect.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    interface DismissListener{
        void onDismissed();
    }
}
