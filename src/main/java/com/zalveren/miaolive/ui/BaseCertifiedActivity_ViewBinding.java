/*
 * Connects BaseCertifiedActivity's four view fields to views found in source by id, and routes
 * clicks on btn_submit to onViewClicked. unbind clears those fields and the click listener, and
 * calling it a second time throws.
 */
package com.zalveren.miaolive.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class BaseCertifiedActivity_ViewBinding implements Unbinder {
  private BaseCertifiedActivity target;

  private View submitView;

  public BaseCertifiedActivity_ViewBinding(final BaseCertifiedActivity target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, which keeps one tap from
    // starting upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhotoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_tip, "field 'mTvPhotoTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCertifiedActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mRvPhoto = null;
    target.mBtnSubmit = null;
    target.mTvPhotoTip = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
