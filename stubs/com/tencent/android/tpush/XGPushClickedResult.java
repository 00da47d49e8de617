// Stand-in for Tencent XG push (not served by Maven Central): no push service; only the members the program calls.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private long actionType;

    public long getActionType() {
        return actionType;
    }
}
