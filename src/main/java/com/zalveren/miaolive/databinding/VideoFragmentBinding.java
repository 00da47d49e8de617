/*
 * Holds final references to seven views of video_fragment and provides static inflate and bind
 * entry points. The views range from background and cover images through a loading layout and
 * status text to a video view. The layout declares no variables, so nothing is bound and callers
 * use the fields directly. Overloads without a component pass the default DataBindingComponent to
 * the deprecated ones, which call into ViewDataBinding with R.layout.video_fragment.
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

public abstract class VideoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBlurBg;

    @NonNull
    public final com.tg.base.view.PhotoView ivCover;

    @NonNull
    public final android.widget.ImageView ivLoading;

    /**
     * Held as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View layoutLiveManager;

    @NonNull
    public final android.view.View layoutLoading;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final com.tencent.rtmp.ui.TXCloudVideoView videoView;

    /**
     * The parameter order fixes which slot feeds which field; the subclass passes slots 1 to 7 in
     * this order.
     */
    protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBlurBg
        , com.tg.base.view.PhotoView ivCover
        , android.widget.ImageView ivLoading
        , android.view.View layoutLiveManager
        , android.view.View layoutLoading
        , android.widget.TextView tvStatus
        , com.tencent.rtmp.ui.TXCloudVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlurBg = ivBlurBg;
        this.ivCover = ivCover;
        this.ivLoading = ivLoading;
        this.layoutLiveManager = layoutLiveManager;
        this.layoutLoading = layoutLoading;
        this.tvStatus = tvStatus;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root.
        return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<VideoFragmentBinding>inflateInternal(inflater, R.layout.video_fragment, null, false, component);
    }

    public static VideoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from video_fragment.
        return (VideoFragmentBinding) bind(component, view, R.layout.video_fragment);
    }

}
