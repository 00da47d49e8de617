package com.zalveren.kid;

/**
 * What the kid-mode pages say about the app: its name and the address for password recovery.
 */
public class KidInfo {

    private String appName;
    private String email;

    public KidInfo(String appName, String email) {
        this.appName = appName;
        this.email = email;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
