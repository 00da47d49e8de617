package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.fragment.SameListFragment;

/**
 * Second-level anchor list of a home tab (extra: the HomeTab under its simple class name), shown
 * by SameListFragment, which gets the extras as its arguments.
 */
public class SameListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.same_list_container);
        setContentView(container);
        if (savedInstanceState == null) {
            SameListFragment fragment = new SameListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.same_list_container, fragment)
                    .commit();
        }
    }
}
