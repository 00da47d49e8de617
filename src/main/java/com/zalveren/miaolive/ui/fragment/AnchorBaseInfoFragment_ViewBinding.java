/*
 * Connects the fragment's mRecyclerView to the StickyRecyclerView with id recyclerView in the
 * given root view, and clears it again on unbind. The constructor sets the field and records the
 * fragment as target, and unbind nulls both.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.StickyRecyclerView;
import com.zalveren.miaolive.R;

public class AnchorBaseInfoFragment_ViewBinding implements Unbinder {
    private AnchorBaseInfoFragment target;

    public AnchorBaseInfoFragment_ViewBinding(AnchorBaseInfoFragment anchorBaseInfoFragment, View view) {
        this.target = anchorBaseInfoFragment;
        anchorBaseInfoFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", StickyRecyclerView.class);
    }

    @Override
    public void unbind() {
        AnchorBaseInfoFragment anchorBaseInfoFragment = this.target;
        if (anchorBaseInfoFragment != null) {
            this.target = null;
            anchorBaseInfoFragment.mRecyclerView = null;
            return;
        }
        // Reached on a second unbind, because the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
