/*
 * Holds typed references to six views of a lottery step layout, among them a RecyclerView and a
 * Button, plus one bindable click listener that a subclass stores and applies; the protected
 * constructor copies each view into a public final field.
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

public abstract class FragmentCreateLotteryStep4Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnNext;

    @NonNull
    public final android.widget.CheckBox ck1;

    @NonNull
    public final android.widget.CheckBox ck2;

    @NonNull
    public final android.widget.CheckBox ck3;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTime;

    @NonNull
    public final android.widget.TextView tvTimeTitle;

    /**
     * Starts null and is written only through the subclass's setClick; getClick returns it as last
     * stored.
     */
    @Bindable
    protected android.view.View.OnClickListener mClick;

    /**
     * Views arrive positionally in the order the subclass reads them from its binding array, so
     * both lists must change together.
     */
    protected FragmentCreateLotteryStep4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , android.widget.CheckBox ck1
        , android.widget.CheckBox ck2
        , android.widget.CheckBox ck3
        , androidx.recyclerview.widget.RecyclerView rvTime
        , android.widget.TextView tvTimeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ck1 = ck1;
        this.ck2 = ck2;
        this.ck3 = ck3;
        this.rvTime = rvTime;
        this.tvTimeTitle = tvTimeTitle;
    }

    public abstract void setClick(@Nullable android.view.View.OnClickListener click);

    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

}
