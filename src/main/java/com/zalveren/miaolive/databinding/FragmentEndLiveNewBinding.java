/*
 * Binds the fragment_end_live_new layout to typed references for a background image, the same_play
 * view and six text views, plus one nullable click-listener variable. The static inflate and bind
 * methods resolve the layout through ViewDataBinding, which returns the concrete subclass
 * registered for that layout id. The overloads without a component argument pass DataBindingUtil's
 * default component. The listener is stored in mClickListener by the subclass's setClickListener
 * and read back through getClickListener, while the view references are final and fixed for the
 * binding's life.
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

public abstract class FragmentEndLiveNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBackground;

    @NonNull
    public final android.view.View samePlay;

    @NonNull
    public final android.widget.TextView signTip;

    @NonNull
    public final android.widget.TextView tvCrashCount;

    @NonNull
    public final android.widget.TextView tvGiftCount;

    @NonNull
    public final android.widget.TextView tvLiveTime;

    @NonNull
    public final android.widget.TextView tvUserCount;

    @NonNull
    public final android.widget.TextView tvValidTime;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Receives views the subclass has already looked up by id, so the fields are never
     * re-resolved. _localFieldCount is passed through to ViewDataBinding as the number of
     * observable fields it tracks.
     */
    protected FragmentEndLiveNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBackground
        , android.view.View samePlay
        , android.widget.TextView signTip
        , android.widget.TextView tvCrashCount
        , android.widget.TextView tvGiftCount
        , android.widget.TextView tvLiveTime
        , android.widget.TextView tvUserCount
        , android.widget.TextView tvValidTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.samePlay = samePlay;
        this.signTip = signTip;
        this.tvCrashCount = tvCrashCount;
        this.tvGiftCount = tvGiftCount;
        this.tvLiveTime = tvLiveTime;
        this.tvUserCount = tvUserCount;
        this.tvValidTime = tvValidTime;
    }

    /**
     * Abstract so the implementing class can also mark its dirty bit and request a rebind. Storing
     * the field alone would not update any view.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentEndLiveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEndLiveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated. The generic inflateInternal casts the result
        // to this type.
        return ViewDataBinding.<FragmentEndLiveNewBinding>inflateInternal(inflater, R.layout.fragment_end_live_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEndLiveNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEndLiveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEndLiveNewBinding>inflateInternal(inflater, R.layout.fragment_end_live_new, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_end_live_new layout for the lookup by
     * layout id to find this binding type.
     */
    public static FragmentEndLiveNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEndLiveNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the result of ViewDataBinding's lookup by layout id to this type. A null
        // component is accepted.
        return (FragmentEndLiveNewBinding) bind(component, view, R.layout.fragment_end_live_new);
    }

}
