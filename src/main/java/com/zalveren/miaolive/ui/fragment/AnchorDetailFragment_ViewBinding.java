/*
 * Attaches the detail fragment's mRecyclerView to the StickyRecyclerView found under id
 * recyclerView and releases it in unbind, which may run only once.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ui.view.StickyRecyclerView;
import com.zalveren.miaolive.R;

public class AnchorDetailFragment_ViewBinding implements Unbinder {
    private AnchorDetailFragment target;

    public AnchorDetailFragment_ViewBinding(AnchorDetailFragment anchorDetailFragment, View view) {
        this.target = anchorDetailFragment;
        // findRequiredViewAsType throws when the id is absent or the view is not a
        // StickyRecyclerView, so the layout must contain it.
        anchorDetailFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", StickyRecyclerView.class);
    }

    @Override
    public void unbind() {
        AnchorDetailFragment anchorDetailFragment = this.target;
        if (anchorDetailFragment != null) {
            this.target = null;
            anchorDetailFragment.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
