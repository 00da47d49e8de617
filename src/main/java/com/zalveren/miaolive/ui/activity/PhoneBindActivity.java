package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The phone screen in binding mode: opened where an action needs a bound phone (H5 pages through
 * JsInjection.openPhoneBind, certification, the room's recharge). DialogUtil starts it by class
 * name without extras, which also means binding.
 */
public class PhoneBindActivity extends PhoneActivity {

    public static final String ACTION_BIND = "bind";
    /** The callers' flag, passed on as an extra; every current caller passes false. */
    public static final String EXTRA_FORCE = "force_bind";

    public static void startActivity(Context context, boolean force) {
        Intent intent = new Intent(context, PhoneBindActivity.class);
        intent.putExtra(PHONE_ACTION, ACTION_BIND);
        intent.putExtra(EXTRA_FORCE, force);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getAction() {
        String action = super.getAction();
        return action != null ? action : ACTION_BIND;
    }
}
