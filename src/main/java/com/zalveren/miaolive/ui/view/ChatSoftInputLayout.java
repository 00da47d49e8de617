/*
 * Chat input bar whose base class takes its content from getLayoutView; the override inflates
 * widget_live_chat attached to this layout, and all three constructors only delegate to the base
 * class.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalveren.miaolive.R;

/**
 * 聊天输入框
 */

public class ChatSoftInputLayout extends BaseChatSoftInputLayout {

    public ChatSoftInputLayout(Context context) {
        super(context);
    }

    public ChatSoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getLayoutView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.widget_live_chat, this, true);
    }

}
