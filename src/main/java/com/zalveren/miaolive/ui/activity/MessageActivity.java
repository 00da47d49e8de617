/*
 * Hosts SystemMessageFragment and a lottery entry row. On creation it deletes chat data of type 4
 * for users without VIP charge info, reuses a fragment saved across recreation, and shows the
 * lottery row only when the user's lottery mode is 1. The lottery red dot follows a saved flag
 * that a tap on the row clears. The fragment's red-dot callback stores a zeroed system-message red
 * dot.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.data.ChatDataManager;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.SystemMessageFragment;
import com.zalveren.miaolive.util.CommonUtil;
import com.zalveren.miaolive.util.SpUtil;

/**
 * Shows the system messages and the lottery entry.
 */
public class MessageActivity extends BaseActivity implements SystemMessageFragment.RedDotListener, View.OnClickListener {

    private SystemMessageFragment messageFragment;
    private ImageView redDotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle(R.string.msm_inbox);
        if (!User.get().isVipChargeInfo()) {
            ChatDataManager.getInstance(this).deleteByType(4);
        }

        // Reads back the fragment stored under "FirstFragment", so a recreated activity reuses it
        // instead of making a second one.
        if (savedInstanceState != null)
            messageFragment = (SystemMessageFragment) getSupportFragmentManager().getFragment
                    (savedInstanceState, "FirstFragment");

        if (messageFragment == null)
            messageFragment = new SystemMessageFragment();
        // Set on both a restored and a new fragment, so its callbacks reach this activity
        // instance.
        messageFragment.setRedDotListener(this);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // replace keeps a single fragment in the container.
        fragmentTransaction.replace(R.id.message_fragment, messageFragment);
        fragmentTransaction.commit();

        //Lottery
        redDotView = findViewById(R.id.iv_lottery_red_dot);
        // A true flag means an unread lottery notice and shows the dot; the default false hides
        // it.
        if (!SpUtil.getBoolean("message_lottery_read", false)) {
            redDotView.setVisibility(View.GONE);
        } else {
            redDotView.setVisibility(View.VISIBLE);
        }

        RelativeLayout lottery = findViewById(R.id.layout_lottery);
        lottery.setOnClickListener(this);
        lottery.setVisibility(User.get().getnLotteryMode() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonUtil.saveFragment(getSupportFragmentManager(), outState, messageFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismissRedDot(int position) {
        // The position is not read; the stored red-dot record is reset to all zeros.
        ChatDataManager.getInstance(this).updateSysMessageRedDot(new SysMessageRedDot(0, 0, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_lottery:
                Intent intent = new Intent(this, LotteryCenterActivity.class);
                startActivity(intent);
                // Marks the lottery notice as read so the dot stays hidden the next time this
                // screen opens.
                SpUtil.putBoolean("message_lottery_read", false);
                redDotView.setVisibility(View.GONE);
                break;
        }
    }
}
