/*
 * Typed handle on the views of the dialog_blind_box_new layout. It holds eighteen view references,
 * fixed at construction, and one bindable click listener. Callers get an instance through the
 * static inflate or bind methods. All of them reach ViewDataBinding with the same layout resource,
 * and the non-deprecated forms pass the default binding component. The concrete subclass supplies
 * setClickListener and decides which views receive the listener when bindings run. Reading the
 * listener back returns whatever was last set, or null before any call.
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

public abstract class DialogBlindBoxNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnDrawHundred;

    @NonNull
    public final android.widget.Button btnDrawOne;

    @NonNull
    public final android.widget.Button btnDrawTen;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWebLayout;

    @NonNull
    public final android.widget.ImageView ivBlindBoxBg;

    @NonNull
    public final android.widget.ImageView ivHelp;

    @NonNull
    public final android.widget.ImageView ivWebBack;

    @NonNull
    public final android.view.View layoutBox;

    @NonNull
    public final android.widget.RadioButton rbBlindBox1;

    @NonNull
    public final android.widget.RadioButton rbBlindBox2;

    @NonNull
    public final android.widget.RadioGroup rgBlindBox;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBlindBox;

    @NonNull
    public final android.widget.TextView tvCash;

    @NonNull
    public final android.widget.TextView tvLuckLabel;

    @NonNull
    public final android.widget.TextView tvLuckValue;

    @NonNull
    public final android.widget.TextView tvProcessBlindNew;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.webkit.WebView webviewHelp;

    /**
     * Read by getClickListener. Only the subclass setter writes it, and that setter also marks the
     * binding dirty so the change reaches the views.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Receives each view already resolved from the layout's binding array. _localFieldCount is the
     * number of observable fields the base class tracks and is passed straight up.
     */
    protected DialogBlindBoxNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDrawHundred
        , android.widget.Button btnDrawOne
        , android.widget.Button btnDrawTen
        , androidx.constraintlayout.widget.ConstraintLayout clWebLayout
        , android.widget.ImageView ivBlindBoxBg
        , android.widget.ImageView ivHelp
        , android.widget.ImageView ivWebBack
        , android.view.View layoutBox
        , android.widget.RadioButton rbBlindBox1
        , android.widget.RadioButton rbBlindBox2
        , android.widget.RadioGroup rgBlindBox
        , androidx.recyclerview.widget.RecyclerView rvBlindBox
        , android.widget.TextView tvCash
        , android.widget.TextView tvLuckLabel
        , android.widget.TextView tvLuckValue
        , android.widget.TextView tvProcessBlindNew
        , android.widget.TextView tvTitle
        , android.webkit.WebView webviewHelp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDrawHundred = btnDrawHundred;
        this.btnDrawOne = btnDrawOne;
        this.btnDrawTen = btnDrawTen;
        this.clWebLayout = clWebLayout;
        this.ivBlindBoxBg = ivBlindBoxBg;
        this.ivHelp = ivHelp;
        this.ivWebBack = ivWebBack;
        this.layoutBox = layoutBox;
        this.rbBlindBox1 = rbBlindBox1;
        this.rbBlindBox2 = rbBlindBox2;
        this.rgBlindBox = rgBlindBox;
        this.rvBlindBox = rvBlindBox;
        this.tvCash = tvCash;
        this.tvLuckLabel = tvLuckLabel;
        this.tvLuckValue = tvLuckValue;
        this.tvProcessBlindNew = tvProcessBlindNew;
        this.tvTitle = tvTitle;
        this.webviewHelp = webviewHelp;
    }

    /**
     * The implementation below stores the listener, sets its dirty bit and requests a rebind.
     * Passing null clears the listener on the bound views at the next pass.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Returns the stored listener, not the one currently on any view, so the two can differ until
     * the pending rebind runs.
     */
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout params and
     * the new view is not added to it.
     */
    @NonNull
    public static DialogBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate paths end in inflateInternal with dialog_blind_box_new, which is what makes the
     * returned object this binding type.
     */
    @NonNull
    @Deprecated
    public static DialogBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBlindBoxNewBinding>inflateInternal(inflater, R.layout.dialog_blind_box_new, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the root view to a container itself.
     */
    @NonNull
    public static DialogBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBlindBoxNewBinding>inflateInternal(inflater, R.layout.dialog_blind_box_new, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of creating a new one, using the default
     * component.
     */
    public static DialogBlindBoxNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from dialog_blind_box_new, because the base bind
     * looks the binding up by the layout id passed here.
     */
    @Deprecated
    public static DialogBlindBoxNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogBlindBoxNewBinding) bind(component, view, R.layout.dialog_blind_box_new);
    }

}
