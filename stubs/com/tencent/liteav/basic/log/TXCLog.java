// Stand-in for the Tencent LiteAV SDK log switch (not served by Maven Central): only the members the program calls.
package com.tencent.liteav.basic.log;

public class TXCLog {
    private static boolean consoleEnabled = true;

    private TXCLog() {
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }
}
