// Stand-in for Bugly/Tinker hot-fix (not served by Maven Central): no patch is ever installed; only the members the program calls.
package com.tencent.bugly.beta.tinker;

public class TinkerManager {
    private TinkerManager() {
    }

    public static boolean isTinkerManagerInstalled() {
        return false;
    }

    public static String getTinkerId() {
        return "";
    }
}
