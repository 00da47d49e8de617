/*
 * A full-window translucent dialog whose tip formats the PHOTO_COINS config value, offering
 * recharge, a level web page or cancel. Clicks from five views go to onClick. The recharge button
 * branches on User.get().isTourist(): tourists get TouristBindDialogFragment through
 * rechargeListener, and everyone else is logged to analytics and sent to RechargeH5Activity. Both
 * branches then dismiss.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class RechargePhotosDialogFragment extends BaseDialogFragment implements View.OnClickListener{

    /**
     * The lambda calls getActivity() only when clicked, so it uses whichever activity is attached
     * at that moment.
     */
    private View.OnClickListener rechargeListener = v -> TouristBindDialogFragment.show(getActivity());


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_recharge_photos, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Same translucent, full-window dialog setup as the buy-photos dialog, with the status bar
        // made translucent on API 19 and up.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.rl_content).setOnClickListener(this);
        // ll_content is registered but falls to default in onClick, so its taps are swallowed,
        // while rl_content taps close the dialog.
        view.findViewById(R.id.ll_content).setOnClickListener(this);
        view.findViewById(R.id.tv_go_imperial).setOnClickListener(this);
        view.findViewById(R.id.tv_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        TextView announcementTip = view.findViewById(R.id.tv_announcement_tip);
        announcementTip.setText(getString(R.string.announcement_tip2, ConfigManager.getInstance().getValue(SwitchId.PHOTO_COINS)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_imperial:
                Intent goImperial = new Intent(getActivity(), WebActivity.class);
                goImperial.putExtra("web_type", "web_level");
                // The level page opens without dismissing, so the dialog remains when the user
                // comes back.
                startActivity(goImperial);

                break;

            case R.id.rl_content:
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_recharge:
                //充值
                boolean tourist = User.get().isTourist();
                // Tourists go to rechargeListener, which opens account binding, instead of the
                // recharge page.
                if (tourist) {
                    //游客模式
                    if (null != rechargeListener) {
                        rechargeListener.onClick(view);
                    }
                } else {
                    // The analytics event is sent only for non-tourists, before the recharge page
                    // opens.
                    MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }

                // Dismiss runs on both branches, after the bind dialog or recharge page has been
                // started from the still-attached activity.
                dismiss();

                break;

            default:
                break;
        }
    }
}
