/*
 * Binds the video fragment's loading text, waiting image, loading and room manager layouts, and
 * cover image view into its fields, and unbind nulls them once. No click listeners are set.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field description if the view is missing or of
    // another type.
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.ivWaiting = Utils.findRequiredViewAsType(source, R.id.iv_waiting, "field 'ivWaiting'", ImageView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llRoomManagerBg = Utils.findRequiredViewAsType(source, R.id.ll_room_manager_bg, "field 'llRoomManagerBg'", LinearLayout.class);
    target.sdCover = Utils.findRequiredViewAsType(source, R.id.sd_bgView, "field 'sdCover'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvLoading = null;
    target.ivWaiting = null;
    target.llLoading = null;
    target.llRoomManagerBg = null;
    target.sdCover = null;
  }
}
