/*
 * Gives typed access to the two views of one emoji list item, an image view and a name text view.
 * Both are stored once in the constructor from the views the subclass finds by id. The layout
 * declares no variables, so there is no setter or getter. The static inflate methods create the
 * layout from R.layout.emoji_list_item, and bind wraps an item view that was already inflated.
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

public abstract class EmojiListItemBinding extends ViewDataBinding {
    @NonNull
    public final com.tg.base.view.PhotoView ivEmoji;

    @NonNull
    public final android.widget.TextView tvEmojiName;

    protected EmojiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivEmoji
        , android.widget.TextView tvEmojiName) {
        // Stores the views exactly as the subclass passes them from its id lookup.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmoji = ivEmoji;
        this.tvEmojiName = tvEmojiName;
    }

    @NonNull
    public static EmojiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmojiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the item is not added
        // to it.
        return ViewDataBinding.<EmojiListItemBinding>inflateInternal(inflater, R.layout.emoji_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static EmojiListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmojiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters are applied.
        return ViewDataBinding.<EmojiListItemBinding>inflateInternal(inflater, R.layout.emoji_list_item, null, false, component);
    }

    public static EmojiListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmojiListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from emoji_list_item.
        return (EmojiListItemBinding) bind(component, view, R.layout.emoji_list_item);
    }

}
