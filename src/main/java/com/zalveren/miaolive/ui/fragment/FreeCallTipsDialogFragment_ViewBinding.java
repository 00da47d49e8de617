/*
 * Assigns the six view fields of FreeCallTipsDialogFragment from the inflated layout and wires
 * tv_go and close to its click(View) method through debounced listeners; unbind reverses both. A
 * missing id, or a view that does not match the expected type, makes the required lookup throw.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;

public class FreeCallTipsDialogFragment_ViewBinding implements Unbinder {
    private FreeCallTipsDialogFragment target;

    private View tvGoView;
    private View closeView;

    public FreeCallTipsDialogFragment_ViewBinding(final FreeCallTipsDialogFragment target, View source) {
        this.target = target;

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        // One lookup serves both the tv_go field and its listener. The view is also kept in
        // tvGoView so unbind can remove the listener after the field is cleared.
        View view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'click'");
        target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
        tvGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'click'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // nulled. A second unbind throws.
        FreeCallTipsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_name = null;
        target.time = null;
        target.date = null;
        target.tv_go = null;
        target.close = null;

        tvGoView.setOnClickListener(null);
        tvGoView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
