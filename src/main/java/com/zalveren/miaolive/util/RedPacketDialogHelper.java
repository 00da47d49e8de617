/*
 * Chooses which red-packet dialog to show from the result of an asynchronous fetch of upcoming red
 * packets. A non-empty list opens the preview dialog; an empty or null list, or a failed fetch,
 * opens the active-packet dialog instead. Confirming in the preview leads on to the active dialog.
 * Picking an item hands it to the caller's listener, unless the item's anchor is the current user.
 */
package com.zalveren.miaolive.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.tg.base.util.ToastUtil;

import com.zalveren.miaolive.model.RedPacketPreItem;
import com.zalveren.miaolive.model.RedPacketPreList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketActiveDialogFragment;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketPreDialogFragment;

public class RedPacketDialogHelper {

    /**
     * 显示红包列表
     *
     * @param manager  FragmentManager
     * @param listener OnRedPacketItemListener
     */
    public static void showRedPacketPre(FragmentManager manager, OnRedPacketItemListener listener) {
        LiveApi.getRedPacketPreList().subscribe(packet -> {
            // Null, empty or failed results all end in the active dialog, so the user always sees
            // one of the two dialogs.
            if (packet == null || packet.size() <= 0) {
                showActiveDialog(manager);
            } else {
                showPreDialog(manager, packet, listener);
            }
        }, throwable -> showActiveDialog(manager));
    }

    /**
     * 显示预告弹窗
     *
     * @param manager  FragmentManager
     * @param data     RedPacketPreList
     * @param listener OnRedPacketItemListener
     */
    private static void showPreDialog(FragmentManager manager, RedPacketPreList data, OnRedPacketItemListener listener) {
        RedPacketPreDialogFragment preDialogFragment = new RedPacketPreDialogFragment();
        preDialogFragment.setData(data);
        preDialogFragment.setListener(new RedPacketPreDialogFragment.OnPreRedPacketListener() {
            @Override
            public void onConfirm() {
                if (manager == null) {
                    return;
                }
                showActiveDialog(manager);
            }

            @Override
            public void onItemSelected(@NonNull RedPacketPreItem item) {
                // With no listener, picking an item does nothing.
                if (listener == null) {
                    return;
                }
                // Picking a packet whose anchor is the logged-in user shows a toast and stops, so
                // the listener never gets the user's own room.
                if (item.getAnchorId() == User.get().getIdx()) {
                    ToastUtil.show("直播中无法跳转");
                    return;
                }
                listener.onPacketSelected(item);
            }
        });
        preDialogFragment.showIfAbsent(manager);
    }

    private static void showActiveDialog(FragmentManager manager) {
        // A new fragment is built on every call, and it is handed to `showIfAbsent` just like the
        // preview dialog.
        RedPacketActiveDialogFragment activeDialogFragment = new RedPacketActiveDialogFragment();
        activeDialogFragment.showIfAbsent(manager);
    }

    public interface OnRedPacketItemListener {

        /**
         * 红包item被选中
         *
         * @param item Item
         */
        void onPacketSelected(RedPacketPreItem item);
    }
}
