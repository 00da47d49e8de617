package com.zalveren.miaolive.ui.multiplayervideo;

import android.content.DialogInterface;

import com.zalveren.miaolive.model.RoomUser;

/**
 * Implemented by the screen hosting a video chat room. The room logic calls it for joins, seat
 * actions, dialogs and refreshes.
 */
public interface VideoRoomCallback {

    /**
     * 加入视频聊天房间
     */
    void onRoomJoined();

    /**
     * 离开视频聊天房间
     */
    void onRoomLeft();

    /**
     * 显示确认对话框
     *
     * @param text 对话框文本
     * @param confirm 确认事件
     */
    void showConfirmDialog(String text, DialogInterface.OnClickListener confirm);

    /**
     * 显示麦位菜单
     *
     * @param index 麦位下标
     */
    void showSeatMenu(int index);

    /**
     * 获取麦位状态
     *
     * @return 麦位状态
     */
    int getMicState();

    /**
     * 麦位事件
     *
     * @param type 事件类型
     * @param data 事件数据
     */
    void onSeatEvent(int type, Object data);

    /**
     * 上麦失败
     */
    void onUpMicFailed();

    /**
     * 刷新麦位界面
     */
    void refreshSeats();

    /**
     * 获取麦位下标
     *
     * @return 麦位下标
     */
    int getSeatIndex();

    /**
     * 获取当前用户
     *
     * @return 当前用户
     */
    RoomUser getCurrentUser();
}
