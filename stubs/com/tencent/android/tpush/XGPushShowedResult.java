// Stand-in for Tencent XG push (not served by Maven Central): no push service; only the members the program calls.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private String content = "";
    private String activity = "";

    public String getContent() {
        return content;
    }

    public String getActivity() {
        return activity;
    }
}
