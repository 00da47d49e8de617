/*
 * Base-fragment subclass that also serves as a view click listener; its click handler has an empty
 * body.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.view.View;

import com.app.ui.fragment.BaseFragment;

public class Step3CreateLotteryOperateFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public void onClick(View v) {
    }


}
