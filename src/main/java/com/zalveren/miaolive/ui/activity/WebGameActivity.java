/*
 * Shows web game content in WebActivity's web view with its own layout. At creation it adjusts the
 * window and orientation from intent extras, and each time the screen stops it calls BaseSocket's
 * updateCash4Charge.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.net.BaseSocket;

/**
 * 游戏页面
 */

public class WebGameActivity extends WebActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_khwww;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needGameAutoCash = false;
        Intent intent = getIntent();
        ActionBar actionBar = getSupportActionBar();
        boolean isFullScreen = getIntent().getBooleanExtra("web_full", false);
        // Full screen applies only when the web_full extra is true and an action bar exists; with
        // no action bar the extra is ignored.
        if (actionBar != null && isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            actionBar.hide();
        }
        // Only the value 1 forces landscape; the default -1 or any other value leaves orientation
        // unchanged.
        if (intent.getIntExtra("web_orientation", -1) == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void onClose(View view) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseSocket.getInstance().updateCash4Charge();
    }
}
