package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.event.EventDismiss;

/**
 * Room manager settings list. Load errors go through SettingManagerErrorHandler to
 * handleLoadError; an EventDismiss closes the screen.
 */
public class SettingManagerActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.setting_manager_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        eventBusRegister();
    }

    /**
     * Shows the error and reports it handled.
     */
    public boolean handleLoadError(Throwable throwable) {
        ToastUtils.showText(throwable.getMessage() == null ? getString(R.string.load_failed_start) : throwable.getMessage());
        return true;
    }

    public void onEvent(EventDismiss eventDismiss) {
        finish();
    }
}
