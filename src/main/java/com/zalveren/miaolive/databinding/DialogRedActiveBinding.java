/*
 * Exposes thirteen views of the red-active dialog layout as public fields and holds one bindable
 * click listener, mClick. The subclass implements setClick, which stores the listener and triggers
 * a rebind, while getClick only reads it. The inflate and bind overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins. Those pass
 * R.layout.dialog_red_active to the data binding library.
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

public abstract class DialogRedActiveBinding extends ViewDataBinding {
    @NonNull
    public final com.zalveren.miaolive.ui.view.RedActiveInputView amountInput;

    @NonNull
    public final android.widget.TextView bananaContent;

    @NonNull
    public final android.view.View bananaIndicator;

    @NonNull
    public final com.zalveren.miaolive.ui.view.RedActiveInputView countInput;

    @NonNull
    public final android.widget.TextView mixNumberContent;

    @NonNull
    public final android.view.View mixNumberIndicator;

    @NonNull
    public final android.view.View tab1;

    @NonNull
    public final android.view.View tab2;

    @NonNull
    public final android.view.View tab3;

    @NonNull
    public final android.view.View tab4;

    @NonNull
    public final android.widget.TextView tvAllRoom;

    @NonNull
    public final android.widget.TextView tvCurrentRoom;

    @NonNull
    public final android.widget.TextView tvSendRedPacket;

    @Bindable
    protected android.view.View.OnClickListener mClick;

    protected DialogRedActiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalveren.miaolive.ui.view.RedActiveInputView amountInput
        , android.widget.TextView bananaContent
        , android.view.View bananaIndicator
        , com.zalveren.miaolive.ui.view.RedActiveInputView countInput
        , android.widget.TextView mixNumberContent
        , android.view.View mixNumberIndicator
        , android.view.View tab1
        , android.view.View tab2
        , android.view.View tab3
        , android.view.View tab4
        , android.widget.TextView tvAllRoom
        , android.widget.TextView tvCurrentRoom
        , android.widget.TextView tvSendRedPacket) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.bananaContent = bananaContent;
        this.bananaIndicator = bananaIndicator;
        this.countInput = countInput;
        this.mixNumberContent = mixNumberContent;
        this.mixNumberIndicator = mixNumberIndicator;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tvAllRoom = tvAllRoom;
        this.tvCurrentRoom = tvCurrentRoom;
        this.tvSendRedPacket = tvSendRedPacket;
    }

    /**
     * Left abstract so the implementation can mark its dirty bit and schedule a rebind together
     * with storing the listener.
     */
    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @NonNull
    public static DialogRedActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRedActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRedActiveBinding>inflateInternal(inflater, R.layout.dialog_red_active, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRedActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRedActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached tree without parent layout parameters.
        return ViewDataBinding.<DialogRedActiveBinding>inflateInternal(inflater, R.layout.dialog_red_active, null, false, component);
    }

    public static DialogRedActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRedActiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Forwards the view and this layout id to the library and casts the result to this type.
        return (DialogRedActiveBinding) bind(component, view, R.layout.dialog_red_active);
    }

}
