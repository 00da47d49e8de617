/*
 * Gives typed access to the fragment_search_city layout's hot-city layout, recent layout and
 * result list, plus one bindable click listener. The listener sits in a protected field but is
 * written only through the abstract setClickListener, so the subclass can mark it dirty and
 * schedule a rebind. getClickListener returns the last value set, or null before any. All inflate
 * and bind overloads reach ViewDataBinding with the fixed layout id, using the default component
 * when none is given.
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

public abstract class FragmentSearchCityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout hotCityLayout;

    @NonNull
    public final android.widget.LinearLayout recentLayout;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView resultList;

    /**
     * Null until setClickListener runs; the subclass reads it when it rebinds.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected FragmentSearchCityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout hotCityLayout
        , android.widget.LinearLayout recentLayout
        , com.app.ui.view.StickyRecyclerView resultList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotCityLayout = hotCityLayout;
        this.recentLayout = recentLayout;
        this.resultList = resultList;
    }

    /**
     * Implementations must store the listener and request a rebind; assigning the field directly
     * would leave the views holding the old listener.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root before the binding is
        // returned.
        return ViewDataBinding.<FragmentSearchCityBinding>inflateInternal(inflater, R.layout.fragment_search_city, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchCityBinding>inflateInternal(inflater, R.layout.fragment_search_city, null, false, component);
    }

    public static FragmentSearchCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchCityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view, which must be the root of a fragment_search_city layout for
        // the cast to hold.
        return (FragmentSearchCityBinding) bind(component, view, R.layout.fragment_search_city);
    }

}
