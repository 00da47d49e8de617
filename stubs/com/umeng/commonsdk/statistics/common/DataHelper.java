// Stand-in for the Umeng common SDK (not served by Maven Central): only the members the program calls.
package com.umeng.commonsdk.statistics.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DataHelper {
    private DataHelper() {
    }

    /** The throwable's stack trace as text. */
    public static String convertExceptionToString(Throwable e) {
        if (e == null) {
            return null;
        }
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        e.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
