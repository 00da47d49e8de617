/*
 * Binding for the voice_list_fragment layout. It exposes four avatar photo views, a tab layout and
 * a view pager as final fields, plus a click listener variable. The concrete binding fills the
 * fields once in its constructor, and it applies the listener to the four avatar views whenever a
 * rebind runs. The static inflate methods create the layout and binding together, and the bind
 * methods wrap an already inflated view. The plain overloads pass the default binding component.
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

public abstract class VoiceListFragmentBinding extends ViewDataBinding {
    /**
     * The four avatar fields are the views that receive the click listener when bindings run.
     */
    @NonNull
    public final com.tg.base.view.PhotoView ivRankAvatar1;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankAvatar2;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankAvatar3;

    @NonNull
    public final com.tg.base.view.PhotoView ivRankAvatar4;

    /**
     * The tab layout and view pager are only exposed here, and no binding code sets anything on
     * them.
     */
    @NonNull
    public final com.zalveren.miaolive.ui.view.StyleTabLayout tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Set through setClickListener. Observers of the click property are notified when it changes.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The parameter order must match the order of the casts in the subclass, which reads slots 1
     * to 6 of its binding array.
     */
    protected VoiceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tg.base.view.PhotoView ivRankAvatar1
        , com.tg.base.view.PhotoView ivRankAvatar2
        , com.tg.base.view.PhotoView ivRankAvatar3
        , com.tg.base.view.PhotoView ivRankAvatar4
        , com.zalveren.miaolive.ui.view.StyleTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRankAvatar1 = ivRankAvatar1;
        this.ivRankAvatar2 = ivRankAvatar2;
        this.ivRankAvatar3 = ivRankAvatar3;
        this.ivRankAvatar4 = ivRankAvatar4;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the listener and request a rebind, which hands it to the avatar views.
     * Null removes it from them.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns null until a listener has been set.
        return mClickListener;
    }

    @NonNull
    public static VoiceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoiceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the caller adds the returned root view to the parent.
        return ViewDataBinding.<VoiceListFragmentBinding>inflateInternal(inflater, R.layout.voice_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VoiceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoiceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root has no parent layout parameters and is not attached.
        return ViewDataBinding.<VoiceListFragmentBinding>inflateInternal(inflater, R.layout.voice_list_fragment, null, false, component);
    }

    public static VoiceListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoiceListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general binding from the library lookup to this layout's type.
        return (VoiceListFragmentBinding) bind(component, view, R.layout.voice_list_fragment);
    }

}
