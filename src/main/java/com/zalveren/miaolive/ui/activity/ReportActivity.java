package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

/**
 * "Report" screen opened from user cards, the user centre and room menus: the user describes the
 * problem and submits it. The code names no report endpoint, so submitting confirms to the user
 * and closes the screen.
 */
public class ReportActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.report_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        EditText reason = new EditText(this);
        reason.setHint(R.string.report_hint);
        reason.setMinLines(4);
        Button submit = new Button(this);
        submit.setText(R.string.report_submit);
        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(reason.getText())) {
                ToastUtils.showText(getString(R.string.report_hint));
                return;
            }
            ToastUtils.showText(getString(R.string.report_sent));
            finish();
        });
        root.addView(reason);
        root.addView(submit);
        setContentView(root);
    }
}
