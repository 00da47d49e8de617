/*
 * Exposes the two views of the hot_rec_anchor_view layout, a barrage control layout and an anchor
 * video view, plus the static entry points that inflate or bind it. The fragment layout includes
 * this layout twice, and the fragment binding holds one instance of this type for each copy. That
 * binding forwards invalidation, lifecycle owner and execution to both copies.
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

public abstract class HotRecAnchorViewBinding extends ViewDataBinding {
    /**
     * Handle to the barrage control layout; each of the fragment's two anchor copies has its own
     * instance.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout barrageView;

    @NonNull
    public final com.zalveren.miaolive.ui.view.AnchorView videoView;

    /**
     * Receives views already located in the inflated tree; no variables are declared here, so the
     * binding only exposes views.
     */
    protected HotRecAnchorViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.homeBarrage.HomeBarrageControlLayout barrageView
        , com.zalveren.miaolive.ui.view.AnchorView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageView = barrageView;
        this.videoView = videoView;
    }

    /**
     * attachToRoot decides whether root becomes the parent or only supplies layout parameters.
     */
    @NonNull
    public static HotRecAnchorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotRecAnchorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HotRecAnchorViewBinding>inflateInternal(inflater, R.layout.hot_rec_anchor_view, root, attachToRoot, component);
    }

    @NonNull
    public static HotRecAnchorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HotRecAnchorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HotRecAnchorViewBinding>inflateInternal(inflater, R.layout.hot_rec_anchor_view, null, false, component);
    }

    /**
     * Wraps a tree already inflated from this layout, using the default component.
     */
    public static HotRecAnchorViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotRecAnchorViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (HotRecAnchorViewBinding) bind(component, view, R.layout.hot_rec_anchor_view);
    }

}
