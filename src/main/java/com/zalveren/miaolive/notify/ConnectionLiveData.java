/*
 * Derives a closed-or-open network flag from the active network info and publishes it to
 * observers. Both the broadcast receiver and onActive call update(), which posts only when the
 * flag changes.
 */
package com.zalveren.miaolive.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;

/**
 * Connectivity as LiveData: true while the device has no network (the connection is closed),
 * false while it has one. Listens for connectivity broadcasts while it has active observers.
 */
public class ConnectionLiveData extends LiveData<Boolean> {

    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public ConnectionLiveData(Context context) {
        // The application context is kept so that this LiveData does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    private void update() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that exists but is not connected, counts as closed. For
        // example, with no network at all the info is null, so the flag is true.
        boolean closed = info == null || !info.isConnected();
        // getValue() is null before the first post, so the first check always posts. After that,
        // equal values are skipped so observers see no repeated events.
        if (getValue() == null || getValue() != closed) {
            postValue(closed);
        }
    }

    @Override
    protected void onActive() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reads the state at once, so a new observer gets a value without waiting for a broadcast.
        update();
    }

    @Override
    protected void onInactive() {
        // Pairs with the registration in onActive, so the receiver is held only while there are
        // active observers.
        context.unregisterReceiver(receiver);
    }
}
