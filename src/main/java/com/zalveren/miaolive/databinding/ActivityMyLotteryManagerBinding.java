/*
 * Typed handle for the lottery-manager layout. It has public fields for a lottery button, a sticky
 * recycler view, a swipe-refresh container and a load-more text. A bindable hasData flag lets the
 * concrete subclass show or hide its empty-state text. Static inflate methods build the layout and
 * binding from the layout resource, and bind wraps a tree already inflated. Overloads without a
 * component use DataBindingUtil's default.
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

public abstract class ActivityMyLotteryManagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnLottery;

    @NonNull
    public final com.app.ui.view.StickyRecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvLoadMore;

    /**
     * Change this only through setHasData so that the view update is scheduled; getHasData reads
     * it back.
     */
    @Bindable
    protected boolean mHasData;

    /**
     * The views arrive in the order the subclass takes them from its bindings array, slots 1 to 4.
     */
    protected ActivityMyLotteryManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnLottery
        , com.app.ui.view.StickyRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView tvLoadMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLottery = btnLottery;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvLoadMore = tvLoadMore;
    }

    /**
     * Implemented by the subclass, which stores the value, raises the property change and requests
     * a rebind.
     */
    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static ActivityMyLotteryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyLotteryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root. False returns it detached, with root used
        // only for its layout parameters.
        return ViewDataBinding.<ActivityMyLotteryManagerBinding>inflateInternal(inflater, R.layout.activity_my_lottery_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyLotteryManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyLotteryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the returned root has no parent layout parameters.
        return ViewDataBinding.<ActivityMyLotteryManagerBinding>inflateInternal(inflater, R.layout.activity_my_lottery_manager, null, false, component);
    }

    public static ActivityMyLotteryManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyLotteryManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyLotteryManagerBinding) bind(component, view, R.layout.activity_my_lottery_manager);
    }

}
