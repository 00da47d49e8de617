// Stand-in for Tencent LiteAV SDK com.tencent.rtmp.ui.TXCloudVideoView (the player's render view).
// Only the members the app's callers use.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the render surface; the stand-in holds none. */
    public void onDestroy() {
    }
}
