/*
 * Binds InputDF's fields to views in a source layout. The input field gets a TextWatcher that
 * forwards only onTextChanged to textChanged, and the OK button gets a debounced click that calls
 * onViewClicked. The views and the watcher are kept so that unbind can detach exactly these
 * listeners and null the target's fields; a second call to unbind throws.
 */
package com.zalveren.miaolive.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.R;

public class InputDF_ViewBinding implements Unbinder {
  private InputDF target;

  private View etInputView;
  private TextWatcher textWatcher;
  private View okButtonView;

  public InputDF_ViewBinding(final InputDF target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the description string goes into the error message.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'textChanged'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    // The view and watcher are kept so that unbind removes this exact listener.
    etInputView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }

      @Override
      public void afterTextChanged(Editable arg0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mtvTitle'", TextView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputDF target = this.target;
    // Clearing the target first makes any later unbind fail on the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvTip = null;
    target.mtvTitle = null;
    target.mTvTopTitle = null;

    ((TextView) etInputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etInputView = null;

    // Detaches the click listener so that the button no longer refers to the target.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
