/*
 * Shows the screen that starts real-name verification, with an agreement checkbox and a
 * two-coloured agreement line. Clicks go to the listener set from outside. Clicks on the verify
 * button or the agreement text first need the checkbox ticked. If it is not ticked, an AgreeDF
 * dialog is shown, and confirming it replays the same click to the listener.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.UrlHandler;

public class RealNameFragment extends Fragment implements View.OnClickListener {

    private View.OnClickListener clickListener;

    private CheckBox checkBox;

    /**
     * Called from the AgreeDF confirm callback. It reads clickListener at confirm time, not at the
     * time the dialog was shown.
     */
    private void dispatchClick(final View view) {
        clickListener.onClick(view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_name, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Button verifyBtn = view.findViewById(R.id.btn_start_verify);
        TextView agreeText = view.findViewById(R.id.tv_agree);
        checkBox = view.findViewById(R.id.cb_service_agree);

        // Builds a grey prefix followed by the agreement name in the realname_agreement colour.
        // Each span covers its whole piece.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spanText1 = new SpannableString(getString(R.string.realname_agree_text));
        spanText1.setSpan(new ForegroundColorSpan(Color.parseColor("#b2b2b2")), 0, spanText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spanText2 = new SpannableString(getString(R.string.anchor_agreement));
        spanText2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.realname_agreement)), 0, spanText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanText1).append(spanText2);
        agreeText.setText(spannableStringBuilder);

        verifyBtn.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        view.findViewById(R.id.tv_service_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, no click does anything, including opening the agreement page.
        if (clickListener != null) {
            switch (v.getId()) {
                case R.id.tv_agree:
                case R.id.btn_start_verify:
                    // If the fragment is not added, the click is forwarded even when the box is
                    // unticked. If it is added and the box is unticked, the user must agree first.
                    if (isAdded() && !checkBox.isChecked()) {
                        AgreeDF agreeDF = AgreeDF.newInstance(true);
                        // The clicked view v is captured, so agreeing forwards exactly the view
                        // the user tapped.
                        agreeDF.setListener(() -> dispatchClick(v));
                        agreeDF.showDialog(getParentFragmentManager());
                    } else {
                        clickListener.onClick(v);
                    }
                    break;
                case R.id.tv_service_agree:
                    // The service-agreement link opens the anchor agreement page and is not
                    // forwarded to the listener.
                    UrlHandler.openAnchorAgreement(getActivity());
                    break;
                default:
                    clickListener.onClick(v);
            }
        }
    }
}
