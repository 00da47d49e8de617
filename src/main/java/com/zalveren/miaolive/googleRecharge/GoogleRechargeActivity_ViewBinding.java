/*
 * Binds three views of a recharge screen to fields of its activity, then clears them again. The
 * constructor looks up each view by id under the given root view and assigns it to the activity.
 * unbind must come after the constructor and may run only once. It nulls the same three fields.
 */
package com.zalveren.miaolive.googleRecharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.view.ConvenientBanner;

public class GoogleRechargeActivity_ViewBinding implements Unbinder {
  private GoogleRechargeActivity target;

  public GoogleRechargeActivity_ViewBinding(GoogleRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name goes into that error message.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", SimpleDraweeView.class);
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", TextView.class);
    target.rechargeBanner = Utils.findRequiredViewAsType(source, R.id.rechargeBanner, "field 'rechargeBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    GoogleRechargeActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.coinNum = null;
    target.rechargeBanner = null;
  }
}
