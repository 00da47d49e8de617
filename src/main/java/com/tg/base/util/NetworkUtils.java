/*
 * Network checks. isNetworkConnected asks the ConnectivityManager about the active network.
 * isHostReachable tests whether a host name resolves, waiting a bounded time. Resolution runs on a
 * separate thread through HostResolver, whose synchronized getter and setter pass the address back
 * to the calling thread after the join.
 */
package com.tg.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 网络工具类
 */
public class NetworkUtils {

    public static boolean isHostReachable(String serverUrlValue) {
        if (serverUrlValue.contains("http://")) {
            serverUrlValue = serverUrlValue.replaceAll("http://", "");
        }
        boolean reachable = false;
        try {
            HostResolver hostResolver = new HostResolver(serverUrlValue);
            Thread thread = new Thread(hostResolver);
            thread.start();
            // Waits at most 5000 ms. If lookup is still running, the address is still null and the
            // host counts as unreachable while the thread carries on. An interrupt during the join
            // is caught below and yields false.
            thread.join(5000);
            InetAddress resolvedAddress = hostResolver.getResolvedAddress();
            if (resolvedAddress != null) {
                reachable = true;
            }
        } catch (Exception e) {
            reachable = false;
        }
        return reachable;
    }

    /**
     * @return true if wifi, data or other connection is there
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // All three must hold: a missing active network, a network that is not connected, or an
        // unavailable one each give false.
        return (ni != null && ni.isConnected() && ni.isAvailable());
    }

    private static class HostResolver implements Runnable {
        private final String host;
        /**
         * Written by the resolver thread and read by the caller; the synchronized accessors make
         * the written value visible across the threads.
         */
        private InetAddress resolvedAddress;

        public HostResolver(String host) {
            this.host = host;
        }

        public synchronized InetAddress getResolvedAddress() {
            return resolvedAddress;
        }

        public synchronized void setResolvedAddress(InetAddress resolvedAddress) {
            this.resolvedAddress = resolvedAddress;
        }

        @Override
        public void run() {
            try {
                setResolvedAddress(InetAddress.getByName(host));
            } catch (UnknownHostException e) {
            }
        }
    }
}
