/*
 * Presents a consent dialog whose message holds clickable links: the user agreement and privacy
 * policy for users, or the anchor agreement for anchors. The isAnchor argument picks which span
 * builder runs in onViewCreated. The agree button fires the optional ActionCallback and then
 * dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.ActionCallback;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.UrlHandler;

public class AgreeDF extends BaseDialogFragment implements View.OnClickListener {

    /**
     * False unless the arguments say otherwise; true selects the anchor-agreement message.
     */
    private boolean isAnchor = false;
    /**
     * Held only in this field, not in the arguments; when it is null, agree just dismisses.
     */
    private ActionCallback listener;

    private SpannableString createUserAgreementSpan() {
        String agreement = getString(R.string.user_agreement1);
        SpannableString spannableString = new SpannableString(agreement);
        // The spans cover fixed character ranges of the resource text, end exclusive: 9 to 15 for
        // the agreement link and 16 to 26 for privacy. If the string is edited or translated these
        // offsets must move with it, and an end past the text length makes setSpan throw.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_user_agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colors the link with main_color and removes the default underline.
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                ds.setUnderlineText(false);
            }
        },9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UrlHandler.openPrivacy(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString createAnchorAgreementSpan() {
        // A single span over characters 8 to 16 of read_anchor_agreement, with the same rule about
        // offsets as the user message.
        String agreement = getString(R.string.read_anchor_agreement);
        SpannableString spannableString = new SpannableString(agreement);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UrlHandler.openAnchorAgreement(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static AgreeDF newInstance(boolean isAnchor) {
        Bundle bundle = new Bundle();
        AgreeDF agreeDF =new AgreeDF();
        bundle.putBoolean("isAnchor", isAnchor);
        agreeDF.setArguments(bundle);
        return agreeDF;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Deny and agree both reach dismiss; any other id returns first, so the dialog stays open.
        switch (view.getId()){
            case R.id.btn_deny:
                break;
            case R.id.btn_agree:
                if (listener!=null){
                    listener.onAction();
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_radius_bottom);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agree, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is fixed at 250dp; the height comes from the base class field.
        applyWindow(Gravity.CENTER, DensityUtil.dpToPx(250), height);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        if (arguments!=null){
            isAnchor = arguments.getBoolean("isAnchor");
        }
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(isAnchor? createAnchorAgreementSpan() : createUserAgreementSpan());
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_deny).setOnClickListener(this);
        view.findViewById(R.id.btn_agree).setOnClickListener(this);
    }
}
