package com.zalveren.miaolive.net;

import com.zalveren.miaolive.util.DomainConfig;
import com.zalveren.miaolive.util.SpUtil;

import java.net.InetSocketAddress;

/**
 * Where the room socket connects: the test IP and port of the debug settings while their test
 * switch is on (MiaoDebugFragment writes "open_test", "test_ip" and "test_port"; DebugNotifier
 * shows them), otherwise the current domain on DomainConfig.DOMAIN_WS_PORT.
 */
final class SocketAddresses {

    private SocketAddresses() {
    }

    static InetSocketAddress resolve(String domain) {
        if (SpUtil.getBoolean("open_test", false)) {
            String ip = SpUtil.getString("test_ip", "");
            if (ip != null && !ip.isEmpty()) {
                return new InetSocketAddress(ip, SpUtil.getInt("test_port", 7800));
            }
        }
        return new InetSocketAddress(domain, DomainConfig.DOMAIN_WS_PORT);
    }
}
