/*
 * Declares three bindable values: a RecommendedAnchor, a SuccessfulEvaluationBinding and an int
 * position. The setters are abstract, so the subclass decides how a change is recorded and
 * rebound, while the getters return the stored fields.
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

public abstract class RecommendedAnchorItemBinding extends ViewDataBinding {
    @Bindable
    protected com.zalveren.miaolive.model.RecommendedAnchor mAnchor;

    @Bindable
    protected com.zalveren.miaolive.databinding.SuccessfulEvaluationBinding mBinding;

    /**
     * Holds 0 until setPosition is called.
     */
    @Bindable
    protected int mPosition;

    protected RecommendedAnchorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation must store the value and schedule a rebind; the getter reads only the
     * field.
     */
    public abstract void setAnchor(@Nullable com.zalveren.miaolive.model.RecommendedAnchor anchor);

    /**
     * Returns null until setAnchor has been called.
     */
    @Nullable
    public com.zalveren.miaolive.model.RecommendedAnchor getAnchor() {
        return mAnchor;
    }

    public abstract void setBinding(@Nullable com.zalveren.miaolive.databinding.SuccessfulEvaluationBinding binding);

    @Nullable
    public com.zalveren.miaolive.databinding.SuccessfulEvaluationBinding getBinding() {
        return mBinding;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

}
