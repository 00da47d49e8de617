package com.zalveren.miaolive.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.Toolbar.LayoutParams;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.ui.activity.MobileActivity;
import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.R;

/**
 * Base of the app's plain screens: every content view is shown under a title bar (a Toolbar set
 * as the support action bar, with a back arrow and a right-hand "finish" button that is hidden
 * until a screen shows it).
 * <p>
 * Two generations of screens use it. Newer ones return a {@link TitleConfig} from
 * {@link #initTitle()} and call {@link #bindingInflate(int)} or setContentView in onCreate. Older
 * ones return their title from {@link #getTitleText()} (or {@link #getActivityTitle()}) and set
 * their content in {@link #initLayout()}, which runs inside this onCreate, so their own onCreate
 * can find views right after super.onCreate.
 */
public class BaseActivity extends MobileActivity {

    private Toolbar toolbar;
    private boolean showBack = true;

    /**
     * Newer title hook; null means the title is set later with setTitle.
     */
    @Nullable
    protected TitleConfig initTitle() {
        return null;
    }

    /**
     * Older title hook; null leaves the title unset.
     */
    public String getTitleText() {
        return null;
    }

    /**
     * Older title hook under another name; by default it is {@link #getTitleText()}.
     */
    public String getActivityTitle() {
        return getTitleText();
    }

    /**
     * Older layout hook, called from onCreate; screens call setContentView here.
     */
    public void initLayout() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        TitleConfig config = initTitle();
        if (config != null) {
            if (config.getTitleRes() != 0) {
                setTitle(config.getTitleRes());
            }
            showBack = config.isShowBack();
        } else {
            String title = getActivityTitle();
            if (title != null) {
                setTitle(title);
            }
        }
    }

    /**
     * Inflates a data-binding layout and makes its root the content view (under the title bar).
     */
    public <T extends ViewDataBinding> T bindingInflate(@LayoutRes int layoutId) {
        T binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
        setContentView(binding.getRoot());
        return binding;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        if (params != null) {
            contentParams.width = params.width;
        }
        root.addView(view, contentParams);
        super.setContentView(root);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            actionBar.setTitle(getTitle());
        }
    }

    /**
     * The bar is made fresh for each content view; its height is the theme's action bar size.
     */
    private Toolbar createTitleBar() {
        toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.BLACK);
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(androidx.appcompat.R.attr.actionBarSize, value, true)) {
            toolbar.setMinimumHeight(TypedValue.complexToDimensionPixelSize(
                    value.data, getResources().getDisplayMetrics()));
        }
        Button finish = new Button(this);
        finish.setId(R.id.finish);
        finish.setVisibility(View.GONE);
        toolbar.addView(finish, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        return toolbar;
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The back arrow acts as the back key, so screens that intercept back handle both.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
