/*
 * Shows a screen titled "喵!" whose content is a new MiaoDebugFragment placed in frame_debug.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.debug.MiaoDebugFragment;

public class MiaoDebugActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_miao_debug);
        setTitle("喵!");

        MiaoDebugFragment miaoDebugFragment = MiaoDebugFragment.Companion.newInstance();

        // commitAllowingStateLoss lets the replace proceed even after state was saved, though it
        // may then be lost on restore.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.frame_debug, miaoDebugFragment).
                commitAllowingStateLoss();

    }
}
