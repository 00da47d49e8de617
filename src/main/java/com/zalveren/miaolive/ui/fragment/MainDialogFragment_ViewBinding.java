package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.CountAnimatorView;

/**
 * Binds MainDialogFragment's views. Five of them forward clicks to target.onClick; the rest are
 * plain field bindings.
 */
public class MainDialogFragment_ViewBinding implements Unbinder {
  private MainDialogFragment target;

  private View tvUserIdxView;

  private View ivCloseView;

  private View anchorPublicView;

  private View ivPrivateAnchorView;

  private View onlineCountView;

  public MainDialogFragment_ViewBinding(final MainDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type. This
    // binding therefore fails at construction, not on first use.
    view = Utils.findRequiredView(source, R.id.tv_userIdx, "field 'tv_userIdx' and method 'onClick'");
    target.tv_userIdx = Utils.castView(view, R.id.tv_userIdx, "field 'tv_userIdx'", TextView.class);
    tvUserIdxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field-only views get no listener, so they are not kept for unbind().
    target.llWater = Utils.findRequiredViewAsType(source, R.id.ll_water, "field 'llWater'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_public_anchor, "field 'anchorView' and method 'onClick'");
    target.anchorView = Utils.castView(view, R.id.sd_public_anchor, "field 'anchorView'", AnchorView.class);
    anchorPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.anchorRecycleView = Utils.findRequiredViewAsType(source, R.id.anchor_recycleView, "field 'anchorRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_private_anchor, "field 'ivPrivateAnchor' and method 'onClick'");
    target.ivPrivateAnchor = Utils.castView(view, R.id.iv_private_anchor, "field 'ivPrivateAnchor'", ImageView.class);
    ivPrivateAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tvOnlineCount'", TextView.class);
    target.countAnimatorView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'countAnimatorView'", CountAnimatorView.class);
    // This row has no field in the fragment, only the click handler. Its view is reachable only
    // through onlineCountView.
    view = Utils.findRequiredView(source, R.id.ll_online_count, "method 'onClick'");
    onlineCountView = view;
    // This is the shared handler, so onClick has to switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainDialogFragment target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_userIdx = null;
    target.llWater = null;
    target.ivClose = null;
    target.anchorView = null;
    target.anchorRecycleView = null;
    target.ivPrivateAnchor = null;
    target.tvOnlineCount = null;
    target.countAnimatorView = null;

    // Removing the listeners drops each view's reference back to the fragment.
    tvUserIdxView.setOnClickListener(null);
    tvUserIdxView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    anchorPublicView.setOnClickListener(null);
    anchorPublicView = null;
    ivPrivateAnchorView.setOnClickListener(null);
    ivPrivateAnchorView = null;
    onlineCountView.setOnClickListener(null);
    onlineCountView = null;
  }
}
