/*
 * Exposes the views of the discovery screen layout as public fields and holds the click listener
 * that the concrete subclass attaches. The fields are filled once in the constructor from views
 * the subclass looks up by id. Callers can then reach the game and lottery entries, the counters,
 * both recycler views, the sticky and swipe-refresh containers and the title bar directly. The
 * static inflate methods create the layout from R.layout.discovery_fragment, and bind wraps a view
 * inflated from it earlier. The overloads without a component argument pass DataBindingUtil's
 * default component.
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

public abstract class DiscoveryFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null, and the constructor stores whatever the subclass
     * passes from its id lookup.
     */
    @NonNull
    public final android.view.View activeHeader;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView activeRecyclerView;

    @NonNull
    public final android.view.View gameEntry;

    @NonNull
    public final android.view.View gameEventLayout;

    @NonNull
    public final com.tg.base.view.PhotoView gameIcon;

    @NonNull
    public final android.widget.TextView gameName;

    @NonNull
    public final android.widget.TextView lotteryCountText;

    @NonNull
    public final android.widget.TextView lotteryCountTextFull;

    @NonNull
    public final android.view.View lotteryDot;

    @NonNull
    public final android.view.View lotteryEntry;

    @NonNull
    public final android.view.View lotteryEntryFull;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rankRecyclerView;

    @NonNull
    public final com.app.ui.view.StickyLayout stickyLayout;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.view.View titleBar;

    /**
     * Set through setOnClick; the subclass hands it to a view that has no field here.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    protected DiscoveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View activeHeader
        , com.app.ui.view.StickyRecyclerView activeRecyclerView
        , android.view.View gameEntry
        , android.view.View gameEventLayout
        , com.tg.base.view.PhotoView gameIcon
        , android.widget.TextView gameName
        , android.widget.TextView lotteryCountText
        , android.widget.TextView lotteryCountTextFull
        , android.view.View lotteryDot
        , android.view.View lotteryEntry
        , android.view.View lotteryEntryFull
        , androidx.recyclerview.widget.RecyclerView rankRecyclerView
        , com.app.ui.view.StickyLayout stickyLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.view.View titleBar) {
        // _localFieldCount is the number of observable fields the binding tracks, and the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeHeader = activeHeader;
        this.activeRecyclerView = activeRecyclerView;
        this.gameEntry = gameEntry;
        this.gameEventLayout = gameEventLayout;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.lotteryCountText = lotteryCountText;
        this.lotteryCountTextFull = lotteryCountTextFull;
        this.lotteryDot = lotteryDot;
        this.lotteryEntry = lotteryEntry;
        this.lotteryEntryFull = lotteryEntryFull;
        this.rankRecyclerView = rankRecyclerView;
        this.stickyLayout = stickyLayout;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
    }

    /**
     * The subclass stores the listener, marks it dirty and requests a rebind, so the listener
     * reaches its view on the next binding pass.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DiscoveryFragmentBinding>inflateInternal(inflater, R.layout.discovery_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<DiscoveryFragmentBinding>inflateInternal(inflater, R.layout.discovery_fragment, null, false, component);
    }

    public static DiscoveryFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiscoveryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires that view was inflated from discovery_fragment.
        return (DiscoveryFragmentBinding) bind(component, view, R.layout.discovery_fragment);
    }

}
