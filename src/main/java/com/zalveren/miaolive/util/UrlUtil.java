package com.zalveren.miaolive.util;

/**
 * URL helpers of the older screens, on top of DomainConfig's hosts: getApiUrl for the API host,
 * getUrl / buildUrl for the broad host; PUSH_HOST is the push CDN's host name.
 */
public final class UrlUtil {

    public static String PUSH_HOST = DomainConfig.pushDomain;

    private UrlUtil() {
    }

    public static String getApiUrl(String path) {
        return DomainConfig.getApiUrl(path);
    }

    public static String getUrl(String path) {
        return DomainConfig.getBroadUrl(path);
    }

    public static String buildUrl(String path) {
        return DomainConfig.buildUrl(path);
    }
}
