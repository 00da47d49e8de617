/*
 * Holds the AnchorEvaluate that the evaluation header layout shows, and the subclass binds it to
 * the view. Unlike the other bindings beside it, this class declares no view fields and no static
 * inflate or bind methods.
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

public abstract class EvalutionHeadBinding extends ViewDataBinding {
    /**
     * Null until setEvaluate is called; a null value leaves the header date empty.
     */
    @Bindable
    protected com.zalveren.miaolive.model.phone.AnchorEvaluate mEvaluate;

    protected EvalutionHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEvaluate(@Nullable com.zalveren.miaolive.model.phone.AnchorEvaluate evaluate);

    @Nullable
    public com.zalveren.miaolive.model.phone.AnchorEvaluate getEvaluate() {
        return mEvaluate;
    }

}
