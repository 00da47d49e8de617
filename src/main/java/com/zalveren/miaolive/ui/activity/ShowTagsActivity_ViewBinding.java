/*
 * Binds the flex container of ShowTagsActivity to its mFlex field, failing at construction if the
 * id is missing or not a FlexboxLayout; unbind nulls the field and throws if called twice.
 */
package com.zalveren.miaolive.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zalveren.miaolive.R;

public class ShowTagsActivity_ViewBinding implements Unbinder {
    private ShowTagsActivity target;

    public ShowTagsActivity_ViewBinding(ShowTagsActivity target, View view) {
        this.target = target;

        target.mFlex = Utils.findRequiredViewAsType(view, R.id.flex, "field 'mFlex'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        ShowTagsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlex = null;
    }
}
