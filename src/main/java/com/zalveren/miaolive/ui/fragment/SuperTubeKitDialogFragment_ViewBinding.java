/*
 * Looks up the dialog fragment's views in an inflated layout, stores them in the fragment's
 * fields, and sends clicks on five of them to the fragment's single onClick method. The
 * constructor does all the work once, against the given source view. unbind reverses it by nulling
 * each field it set and detaching the five listeners. After unbind the binding cannot be used
 * again, and calling unbind when the view goes away stops either side from holding on to those
 * views.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class SuperTubeKitDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the binding as already cleared, which is how
     * unbind detects a second call.
     */
    private SuperTubeKitDialogFragment target;

    /**
     * The five clickable views are kept apart from the target's fields, so that unbind can still
     * remove their listeners after those fields have been nulled.
     */
    private View closeTvView;
    private View refreshTvView;
    private View changePushNodeTvView;
    private View changeCdnTvView;
    private View inputIpNodeTvView;

    /**
     * Each Utils.findRequiredView call throws if the id is missing from source, and the quoted
     * text names the field in the message. A layout that lacks any of these views therefore fails
     * here, not at first use. castView and findRequiredViewAsType also check the view's class, so
     * a changed view type shows up at this point too.
     */
    public SuperTubeKitDialogFragment_ViewBinding(final SuperTubeKitDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.closeTv, "field 'closeTv' and method 'onClick'");
        target.closeTv = Utils.castView(view, R.id.closeTv, "field 'closeTv'", TextView.class);
        closeTvView = view;
        // Clicks go through ButterKnife's DebouncingOnClickListener, which drops a click that
        // arrives before it re-enables itself on the main thread, then passes the clicked view to
        // target.onClick. All five clickable views share this one handler on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.refreshTv, "field 'refreshTv' and method 'onClick'");
        target.refreshTv = Utils.castView(view, R.id.refreshTv, "field 'refreshTv'", TextView.class);
        refreshTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are looked up and type-checked in one call, and need no
        // saved reference for unbind beyond nulling the field.
        target.currenPushNodeTv = Utils.findRequiredViewAsType(source, R.id.currenPushNodeTv, "field 'currenPushNodeTv'", TextView.class);
        target.streamNameTv = Utils.findRequiredViewAsType(source, R.id.streamNameTv, "field 'streamNameTv'", TextView.class);
        target.uploadedTrafficTv = Utils.findRequiredViewAsType(source, R.id.uploadedTrafficTv, "field 'uploadedTrafficTv'", TextView.class);
        target.currentCodeRateTv = Utils.findRequiredViewAsType(source, R.id.currentCodeRateTv, "field 'currentCodeRateTv'", TextView.class);
        target.anchorIpTv = Utils.findRequiredViewAsType(source, R.id.anchorIpTv, "field 'anchorIpTv'", TextView.class);
        target.ipAttributionTv = Utils.findRequiredViewAsType(source, R.id.ipAttributionTv, "field 'ipAttributionTv'", TextView.class);
        target.delayTv = Utils.findRequiredViewAsType(source, R.id.delayTv, "field 'delayTv'", TextView.class);
        target.onlinePopulationTv = Utils.findRequiredViewAsType(source, R.id.onlinePopulationTv, "field 'onlinePopulationTv'", TextView.class);
        target.frameLossRateTv = Utils.findRequiredViewAsType(source, R.id.frameLossRateTv, "field 'frameLossRateTv'", TextView.class);
        target.resolvingPowerTv = Utils.findRequiredViewAsType(source, R.id.resolvingPowerTv, "field 'resolvingPowerTv'", TextView.class);
        target.framesNumberTv = Utils.findRequiredViewAsType(source, R.id.framesNumberTv, "field 'framesNumberTv'", TextView.class);
        target.currentAppTv = Utils.findRequiredViewAsType(source, R.id.currentAppTv, "field 'currentAppTv'", TextView.class);
        target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.currentVersionTv, "field 'currentVersionTv'", TextView.class);
        target.liveDurationTv = Utils.findRequiredViewAsType(source, R.id.liveDurationTv, "field 'liveDurationTv'", TextView.class);
        target.availableTimeTv = Utils.findRequiredViewAsType(source, R.id.availableTimeTv, "field 'availableTimeTv'", TextView.class);
        target.shareTimesTv = Utils.findRequiredViewAsType(source, R.id.shareTimesTv, "field 'shareTimesTv'", TextView.class);
        target.roomIpTv = Utils.findRequiredViewAsType(source, R.id.roomIpTv, "field 'roomIpTv'", TextView.class);
        target.agentIpTv = Utils.findRequiredViewAsType(source, R.id.agentIpTv, "field 'agentIpTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.changePushNodeTv, "field 'changePushNodeTv' and method 'onClick'");
        target.changePushNodeTv = Utils.castView(view, R.id.changePushNodeTv, "field 'changePushNodeTv'", TextView.class);
        changePushNodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeCdnTv, "field 'changeCdnTv' and method 'onClick'");
        target.changeCdnTv = Utils.castView(view, R.id.changeCdnTv, "field 'changeCdnTv'", TextView.class);
        changeCdnTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.deviceNameTv, "field 'deviceNameTv'", TextView.class);
        // The layout id here is kitScrollView while the field is scrollView, so renaming either
        // one means updating this line to match.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.kitScrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.inputIpNodeTv, "field 'inputIpNodeTv' and method 'onClick'");
        // Although it is bound with a click handler like the text buttons, this view is cast to
        // EditText, so the layout must declare an EditText or subclass under inputIpNodeTv.
        target.inputIpNodeTv = Utils.castView(view, R.id.inputIpNodeTv, "field 'inputIpNodeTv'", EditText.class);
        inputIpNodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.currenPushNodeRl = Utils.findRequiredViewAsType(source, R.id.currenPushNodeRl, "field 'currenPushNodeRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SuperTubeKitDialogFragment target = this.target;
        // A second call throws IllegalStateException, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field work means a repeated call is rejected even if a later
        // step here throws.
        this.target = null;

        target.closeTv = null;
        target.refreshTv = null;
        target.currenPushNodeTv = null;
        target.streamNameTv = null;
        target.uploadedTrafficTv = null;
        target.currentCodeRateTv = null;
        target.anchorIpTv = null;
        target.ipAttributionTv = null;
        target.delayTv = null;
        target.onlinePopulationTv = null;
        target.frameLossRateTv = null;
        target.resolvingPowerTv = null;
        target.framesNumberTv = null;
        target.currentAppTv = null;
        target.currentVersionTv = null;
        target.liveDurationTv = null;
        target.availableTimeTv = null;
        target.shareTimesTv = null;
        target.roomIpTv = null;
        target.agentIpTv = null;
        target.changePushNodeTv = null;
        target.changeCdnTv = null;
        target.deviceNameTv = null;
        target.scrollView = null;
        target.inputIpNodeTv = null;
        target.currenPushNodeRl = null;

        // Listeners are removed through the kept view references, because the target's fields were
        // nulled above. Without this step, each view would keep its listener and, through its
        // captured target, a reference to the fragment.
        closeTvView.setOnClickListener(null);
        closeTvView = null;
        refreshTvView.setOnClickListener(null);
        refreshTvView = null;
        changePushNodeTvView.setOnClickListener(null);
        changePushNodeTvView = null;
        changeCdnTvView.setOnClickListener(null);
        changeCdnTvView = null;
        inputIpNodeTvView.setOnClickListener(null);
        inputIpNodeTvView = null;
    }
}
