/*
 * Collects feedback text and contact text and posts them to /Living/feedback. A text watcher
 * enables the submit button only while the content holds 4 to 299 characters, and shows a warning
 * from 300 on. A click rechecks that the content is not blank before submitFeedback builds the
 * request. Success shows a toast and closes the page; failure shows a toast.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.callback.ErrorHandler;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.miaolive.util.UrlUtil;

import httpsender.wrapper.d.r;

import io.reactivex.functions.Consumer;

/**
 * 意见反馈页面
 */
public class OpinionActivity extends BaseActivity implements View.OnClickListener {
    private EditText contentEt;
    private EditText contactEt;
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        contentEt = findViewById(R.id.opinion_content);
        contactEt = findViewById(R.id.opinion_contact);
        submitBtn = findViewById(R.id.opinion_submit);
        submitBtn.setOnClickListener(this);
        // Only the watcher changes the button, so until the first edit it keeps the enabled state
        // the layout gives it.
        contentEt.addTextChangedListener(textWatcher);
    }

    private void submitFeedback() {
        int useridx = User.get().getIdx();
        String content = contentEt.getText().toString();
        // Whitespace-only content is rejected here too, so this method holds the rule even when
        // called on its own.
        if (content.trim().isEmpty()) {
            ToastUtil.show(getString(R.string.opinion_null));
            return;
        }
        String contact = contactEt.getText().toString();
        // The request carries the user's idx, the untrimmed content and the contact text. It reads
        // the reply as a String and delivers the result on the main thread through RxLife.toMain
        // for this activity.
        r.d(UrlUtil.getUrl("/Living/feedback"))
                .a("useridx", useridx)
                .a("content", (Object) content)
                .a("contact", (Object) contact)
                .d(String.class)
                .as(RxLife.toMain(this))
                .a(this::onSubmitSuccess, (Consumer) ((ErrorHandler) this::onSubmitError));
    }

    private void onSubmitSuccess(String response) throws Exception {
        ToastUtil.show(getString(R.string.opinion_ok));
        // The page closes once the server has the feedback; after a failure it stays with the text.
        finish();
    }

    /**
     * Only shows the failure toast; the false it returns goes back to ErrorHandler.
     */
    private boolean onSubmitError(Throwable e) throws Exception {
        ToastUtil.show(getString(R.string.opinion_no));
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener; any other id falls through the
        // switch.
        switch (v.getId()) {
            case R.id.opinion_submit:
                if (contentEt.getText().toString().trim().isEmpty()) {
                    ToastUtil.show(R.string.opinion_null);
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    @Override
    public com.app.ui.activity.TitleConfig initTitle() {
        return new com.app.ui.activity.TitleConfig(R.string.opinion);
    }

    /**
     * Created with the activity, before onCreate assigns submitBtn. Its callbacks only run after
     * onCreate attaches it, by which time the button is set.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Stores the CharSequence passed here; afterTextChanged measures this stored
            // reference, not its own Editable argument.
            text = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length 3 disables the button and 4 through 299 enable it. At 300 or more the button
            // is disabled and the length warning is shown on every change.
            submitBtn.setEnabled(!(text.length() < 4 || text.length() >= 300));
            if (text.length() >= 300) {
                ToastUtil.show(getString(R.string.opinion_tips3));
            }
        }
    };
}
