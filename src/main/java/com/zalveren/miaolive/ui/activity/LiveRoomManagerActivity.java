package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;

/**
 * "My rooms / room managers" of the "Me" tab and of the web page's RoomManage call. Load errors
 * go through LiveRoomManagerErrorHandler to ignoreError.
 */
public class LiveRoomManagerActivity extends BaseActivity {

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.live_room_manager_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
    }

    /**
     * Shows the error and reports it handled, so the list simply stays as it is.
     */
    public static boolean ignoreError(Throwable throwable) {
        if (throwable.getMessage() != null) {
            ToastUtils.showText(throwable.getMessage());
        }
        return true;
    }
}
