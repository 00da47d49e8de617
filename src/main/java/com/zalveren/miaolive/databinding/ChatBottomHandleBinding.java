/*
 * Exposes the ten buttons and the anchor options container of the chat bottom handle layout. It
 * also keeps one click listener, which a subclass applies to the layout's clickable views. All
 * static inflate and bind methods resolve to the chat_bottom_handle layout. The shorter overloads
 * pass DataBindingUtil's default component, while the deprecated ones let the caller supply a
 * component. The listener stays null until it is set.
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

public abstract class ChatBottomHandleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnBlock;

    @NonNull
    public final android.widget.Button btnBlockChat;

    @NonNull
    public final android.widget.Button btnKickRoom;

    @NonNull
    public final android.widget.Button btnLockMicrophone;

    @NonNull
    public final android.widget.Button btnMuteMicrophone;

    @NonNull
    public final android.widget.Button btnNetworkBlockAnchor;

    @NonNull
    public final android.widget.Button btnNetworkSeal;

    @NonNull
    public final android.widget.Button btnReport;

    @NonNull
    public final android.widget.Button btnSetManager;

    @NonNull
    public final android.widget.Button btnVoiceMute;

    @NonNull
    public final android.view.View layoutAnchorOptions;

    /**
     * Shared by every clickable view the subclass binds, so a single handler receives the clicks
     * from all of them.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The eleven views must be passed in this order, matching slots 1 to 11 in the subclass.
     */
    protected ChatBottomHandleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnBlock
        , android.widget.Button btnBlockChat
        , android.widget.Button btnKickRoom
        , android.widget.Button btnLockMicrophone
        , android.widget.Button btnMuteMicrophone
        , android.widget.Button btnNetworkBlockAnchor
        , android.widget.Button btnNetworkSeal
        , android.widget.Button btnReport
        , android.widget.Button btnSetManager
        , android.widget.Button btnVoiceMute
        , android.view.View layoutAnchorOptions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBlock = btnBlock;
        this.btnBlockChat = btnBlockChat;
        this.btnKickRoom = btnKickRoom;
        this.btnLockMicrophone = btnLockMicrophone;
        this.btnMuteMicrophone = btnMuteMicrophone;
        this.btnNetworkBlockAnchor = btnNetworkBlockAnchor;
        this.btnNetworkSeal = btnNetworkSeal;
        this.btnReport = btnReport;
        this.btnSetManager = btnSetManager;
        this.btnVoiceMute = btnVoiceMute;
        this.layoutAnchorOptions = layoutAnchorOptions;
    }

    /**
     * Implemented by the subclass, which stores the listener, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ChatBottomHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatBottomHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatBottomHandleBinding>inflateInternal(inflater, R.layout.chat_bottom_handle, root, attachToRoot, component);
    }

    @NonNull
    public static ChatBottomHandleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest form: no parent, not attached, default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatBottomHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatBottomHandleBinding>inflateInternal(inflater, R.layout.chat_bottom_handle, null, false, component);
    }

    /**
     * Wraps a view already inflated from chat_bottom_handle; the cast assumes the binding created
     * for that view is of this type.
     */
    public static ChatBottomHandleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatBottomHandleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatBottomHandleBinding) bind(component, view, R.layout.chat_bottom_handle);
    }

}
