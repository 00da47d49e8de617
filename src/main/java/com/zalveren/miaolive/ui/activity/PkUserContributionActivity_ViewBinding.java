/*
 * Connects PkUserContributionActivity to its layout. The constructor finds each required view by
 * id and stores it in the activity's fields. It also gives the follow-other-anchor image a
 * debounced listener that calls target.onClick(v). unbind clears those fields and that listener,
 * and may run only once; a second call throws.
 */
package com.zalveren.miaolive.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.GradeLevelView;

public class PkUserContributionActivity_ViewBinding implements Unbinder {
    private PkUserContributionActivity target;

    /**
     * The only clickable view, kept here so unbind can remove its listener.
     */
    private View followOtherAnchorView;

    public PkUserContributionActivity_ViewBinding(PkUserContributionActivity target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so the layout must keep all ten ids.
        target.myAnchorHead = Utils.findRequiredViewAsType(source, R.id.my_sd_head, "field 'myAnchorHead'", SimpleDraweeView.class);
        target.myAnchorName = Utils.findRequiredViewAsType(source, R.id.my_anchor_name_tv, "field 'myAnchorName'", TextView.class);
        target.myAnchorLevelView = Utils.findRequiredViewAsType(source, R.id.my_anchor_grade_level, "field 'myAnchorLevelView'", GradeLevelView.class);
        target.otherAnchorHead = Utils.findRequiredViewAsType(source, R.id.other_sd_head, "field 'otherAnchorHead'", SimpleDraweeView.class);
        target.otherAnchorName = Utils.findRequiredViewAsType(source, R.id.other_anchor_name_tv, "field 'otherAnchorName'", TextView.class);
        target.otherAnchorLevelView = Utils.findRequiredViewAsType(source, R.id.other_anchor_grade_level, "field 'otherAnchorLevelView'", GradeLevelView.class);
        // Found once and then cast, because the same view fills followOtherAnchorIv and receives
        // the click listener.
        View follow_other_anchor_iv = Utils.findRequiredView(source, R.id.follow_other_anchor_iv, "field 'followOtherAnchorIv' and method 'onClick'");
        target.followOtherAnchorIv = Utils.castView(follow_other_anchor_iv, R.id.follow_other_anchor_iv, "field 'followOtherAnchorIv'", ImageView.class);
        this.followOtherAnchorView = follow_other_anchor_iv;
        // Rapid repeated taps are filtered before doClick, so each tap reaches onClick once.
        follow_other_anchor_iv.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        // The support-library SwipeRefreshLayout type is used, so the activity field must be of
        // that type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'stickyLayout'", StickyLayout.class);
        // content_list must be a StickyRecyclerView, not a plain RecyclerView, for the type check
        // to pass.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", StickyRecyclerView.class);
    }

    @Override
    public void unbind() {
        PkUserContributionActivity target = this.target;
        // target is null only after an earlier unbind, so this check stops a second clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.myAnchorHead = null;
        target.myAnchorName = null;
        target.myAnchorLevelView = null;
        target.otherAnchorHead = null;
        target.otherAnchorName = null;
        target.otherAnchorLevelView = null;
        target.followOtherAnchorIv = null;
        target.swipeRefreshLayout = null;
        target.stickyLayout = null;
        target.recyclerView = null;
        // Detaching the listener removes its reference to the activity before the view reference
        // is dropped.
        followOtherAnchorView.setOnClickListener(null);
        followOtherAnchorView = null;
    }
}
