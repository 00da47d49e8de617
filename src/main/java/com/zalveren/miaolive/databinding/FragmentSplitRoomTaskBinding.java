/*
 * Gives typed access to the fragment_split_room_task layout's withdraw button, coinView, reward
 * layout and reward text view, along with one bindable click listener. The listener is stored in a
 * protected field that only the subclass's setClickListener writes and that getClickListener
 * reads. All inflate and bind calls resolve to ViewDataBinding with the fixed layout id. Overloads
 * without a component pass DataBindingUtil's default, which is null unless one was registered.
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

public abstract class FragmentSplitRoomTaskBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnWithdraw;

    @NonNull
    public final com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout coinView;

    @NonNull
    public final android.view.View rewardLayout;

    @NonNull
    public final android.widget.TextView tvReward;

    /**
     * Null until setClickListener runs.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views arrive already cast by the subclass, in the same order as its bindings slots 1 to 4.
     */
    protected FragmentSplitRoomTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnWithdraw
        , com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout coinView
        , android.view.View rewardLayout
        , android.widget.TextView tvReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWithdraw = btnWithdraw;
        this.coinView = coinView;
        this.rewardLayout = rewardLayout;
        this.tvReward = tvReward;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind; the button receives
     * it only at the next binding pass.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmentSplitRoomTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only lends
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSplitRoomTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSplitRoomTaskBinding>inflateInternal(inflater, R.layout.fragment_split_room_task, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSplitRoomTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSplitRoomTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout is inflated detached.
        return ViewDataBinding.<FragmentSplitRoomTaskBinding>inflateInternal(inflater, R.layout.fragment_split_room_task, null, false, component);
    }

    public static FragmentSplitRoomTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSplitRoomTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_split_room_task layout for the cast to hold.
        return (FragmentSplitRoomTaskBinding) bind(component, view, R.layout.fragment_split_room_task);
    }

}
