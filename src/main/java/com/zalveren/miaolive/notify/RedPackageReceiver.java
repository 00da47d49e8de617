/*
 * Reacts to a red-packet broadcast according to which activity AppHolder.getCurrentActivity
 * reports in front. On HomeActivity it posts an EventHomeTab on the default EventBus. On any other
 * FragmentActivity except LoginActivity, it adds a RedPacketSplitDialogFragment carrying the
 * latest red packet from RedPacketManager.
 */
package com.zalveren.miaolive.notify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.RedPacketManager;
import com.zalveren.miaolive.model.event.EventHomeTab;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class RedPackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Activity currentActivity = AppHolder.getInstance().getCurrentActivity();
        // A null current activity fails both instanceof tests, so the broadcast is then ignored.
        if (currentActivity instanceof HomeActivity) {
            EventBus.getDefault().post(new EventHomeTab());
        } else if (!(currentActivity instanceof LoginActivity) && currentActivity instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) currentActivity;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The class simple name serves as the fragment tag, so a dialog that is already added
            // is not shown twice.
            if (supportFragmentManager.findFragmentByTag(RedPacketSplitDialogFragment.class.getSimpleName()) == null) {
                RedPacketSplitDialogFragment splitFragment = new RedPacketSplitDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("redpack_type", RedPacketManager.getInstance().getLatestRedPacket());
                bundle.putSerializable("redpack_info", 2);
                bundle.putInt("redpack_taskid", -1);
                splitFragment.setArguments(bundle);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.add(splitFragment, RedPacketSplitDialogFragment.class.getSimpleName());
                // commitAllowingStateLoss avoids the IllegalStateException that commit throws once
                // the activity has saved its state, as happens when the broadcast arrives while
                // the activity is in the background.
                transaction.commitAllowingStateLoss();
            }

        }
    }
}
