// Stand-in for an analytics event agent SDK (not served by Maven Central): events are dropped; only the members the
// program calls.
package com.analytics.event;

import android.content.Context;

public class EventAgent {
    private EventAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
