/*
 * Activity whose whole content is a FrameLayout created in code with a fixed id, into which
 * ActiveCenterFragment is placed, under the active_center title.
 */
package com.zalveren.miaolive.im.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.im.fragment.ActiveCenterFragment;
import com.zalveren.miaolive.ui.activity.BaseActivity;

/**
 * Full-screen host of the activity-centre list (ActiveCenterFragment). Links opened from here are
 * tagged with source 6, those from the chat dialog with 5.
 */
public class ActiveCenterActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.active_center);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fixed id lets the fragment manager find this container again when it restores the
        // fragment after recreation.
        container.setId(R.id.active_center_container);
        setContentView(container);
        // Only on a fresh start: after recreation, the restored fragment already sits in the
        // container, and adding another would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.active_center_container, new ActiveCenterFragment())
                    .commit();
        }
    }
}
