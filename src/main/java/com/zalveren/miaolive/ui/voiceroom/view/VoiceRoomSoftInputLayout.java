/*
 * A chat input that reuses BaseChatSoftInputLayout unchanged and only supplies its view tree,
 * inflated from R.layout.widget_live_chat; its constructors pass straight through to the base.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.BaseChatSoftInputLayout;

/**
 * Chat input of the voice room: the shared chat input with its quick-message panel
 * (BaseChatSoftInputLayout).
 */
public class VoiceRoomSoftInputLayout extends BaseChatSoftInputLayout {

    public VoiceRoomSoftInputLayout(Context context) {
        super(context);
    }

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceRoomSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getLayoutView() {
        // With attachToRoot true, the inflated views are added to this layout and the call returns
        // this layout itself, not the layout file's root view.
        return LayoutInflater.from(getContext()).inflate(R.layout.widget_live_chat, this, true);
    }
}
