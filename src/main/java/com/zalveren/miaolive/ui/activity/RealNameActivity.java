package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.IDNameSubmitFragment;

/**
 * Real-name verification: hosts the name and ID-number page (IDNameSubmitFragment), which runs the
 * face check and closes this screen when verification succeeds.
 */
public class RealNameActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.real_name_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.real_name_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.real_name_container, new IDNameSubmitFragment())
                    .commit();
        }
    }
}
