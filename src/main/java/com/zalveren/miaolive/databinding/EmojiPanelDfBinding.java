/*
 * Gives typed access to the emoji panel layout: a LinearLayout named emojiIndicator and a
 * ViewPager. Both are stored once in the constructor from the views the subclass finds by id. No
 * variables are declared, so callers fill the pager and the indicator themselves. The static
 * inflate methods build R.layout.emoji_panel_df, and bind wraps a view already inflated from it.
 */
package com.zalveren.miaolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.R;

public abstract class EmojiPanelDfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout emojiIndicator;

    @NonNull
    public final androidx.viewpager.widget.ViewPager emojiViewpager;

    protected EmojiPanelDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout emojiIndicator
        , androidx.viewpager.widget.ViewPager emojiViewpager) {
        // Stores the views exactly as the subclass passes them from its id lookup.
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiIndicator = emojiIndicator;
        this.emojiViewpager = emojiViewpager;
    }

    @NonNull
    public static EmojiPanelDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmojiPanelDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters and receives the view only when attachToRoot is true.
        return ViewDataBinding.<EmojiPanelDfBinding>inflateInternal(inflater, R.layout.emoji_panel_df, root, attachToRoot, component);
    }

    @NonNull
    public static EmojiPanelDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmojiPanelDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root itself.
        return ViewDataBinding.<EmojiPanelDfBinding>inflateInternal(inflater, R.layout.emoji_panel_df, null, false, component);
    }

    public static EmojiPanelDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmojiPanelDfBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from emoji_panel_df.
        return (EmojiPanelDfBinding) bind(component, view, R.layout.emoji_panel_df);
    }

}
