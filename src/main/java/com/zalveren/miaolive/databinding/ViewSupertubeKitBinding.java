/*
 * Exposes the 24 views with ids in view_supertube_kit and holds one bindable click listener. The
 * views are twenty TextViews, three Buttons and a NestedScrollView. Instances come from the
 * inflate overloads or from bind on an existing view. In both cases ViewDataBinding creates the
 * concrete subclass, whose constructor passes the views in. The listener is written only through
 * setClickListener, which the subclass implements so that setting it marks the binding dirty and
 * schedules a rebind. getClickListener reads the same field. Which view actually receives the
 * listener is decided in the subclass, not here.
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

public abstract class ViewSupertubeKitBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnCopyClientIp;

    /**
     * Declared as a TextView, not a Button, to match this view's type in the layout.
     */
    @NonNull
    public final android.widget.TextView btnCopyIpInfo;

    @NonNull
    public final android.widget.Button btnCopyPushIp;

    @NonNull
    public final android.widget.Button btnOpenPushIp;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvAltServerIp;

    @NonNull
    public final android.widget.TextView tvBandwidth;

    @NonNull
    public final android.widget.TextView tvClientIp;

    @NonNull
    public final android.widget.TextView tvDelay;

    @NonNull
    public final android.widget.TextView tvFps;

    @NonNull
    public final android.widget.TextView tvIfName;

    @NonNull
    public final android.widget.TextView tvIpInfo;

    @NonNull
    public final android.widget.TextView tvPhoneType;

    @NonNull
    public final android.widget.TextView tvPushIp;

    @NonNull
    public final android.widget.TextView tvPushServerIp;

    @NonNull
    public final android.widget.TextView tvResolution;

    @NonNull
    public final android.widget.TextView tvServerIp;

    @NonNull
    public final android.widget.TextView tvStatCount;

    @NonNull
    public final android.widget.TextView tvStatTime;

    @NonNull
    public final android.widget.TextView tvStreamInfo;

    @NonNull
    public final android.widget.TextView tvStreamUrl;

    @NonNull
    public final android.widget.TextView tvTotalDuration;

    @NonNull
    public final android.widget.TextView tvValidDuration;

    @NonNull
    public final android.widget.TextView tvViewerCount;

    /**
     * Starts null and is bindable. Subclasses write it only through setClickListener, so the dirty
     * bit and the change notification stay in step with the stored value.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Parameters follow slots 1 to 24 of the subclass's bindings array. A view that moves in one
     * list but not the other lands in the wrong field or makes a cast fail.
     */
    protected ViewSupertubeKitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCopyClientIp
        , android.widget.TextView btnCopyIpInfo
        , android.widget.Button btnCopyPushIp
        , android.widget.Button btnOpenPushIp
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView tvAltServerIp
        , android.widget.TextView tvBandwidth
        , android.widget.TextView tvClientIp
        , android.widget.TextView tvDelay
        , android.widget.TextView tvFps
        , android.widget.TextView tvIfName
        , android.widget.TextView tvIpInfo
        , android.widget.TextView tvPhoneType
        , android.widget.TextView tvPushIp
        , android.widget.TextView tvPushServerIp
        , android.widget.TextView tvResolution
        , android.widget.TextView tvServerIp
        , android.widget.TextView tvStatCount
        , android.widget.TextView tvStatTime
        , android.widget.TextView tvStreamInfo
        , android.widget.TextView tvStreamUrl
        , android.widget.TextView tvTotalDuration
        , android.widget.TextView tvValidDuration
        , android.widget.TextView tvViewerCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCopyClientIp = btnCopyClientIp;
        this.btnCopyIpInfo = btnCopyIpInfo;
        this.btnCopyPushIp = btnCopyPushIp;
        this.btnOpenPushIp = btnOpenPushIp;
        this.scrollView = scrollView;
        this.tvAltServerIp = tvAltServerIp;
        this.tvBandwidth = tvBandwidth;
        this.tvClientIp = tvClientIp;
        this.tvDelay = tvDelay;
        this.tvFps = tvFps;
        this.tvIfName = tvIfName;
        this.tvIpInfo = tvIpInfo;
        this.tvPhoneType = tvPhoneType;
        this.tvPushIp = tvPushIp;
        this.tvPushServerIp = tvPushServerIp;
        this.tvResolution = tvResolution;
        this.tvServerIp = tvServerIp;
        this.tvStatCount = tvStatCount;
        this.tvStatTime = tvStatTime;
        this.tvStreamInfo = tvStreamInfo;
        this.tvStreamUrl = tvStreamUrl;
        this.tvTotalDuration = tvTotalDuration;
        this.tvValidDuration = tvValidDuration;
        this.tvViewerCount = tvViewerCount;
    }

    /**
     * Abstract so the subclass can mark its dirty bit and request a rebind. Passing null is
     * allowed and clears the listener from its view on the next rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Returns whatever was last passed to setClickListener, or null if nothing was set. Reading it
     * does not touch any view.
     */
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ViewSupertubeKitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The root and attachToRoot arguments behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSupertubeKitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSupertubeKitBinding>inflateInternal(inflater, R.layout.view_supertube_kit, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSupertubeKitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSupertubeKitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must add the root to a container.
        return ViewDataBinding.<ViewSupertubeKitBinding>inflateInternal(inflater, R.layout.view_supertube_kit, null, false, component);
    }

    public static ViewSupertubeKitBinding bind(@NonNull View view) {
        // Wraps an existing view tree, and no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSupertubeKitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from view_supertube_kit.
        return (ViewSupertubeKitBinding) bind(component, view, R.layout.view_supertube_kit);
    }

}
