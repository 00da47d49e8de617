/*
 * Shows the about screen with the logo, a version label and tech-support text, and wires four
 * labels to actions. The homepage and privacy policy links go through UrlHandler, and the user
 * agreement opens WebActivity with a web_type extra. Five quick taps on the debug label open
 * MiaoDebugActivity.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.util.UrlHandler;
import com.zalveren.miaolive.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Uptime stamps of the last five taps on the debug label, oldest first; a zero slot means no
     * tap has filled it yet.
     */
    private long[] clickTimes = new long[5];

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.about_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tvLogo = findViewById(R.id.tv_logo);
        tvLogo.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        tvLogo.setText(R.string.app_name);
        TextView tvVersion = findViewById(R.id.text_version);
        tvVersion.setText("V5.9.7");

        ((TextView) findViewById(R.id.tv_popular_technology_support))
                .setText(getString(R.string.about_tech_support));

        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_homepage).setOnClickListener(this);
        findViewById(R.id.tv_debug).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_homepage:
                UrlHandler.openHomepage(this);
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("web_type", "web_user_agreement");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                UrlHandler.openPrivacyPolicy(this);
                break;
            case R.id.tv_debug:
                // 3秒内连续点击5次进入调试页面
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // Opens only when the oldest of the last five taps is within 3000 ms of now. Taps
                // at 10000, 10500, 11000, 11500 and 12000 pass, since 10000 >= 9000; the same run
                // starting at 8000 does not.
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    // Clears the window so a sixth quick tap does not reopen the page; five fresh
                    // taps are needed again.
                    clickTimes = new long[5];
                    startActivity(new Intent(AboutActivity.this, MiaoDebugActivity.class));
                }
                break;
        }
    }
}
