/*
 * Holds one address entry: an IP type, the address string and a port, all read-only.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;

public class IP implements Serializable {
    private int ipType;
    private String ip;
    private int ipPort;

    public int getIpType() {
        return ipType;
    }

    public String getIp() {
        return ip;
    }

    public int getIpPort() {
        return ipPort;
    }

}
