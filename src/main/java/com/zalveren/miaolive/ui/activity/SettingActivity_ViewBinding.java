/*
 * Connects SettingActivity to its layout. Seven views (three switches, an update entry, a divider
 * line, an about entry and the auto-renew container) are stored in the activity's fields. Eleven
 * views get debounced click listeners that all call the same target.onClick with the clicked view.
 * Each clicked view is kept in a binder field so unbind can remove its listener. unbind clears the
 * seven fields and eleven listeners, and throws if called a second time.
 */
package com.zalveren.miaolive.ui.activity;

import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.Line;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Kept only so unbind can detach the listener from each clickable view; nine of these views
     * are not stored in the activity at all.
     */
    private View checkUpdateView;
    private View aboutView;
    private View rlNotifyLiveView;
    private View rlMessageFilterView;
    private View fontSizeView;
    private View clearCacheView;
    private View voteView;
    private View rlAutoRenewView;
    private View logoutView;
    private View securityView;
    private View tvKidView;

    /**
     * Each required lookup throws an exception naming the field or method if the id is absent from
     * view or the type does not match. A layout change that drops or retypes one of these ids
     * therefore fails here instead of leaving a null field.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View view) {
        this.target = target;

        View view2;
        target.notifyLive = Utils.findRequiredViewAsType(view, R.id.notify_live, "field 'notifyLive'", SwitchCompat.class);
        target.messageFilter = Utils.findRequiredViewAsType(view, R.id.message_filter, "field 'messageFilter'", SwitchCompat.class);
        // mSwAutoRenew and the layoutAutoRenew container are bound separately from rl_autoRenew,
        // whose click goes to onClick.
        target.mSwAutoRenew = Utils.findRequiredViewAsType(view, R.id.sw_autoRenew, "field 'mSwAutoRenew'", SwitchCompat.class);
        view2 = Utils.findRequiredView(view, R.id.check_update_layout, "field 'tvUpdate' and method 'onClick'");
        target.tvUpdate = Utils.castView(view2, R.id.check_update_layout, "field 'tvUpdate'", TextView.class);
        this.checkUpdateView = view2;
        // Every listener forwards to the one onClick method, so SettingActivity.onClick must tell
        // the eleven sources apart by the view it receives.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Field-only views get no listener and so need no binder field.
        target.updateLine = Utils.findRequiredViewAsType(view, R.id.update_line, "field 'updateLine'", Line.class);
        view2 = Utils.findRequiredView(view, R.id.about_layout, "field 'aboutLayout' and method 'onClick'");
        target.aboutLayout = Utils.castView(view2, R.id.about_layout, "field 'aboutLayout'", TextView.class);
        this.aboutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutAutoRenew = Utils.findRequiredViewAsType(view, R.id.layout_auto_renew, "field 'layoutAutoRenew'", LinearLayout.class);
        // From here on the views are click-only: found without a cast, since only
        // setOnClickListener is called on them.
        view2 = Utils.findRequiredView(view, R.id.rl_notify_live, "method 'onClick'");
        this.rlNotifyLiveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.rl_message_filter, "method 'onClick'");
        this.rlMessageFilterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.font_size, "method 'onClick'");
        this.fontSizeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.clear_cache_layout, "method 'onClick'");
        this.clearCacheView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.vote_layout, "method 'onClick'");
        this.voteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.rl_autoRenew, "method 'onClick'");
        this.rlAutoRenewView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.logout, "method 'onClick'");
        this.logoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.security_layout, "method 'onClick'");
        this.securityView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last clickable view; adding another needs a new binder field, a listener here and a
        // matching removal in unbind.
        view2 = Utils.findRequiredView(view, R.id.tv_kid, "method 'onClick'");
        this.tvKidView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields and then the listeners, which capture target, lets
        // the activity and its views be released after unbind.
        target.notifyLive = null;
        target.messageFilter = null;
        target.mSwAutoRenew = null;
        target.tvUpdate = null;
        target.updateLine = null;
        target.aboutLayout = null;
        target.layoutAutoRenew = null;

        // Each listener is removed before its reference is dropped; these fields are set for every
        // view during construction, because a failed lookup throws instead of returning.
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        rlNotifyLiveView.setOnClickListener(null);
        rlNotifyLiveView = null;
        rlMessageFilterView.setOnClickListener(null);
        rlMessageFilterView = null;
        fontSizeView.setOnClickListener(null);
        fontSizeView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        voteView.setOnClickListener(null);
        voteView = null;
        rlAutoRenewView.setOnClickListener(null);
        rlAutoRenewView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        securityView.setOnClickListener(null);
        securityView = null;
        tvKidView.setOnClickListener(null);
        tvKidView = null;
    }
}
