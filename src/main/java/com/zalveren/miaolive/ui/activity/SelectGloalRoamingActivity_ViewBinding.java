/*
 * Connects SelectGloalRoamingActivity to its layout by storing three required views in the
 * activity's fields, and clears them again in unbind; it attaches no listeners.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.zalveren.miaolive.R;

public class SelectGloalRoamingActivity_ViewBinding implements Unbinder {
    private SelectGloalRoamingActivity target;

    public SelectGloalRoamingActivity_ViewBinding(SelectGloalRoamingActivity target, View source) {
        // Each lookup throws, naming the quoted field, if its id is missing or the view has
        // another type.
        this.target = target;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectGloalRoamingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRv = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
    }
}
