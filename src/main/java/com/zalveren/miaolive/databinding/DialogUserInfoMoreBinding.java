/*
 * Declares the binding type for the dialog_user_info_more layout, with direct access to three
 * TextViews and a RecyclerView plus one bindable click listener. The constructor fills the view
 * fields once. The subclass's setClick sets the listener and pushes it onto other views in the
 * layout, not onto these fields. Every inflate and bind overload reaches the library's
 * inflateInternal or bind with this layout id, using the default component when none is given.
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

public abstract class DialogUserInfoMoreBinding extends ViewDataBinding {
    /**
     * Typed as a TextView and filled from the view with the llLoginInfo id.
     */
    @NonNull
    public final android.widget.TextView llLoginInfo;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLoginInfo;

    @NonNull
    public final android.widget.TextView tvLoginInfo;

    @NonNull
    public final android.widget.TextView tvShutUp;

    /**
     * Null until setClick is called; read by getClick and by the binding pass.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * The views arrive in binding slot order, one to four.
     */
    protected DialogUserInfoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView llLoginInfo
        , androidx.recyclerview.widget.RecyclerView rvLoginInfo
        , android.widget.TextView tvLoginInfo
        , android.widget.TextView tvShutUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLoginInfo = llLoginInfo;
        this.rvLoginInfo = rvLoginInfo;
        this.tvLoginInfo = tvLoginInfo;
        this.tvShutUp = tvShutUp;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static DialogUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUserInfoMoreBinding>inflateInternal(inflater, R.layout.dialog_user_info_more, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<DialogUserInfoMoreBinding>inflateInternal(inflater, R.layout.dialog_user_info_more, null, false, component);
    }

    public static DialogUserInfoMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUserInfoMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from dialog_user_info_more.
        return (DialogUserInfoMoreBinding) bind(component, view, R.layout.dialog_user_info_more);
    }

}
