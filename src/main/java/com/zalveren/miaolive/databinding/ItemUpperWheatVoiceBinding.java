/*
 * Holds typed references to the views of the item_upper_wheat_voice row: two manage layouts, a
 * down-line button, an avatar, a mic switch and a nickname text. It also holds two bindable
 * variables, a listener of any type and an int position. Callers get an instance from one of the
 * inflate overloads or from bind on an existing view, and each path ends in ViewDataBinding with
 * this layout id. The setters are abstract, so ItemUpperWheatVoiceBindingImpl marks its dirty bits
 * and schedules the rebind that wires a click on the row.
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

public abstract class ItemUpperWheatVoiceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnManage;

    @NonNull
    public final android.widget.LinearLayout btnManageMore;

    @NonNull
    public final android.widget.Button downLine;

    @NonNull
    public final com.tg.base.view.PhotoView ivAvatar;

    @NonNull
    public final android.widget.Button switchMic;

    @NonNull
    public final android.widget.TextView tvNickname;

    /**
     * Typed as Object so it can hold any kind of click handler. The subclass checks at click time
     * which interface it implements. It stays null until setListener is called.
     */
    @Bindable
    protected java.lang.Object mListener;

    /**
     * Row index handed to the listener. It is 0 until setPosition runs.
     */
    @Bindable
    protected int mPosition;

    /**
     * Takes the views already found by id, in the order the subclass passes them. _localFieldCount
     * is the number of observable fields the base class should track.
     */
    protected ItemUpperWheatVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnManage
        , android.widget.LinearLayout btnManageMore
        , android.widget.Button downLine
        , com.tg.base.view.PhotoView ivAvatar
        , android.widget.Button switchMic
        , android.widget.TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnManage = btnManage;
        this.btnManageMore = btnManageMore;
        this.downLine = downLine;
        this.ivAvatar = ivAvatar;
        this.switchMic = switchMic;
        this.tvNickname = tvNickname;
    }

    public abstract void setListener(@Nullable java.lang.Object listener);

    @Nullable
    public java.lang.Object getListener() {
        return mListener;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    /**
     * Shortcut for the four-argument overload, using the app-wide default binding component.
     */
    @NonNull
    public static ItemUpperWheatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUpperWheatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUpperWheatVoiceBinding>inflateInternal(inflater, R.layout.item_upper_wheat_voice, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent: root is null and attachToRoot is false, so the caller must add the
     * returned root view to a container itself.
     */
    @NonNull
    public static ItemUpperWheatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUpperWheatVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemUpperWheatVoiceBinding>inflateInternal(inflater, R.layout.item_upper_wheat_voice, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_upper_wheat_voice. The cast assumes that layout.
     */
    public static ItemUpperWheatVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUpperWheatVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUpperWheatVoiceBinding) bind(component, view, R.layout.item_upper_wheat_voice);
    }

}
