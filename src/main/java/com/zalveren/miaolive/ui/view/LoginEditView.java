/*
 * A login input field made of an EditText, a toggle image and a delete image inflated into this
 * layout. A tap on the toggle image flips passwordVisible and reports the new value to the
 * ToggleCallback. Callers reach the child views through the public fields and choose autofill
 * hints and the toggle image through setters.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.ToggleCallback;
import com.zalveren.miaolive.util.KeyboardUtils;

public class LoginEditView extends RelativeLayout {
    /**
     * Public so callers can read and configure the input, toggle and delete views directly.
     */
    public EditText editText;
    public ImageView loginImg2;
    public ImageView delete;

    private boolean passwordVisible;
    private ToggleCallback listener;

    public LoginEditView(Context context) {
        this(context, null);
    }

    public LoginEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_editview, this, true);
        editText = findViewById(R.id.et_input);
        loginImg2 = findViewById(R.id.iv_img2);
        delete = findViewById(R.id.iv_delete);
        KeyboardUtils.disableSelectionMenu(editText);
        // Clicks on the second image act as the visibility toggle.
        loginImg2.setOnClickListener(this::onToggleClick);
    }

    private void onToggleClick(View view) {
        // The flag flips only when a listener is set, so taps before setListener leave
        // passwordVisible unchanged.
        if (listener != null) {
            passwordVisible = !passwordVisible;
            listener.onToggle(passwordVisible);
        }
    }

    public void initImgRes(int resId) {
        // 0 is ignored, so the layout's own image stays.
        if (resId != 0) {
            loginImg2.setImageResource(resId);
        }
    }

    public void setAutoFillHints(int user) {
        // Autofill hints exist only from API 26; on older devices this does nothing. 0 selects the
        // username hint and any other value the password hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (user == 0) {
                editText.setAutofillHints(AUTOFILL_HINT_USERNAME);
            } else {
                editText.setAutofillHints(AUTOFILL_HINT_PASSWORD);
            }
        }
    }

    public void setListener(ToggleCallback listener) {
        this.listener = listener;
    }


}
