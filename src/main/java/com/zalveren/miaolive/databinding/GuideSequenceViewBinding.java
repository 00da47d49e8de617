/*
 * Typed access to the guide_sequence_view layout. It holds one FrameLayout field from the mapped
 * views and one bindable click listener, whose setter the subclass implements to mark itself dirty
 * and request a rebind. The static inflate and bind overloads resolve to ViewDataBinding with
 * R.layout.guide_sequence_view and cast the result to this type.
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

public abstract class GuideSequenceViewBinding extends ViewDataBinding {
    /**
     * The FrameLayout with id container, passed in from slot 1 of the subclass's mapped array.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * Set through setClickListener or through setVariable with BR.click; the subclass puts it on
     * the root view during its next binding pass.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected GuideSequenceViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * The implementation stores the listener, notifies observers of BR.click and schedules a
     * rebind.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns the stored listener, which may not be on the root yet if a rebind is still
        // pending.
        return mClickListener;
    }

    @NonNull
    public static GuideSequenceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuideSequenceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuideSequenceViewBinding>inflateInternal(inflater, R.layout.guide_sequence_view, root, attachToRoot, component);
    }

    @NonNull
    public static GuideSequenceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller adds the root to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuideSequenceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GuideSequenceViewBinding>inflateInternal(inflater, R.layout.guide_sequence_view, null, false, component);
    }

    public static GuideSequenceViewBinding bind(@NonNull View view) {
        // The layout id selects the binding ViewDataBinding builds, and the cast in the next
        // overload relies on it being this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideSequenceViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuideSequenceViewBinding) bind(component, view, R.layout.guide_sequence_view);
    }

}
