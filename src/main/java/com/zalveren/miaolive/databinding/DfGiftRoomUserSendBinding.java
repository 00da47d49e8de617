/*
 * Binding type for the df_gift_room_user_send layout. It exposes four views as final fields: a
 * NumView, two PhotoView images and a price TextView. It also holds a bindable click listener. The
 * static inflate and bind methods resolve that layout and let ViewDataBinding build the concrete
 * subclass, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The exposed views are plain references with nothing bound
 * to them. The listener is set through setClickListener, and the subclass attaches it to two other
 * views on its next binding pass.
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

public abstract class DfGiftRoomUserSendBinding extends ViewDataBinding {
    /**
     * Taken from slot 1 of the mapped views. The order of the constructor arguments matches slots
     * 1 through 4.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.wheelview.NumView giftNum;

    @NonNull
    public final com.tg.base.view.PhotoView ivGift;

    @NonNull
    public final com.tg.base.view.PhotoView ivHead;

    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * Null until set. The subclass writes it in setClickListener and reads it in each binding
     * pass.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected DfGiftRoomUserSendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.wheelview.NumView giftNum
        , com.tg.base.view.PhotoView ivGift
        , com.tg.base.view.PhotoView ivHead
        , android.widget.TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftNum = giftNum;
        this.ivGift = ivGift;
        this.ivHead = ivHead;
        this.tvPrice = tvPrice;
    }

    /**
     * Besides storing the value, the subclass notifies observers of BR.click and requests a
     * rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static DfGiftRoomUserSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfGiftRoomUserSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to root. When it is false, a non-null root
        // supplies only layout parameters.
        return ViewDataBinding.<DfGiftRoomUserSendBinding>inflateInternal(inflater, R.layout.df_gift_room_user_send, root, attachToRoot, component);
    }

    @NonNull
    public static DfGiftRoomUserSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DfGiftRoomUserSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DfGiftRoomUserSendBinding>inflateInternal(inflater, R.layout.df_gift_room_user_send, null, false, component);
    }

    public static DfGiftRoomUserSendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DfGiftRoomUserSendBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of df_gift_room_user_send, so that the cast holds.
        return (DfGiftRoomUserSendBinding) bind(component, view, R.layout.df_gift_room_user_send);
    }

}
