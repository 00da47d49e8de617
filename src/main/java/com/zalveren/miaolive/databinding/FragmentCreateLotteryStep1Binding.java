/*
 * Holds typed references to the views of the first lottery creation step: two range rows with
 * their check boxes, a next button and a lottery name field. The fields are final and set once by
 * the subclass constructor, which casts them from the mapped view array; the binding declares no
 * variables.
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

public abstract class FragmentCreateLotteryStep1Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox allCk;

    @NonNull
    public final android.view.View allRangeLayout;

    @NonNull
    public final android.widget.Button btnNext;

    @NonNull
    public final android.widget.TextView etLotteryName;

    @NonNull
    public final android.view.View rangeAll;

    @NonNull
    public final android.view.View rangeRoom;

    @NonNull
    public final android.widget.CheckBox roomCk;

    @NonNull
    public final android.view.View roomRangeLayout;

    /**
     * Argument order must match the slot casts in the subclass constructor.
     */
    protected FragmentCreateLotteryStep1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox allCk
        , android.view.View allRangeLayout
        , android.widget.Button btnNext
        , android.widget.TextView etLotteryName
        , android.view.View rangeAll
        , android.view.View rangeRoom
        , android.widget.CheckBox roomCk
        , android.view.View roomRangeLayout) {
        // The local field count from the subclass is 0, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.allCk = allCk;
        this.allRangeLayout = allRangeLayout;
        this.btnNext = btnNext;
        this.etLotteryName = etLotteryName;
        this.rangeAll = rangeAll;
        this.rangeRoom = rangeRoom;
        this.roomCk = roomCk;
        this.roomRangeLayout = roomRangeLayout;
    }

}
