/*
 * Exposes ten child views of the room_card_df layout as final public fields: a close ImageView, a
 * room PhotoView, two RecyclerViews and six TextViews. The protected constructor stores views
 * already resolved by a subclass. The inflate and bind overloads route through ViewDataBinding
 * with this layout id, and those without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Callers attach adapters to the RecyclerViews and write
 * the text fields directly, since the binding itself sets no data.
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

public abstract class RoomCardDfBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final com.tg.base.view.PhotoView ivRoomPic;

    /**
     * Needs a layout manager and an adapter from the caller before it shows anything.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPicturs;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRoomAdmin;

    @NonNull
    public final android.widget.TextView tvCoinSum;

    @NonNull
    public final android.widget.TextView tvFansNum;

    @NonNull
    public final android.widget.TextView tvPictures;

    @NonNull
    public final android.widget.TextView tvRoomFollow;

    @NonNull
    public final android.widget.TextView tvRoomIdx;

    @NonNull
    public final android.widget.TextView tvRoomName;

    /**
     * Views are matched to fields by position only; the six TextView parameters share a type, so
     * reordering them would compile and silently swap fields.
     */
    protected RoomCardDfBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , com.tg.base.view.PhotoView ivRoomPic
        , androidx.recyclerview.widget.RecyclerView rvPicturs
        , androidx.recyclerview.widget.RecyclerView rvRoomAdmin
        , android.widget.TextView tvCoinSum
        , android.widget.TextView tvFansNum
        , android.widget.TextView tvPictures
        , android.widget.TextView tvRoomFollow
        , android.widget.TextView tvRoomIdx
        , android.widget.TextView tvRoomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivRoomPic = ivRoomPic;
        this.rvPicturs = rvPicturs;
        this.rvRoomAdmin = rvRoomAdmin;
        this.tvCoinSum = tvCoinSum;
        this.tvFansNum = tvFansNum;
        this.tvPictures = tvPictures;
        this.tvRoomFollow = tvRoomFollow;
        this.tvRoomIdx = tvRoomIdx;
        this.tvRoomName = tvRoomName;
    }

    @NonNull
    public static RoomCardDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomCardDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RoomCardDfBinding>inflateInternal(inflater, R.layout.room_card_df, root, attachToRoot, component);
    }

    @NonNull
    public static RoomCardDfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RoomCardDfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and gets no parent
        // layout params.
        return ViewDataBinding.<RoomCardDfBinding>inflateInternal(inflater, R.layout.room_card_df, null, false, component);
    }

    public static RoomCardDfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomCardDfBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast expects bind to return a
        // binding for this layout id.
        return (RoomCardDfBinding) bind(component, view, R.layout.room_card_df);
    }

}
