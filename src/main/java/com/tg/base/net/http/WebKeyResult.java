/*
 * Read-only envelope of code, msg and data. WebKey answers an empty jToken, and a new empty list,
 * when those slots are null, so callers need no null checks there. code, msg and data themselves
 * get no such default.
 */
package com.tg.base.net.http;

import java.util.ArrayList;
import java.util.List;

/**
 * The web key slot of the login packet (LoginUserInfo.webKey, JSON): {"data":{"jToken":..,
 * "aesKeys":[{"info":..},..]}}. An envelope's keyflag n selects aesKeys[n-1] (WebKeyUtils).
 */
public class WebKeyResult {

    private int code;
    private String msg;
    private WebKey data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public WebKey getData() {
        return data;
    }

    public static class WebKey {
        private String jToken;
        private List<AesKey> aesKeys;

        public WebKey() {
        }

        public WebKey(String jToken, List<AesKey> aesKeys) {
            this.jToken = jToken;
            this.aesKeys = aesKeys;
        }

        public String getJToken() {
            return jToken == null ? "" : jToken;
        }

        /**
         * The empty list is new on each call and is not stored, so adding to it leaves the WebKey
         * unchanged.
         */
        public List<AesKey> getAesKeys() {
            return aesKeys == null ? new ArrayList<>() : aesKeys;
        }
    }

    public static class AesKey {
        private String info;

        public AesKey() {
        }

        public AesKey(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
    }
}
