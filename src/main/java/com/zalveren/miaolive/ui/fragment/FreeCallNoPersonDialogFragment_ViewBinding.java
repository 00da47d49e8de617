/*
 * Connects the close and tv_go views of FreeCallNoPersonDialogFragment to its click(View) method
 * through debounced listeners, which filter rapid repeat taps, and removes that wiring on unbind.
 * Both lookups are required and throw if the id is missing from the source view.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class FreeCallNoPersonDialogFragment_ViewBinding implements Unbinder {
    private FreeCallNoPersonDialogFragment target;

    private View closeView;
    private View goView;

    public FreeCallNoPersonDialogFragment_ViewBinding(final FreeCallNoPersonDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "method 'click'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go, "method 'click'");
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. The target is nulled first, and the listeners are then removed
        // so the views stop calling into the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
