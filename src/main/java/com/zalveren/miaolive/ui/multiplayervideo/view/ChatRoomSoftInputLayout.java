/*
 * Multi-person room chat input that reuses the shared soft-input base and supplies only which
 * layout to inflate.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;

/**
 * Chat input of the multi-person video room: the shared chat input with its quick-message panel
 * (BaseChatSoftInputLayout).
 */
public class ChatRoomSoftInputLayout extends BaseChatSoftInputLayout {

    public ChatRoomSoftInputLayout(Context context) {
        super(context);
    }

    public ChatRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getLayoutView() {
        // Because attachToRoot is true, the inflated views are added straight into this layout,
        // and inflate returns this layout rather than the layout file's own root view.
        return LayoutInflater.from(getContext()).inflate(R.layout.widget_live_chat, this, true);
    }
}
