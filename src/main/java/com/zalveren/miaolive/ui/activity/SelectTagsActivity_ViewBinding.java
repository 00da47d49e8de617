/*
 * Wires SelectTagsActivity to its layout. The constructor finds the flex container and OK button
 * by id and stores them in the activity, makes OK call submit through a debounced click listener,
 * and reads the white color resource into the activity. unbind reverses this and may run only
 * once.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zalveren.miaolive.R;

public class SelectTagsActivity_ViewBinding implements Unbinder {
    private SelectTagsActivity target;

    private View submitView;

    public SelectTagsActivity_ViewBinding(final SelectTagsActivity target, View view) {
        this.target = target;

        View view2;
        target.mFlex = Utils.findRequiredViewAsType(view, R.id.flex, "field 'mFlex'", FlexboxLayout.class);
        // One view serves both a field and a click handler, so it is found once and then cast. The
        // description string names both in the error raised if the id is missing.
        view2 = Utils.findRequiredView(view, R.id.btn_ok, "field 'mBtnOk' and method 'submit'");
        target.mBtnOk = Utils.castView(view2, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.white = ContextCompat.getColor(view.getContext(), R.color.white);
    }

    @Override
    public void unbind() {
        SelectTagsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlex = null;
        target.mBtnOk = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
