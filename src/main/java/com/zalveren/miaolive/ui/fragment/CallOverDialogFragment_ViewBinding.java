/*
 * Connects CallOverDialogFragment to its inflated layout. The constructor looks up each required
 * view by id and stores the typed view in the fragment's field. For the seven clickable views it
 * installs a DebouncingOnClickListener that forwards to onViewClicked, and keeps those views in
 * its own fields so unbind can detach the listeners. The fragment obtains this through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView; a second unbind throws.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;

public class CallOverDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind tests it to detect a repeated
     * call.
     */
    private CallOverDialogFragment target;
    /**
     * Clickable views are kept so unbind can clear their listeners; iv_report has no fragment
     * field, so this is its only reference.
     */
    private View btnFollowView;
    private View ivDislikeView;
    private View tvDislikeView;
    private View ivLikeView;
    private View tvLikeView;
    private View tvEnsureView;
    private View ivReportView;

    /**
     * Lookups run in order, and a missing required id throws before later fields are assigned.
     */
    public CallOverDialogFragment_ViewBinding(final CallOverDialogFragment callOverDialogFragment, View view) {
        this.target = callOverDialogFragment;
        callOverDialogFragment.ivAnchorHead = Utils.findRequiredViewAsType(view, R.id.iv_anchor_head, "field 'ivAnchorHead'", CircleImageView.class);
        callOverDialogFragment.tvAnchorName = Utils.findRequiredViewAsType(view, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
        // findRequiredView throws if the id is missing, naming the field and method from this
        // string; castView then checks that the view is a Button.
        View followButton = Utils.findRequiredView(view, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
        callOverDialogFragment.btnFollow = Utils.castView(followButton, R.id.btn_follow, "field 'btnFollow'", Button.class);
        this.btnFollowView = followButton;
        // The debouncing listener suppresses rapid repeat clicks before onViewClicked runs.
        followButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
        callOverDialogFragment.tvCallTime = Utils.findRequiredViewAsType(view, R.id.tv_call_time_real, "field 'tvCallTime'", TextView.class);
        callOverDialogFragment.tvCallConsume = Utils.findRequiredViewAsType(view, R.id.tv_call_consume_real, "field 'tvCallConsume'", TextView.class);
        callOverDialogFragment.tvCharm = Utils.findRequiredViewAsType(view, R.id.tv_charm_real, "field 'tvCharm'", TextView.class);
        // iv_dislike and tv_dislike lead to the same case in onViewClicked, as do iv_like and
        // tv_like.
        View dislikeIcon = Utils.findRequiredView(view, R.id.iv_dislike, "field 'ivDislike' and method 'onViewClicked'");
        callOverDialogFragment.ivDislike = Utils.castView(dislikeIcon, R.id.iv_dislike, "field 'ivDislike'", ImageView.class);
        this.ivDislikeView = dislikeIcon;
        dislikeIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
        View dislikeText = Utils.findRequiredView(view, R.id.tv_dislike, "field 'tvDislike' and method 'onViewClicked'");
        callOverDialogFragment.tvDislike = Utils.castView(dislikeText, R.id.tv_dislike, "field 'tvDislike'", TextView.class);
        this.tvDislikeView = dislikeText;
        dislikeText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
        View likeIcon = Utils.findRequiredView(view, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        callOverDialogFragment.ivLike = Utils.castView(likeIcon, R.id.iv_like, "field 'ivLike'", ImageView.class);
        this.ivLikeView = likeIcon;
        likeIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
        View likeText = Utils.findRequiredView(view, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        callOverDialogFragment.tvLike = Utils.castView(likeText, R.id.tv_like, "field 'tvLike'", TextView.class);
        this.tvLikeView = likeText;
        likeText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
        // flex is the container that populateTags fills with chips and addTag scans.
        callOverDialogFragment.flex = Utils.findRequiredViewAsType(view, R.id.flex, "field 'flex'", FlexboxLayout.class);
        View ensureText = Utils.findRequiredView(view, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
        callOverDialogFragment.tvEnsure = Utils.castView(ensureText, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        this.tvEnsureView = ensureText;
        ensureText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
        callOverDialogFragment.ivGrade = Utils.findRequiredViewAsType(view, R.id.user_grade_level, "field 'ivGrade'", GradeLevelView.class);
        // Only click handling is bound for the report icon.
        View reportView = Utils.findRequiredView(view, R.id.iv_report, "method 'onViewClicked'");
        this.ivReportView = reportView;
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                callOverDialogFragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulls the fragment's thirteen view fields, then detaches the seven click listeners and
        // drops the kept views.
        CallOverDialogFragment callOverDialogFragment = this.target;
        if (callOverDialogFragment != null) {
            this.target = null;
            callOverDialogFragment.ivAnchorHead = null;
            callOverDialogFragment.tvAnchorName = null;
            callOverDialogFragment.btnFollow = null;
            callOverDialogFragment.tvCallTime = null;
            callOverDialogFragment.tvCallConsume = null;
            callOverDialogFragment.tvCharm = null;
            callOverDialogFragment.ivDislike = null;
            callOverDialogFragment.tvDislike = null;
            callOverDialogFragment.ivLike = null;
            callOverDialogFragment.tvLike = null;
            callOverDialogFragment.flex = null;
            callOverDialogFragment.tvEnsure = null;
            callOverDialogFragment.ivGrade = null;
            // Each anonymous listener captures the fragment, so clearing them stops the views from
            // reaching it after unbind.
            this.btnFollowView.setOnClickListener(null);
            this.btnFollowView = null;
            this.ivDislikeView.setOnClickListener(null);
            this.ivDislikeView = null;
            this.tvDislikeView.setOnClickListener(null);
            this.tvDislikeView = null;
            this.ivLikeView.setOnClickListener(null);
            this.ivLikeView = null;
            this.tvLikeView.setOnClickListener(null);
            this.tvLikeView = null;
            this.tvEnsureView.setOnClickListener(null);
            this.tvEnsureView = null;
            this.ivReportView.setOnClickListener(null);
            this.ivReportView = null;
            return;
        }
        // Reached when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
