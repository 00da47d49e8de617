/*
 * Declares the binding for a share type item, which has a single bindable item that subclasses
 * store in mItem and apply to their views. getItem returns whatever was last passed to setItem,
 * including null.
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

public abstract class ShareTypeItemBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.Object mItem;

    protected ShareTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable java.lang.Object item);

    @Nullable
    public java.lang.Object getItem() {
        return mItem;
    }

}
