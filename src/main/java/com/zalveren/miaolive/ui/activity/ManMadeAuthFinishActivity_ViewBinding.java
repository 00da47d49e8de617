/*
 * Connects ManMadeAuthFinishActivity to its layout. The constructor finds each required view in
 * source, stores typed references in the activity's fields, and gives six clickable views
 * debounced listeners that all call target.onClick(v). Those views are also kept in this object so
 * that unbind can detach their listeners. unbind clears the activity's fields and the listeners,
 * and may run only once; a second call throws.
 */
package com.zalveren.miaolive.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.miaolive.R;

public class ManMadeAuthFinishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ManMadeAuthFinishActivity target;

    /**
     * Held only so unbind can remove the click listeners. submitAuth and determine have no
     * activity field, so these are their only references here.
     */
    private View idCardTypeRlView;
    private View ivFrontView;
    private View ivBehindView;
    private View ivEndView;
    private View submitAuthView;
    private View determineView;

    public ManMadeAuthFinishActivity_ViewBinding(ManMadeAuthFinishActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type. A layout that drops one of these views therefore fails here at
        // bind time.
        target.idCardType = Utils.findRequiredViewAsType(source, R.id.idcard_type, "field 'idCardType'", TextView.class);
        // Looked up once and then cast, because the same instance both fills the field and
        // receives the click listener.
        View rl_idcardtype = Utils.findRequiredView(source, R.id.rl_idcardtype, "field 'idCardTypeRl' and method 'onClick'");
        target.idCardTypeRl = Utils.castView(rl_idcardtype, R.id.rl_idcardtype, "field 'idCardTypeRl'", RelativeLayout.class);
        this.idCardTypeRlView = rl_idcardtype;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so
        // one tap reaches onClick once.
        rl_idcardtype.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        target.idCardEt = Utils.findRequiredViewAsType(source, R.id.edit_idcard, "field 'idCardEt'", EditText.class);
        View iv_front = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onClick'");
        target.ivFront = Utils.castView(iv_front, R.id.iv_front, "field 'ivFront'", SimpleDraweeView.class);
        this.ivFrontView = iv_front;
        iv_front.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        View iv_behind = Utils.findRequiredView(source, R.id.iv_behind, "field 'ivBehind' and method 'onClick'");
        target.ivBehind = Utils.castView(iv_behind, R.id.iv_behind, "field 'ivBehind'", SimpleDraweeView.class);
        this.ivBehindView = iv_behind;
        iv_behind.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        View iv_end = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onClick'");
        target.ivEnd = Utils.castView(iv_end, R.id.iv_end, "field 'ivEnd'", SimpleDraweeView.class);
        this.ivEndView = iv_end;
        iv_end.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        target.inAuthLayout = Utils.findRequiredViewAsType(source, R.id.ll_inauth, "field 'inAuthLayout'", LinearLayout.class);
        target.authSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_authsuccess, "field 'authSuccessLayout'", LinearLayout.class);
        // Bound for clicks only: the description names just the method, and nothing is assigned on
        // target.
        View submitAuth = Utils.findRequiredView(source, R.id.submitAuth, "method 'onClick'");
        this.submitAuthView = submitAuth;
        submitAuth.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
        View determine = Utils.findRequiredView(source, R.id.determine, "method 'onClick'");
        this.determineView = determine;
        determine.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    }

    @Override
    public void unbind() {
        ManMadeAuthFinishActivity target = this.target;
        // A second unbind finds target null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.idCardType = null;
        target.idCardTypeRl = null;
        target.idCardEt = null;
        target.ivFront = null;
        target.ivBehind = null;
        target.ivEnd = null;
        target.inAuthLayout = null;
        target.authSuccessLayout = null;
        // Removing each listener drops that listener's reference to the activity before the view
        // field is cleared.
        idCardTypeRlView.setOnClickListener(null);
        idCardTypeRlView = null;
        ivFrontView.setOnClickListener(null);
        ivFrontView = null;
        ivBehindView.setOnClickListener(null);
        ivBehindView = null;
        ivEndView.setOnClickListener(null);
        ivEndView = null;
        submitAuthView.setOnClickListener(null);
        submitAuthView = null;
        determineView.setOnClickListener(null);
        determineView = null;
    }
}
