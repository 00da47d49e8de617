/*
 * Shows a recharge prompt built from the VipSysChargeInfo in the arguments. Type 1 describes a VIP
 * offer and shows the user's own level; any other type describes a required level held in para2.
 * Numbers inside the formatted strings are coloured gold by spans set at fixed character offsets,
 * so each offset must match where the placeholder sits in its string resource. The recharge button
 * logs an analytics event and opens RechargeH5Activity with parameters that depend on the type.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.util.LevelResources;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VipSysChargeInfo;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

public class VipChargeSystemDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set in onViewCreated from the arguments and read again by onClick.
     */
    private VipSysChargeInfo info;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Allowing state loss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_recharge:
                MobclickAgent.onEvent(getActivity(), info.getType() == 1 ? "recharge_stay_click" : "recharge_storage_click");
                // For type 1 the activity gets para3 and the user's current level; for other types
                // para1 and para2 pass through as they are.
                int para1 = info.getType() == 1 ? info.getPara3() : info.getPara1();
                int para2 = info.getType() == 1 ? User.get().getLevel() : info.getPara2();
                startActivity(RechargeH5Activity.getIntent(getActivity(), info.getType(), para1, para2, false));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_charge_system, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 90% by 80% of the screen width.
        applyWindow(Gravity.CENTER, (int) (DensityUtil.getScreenWidth(getActivity()) * 0.9),
                (int) (DensityUtil.getScreenWidth(getActivity()) * 0.8));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView vipText = view.findViewById(R.id.tv_vip);
        TextView vipNum = view.findViewById(R.id.tv_vip_num);
        ImageView close = view.findViewById(R.id.close);
        TextView recharge = view.findViewById(R.id.tv_recharge);
        ImageView levelIcon = view.findViewById(R.id.tv_level_icon);
        TextView tvLevel = view.findViewById(R.id.tv_level);
        Bundle bundle = getArguments();
        if (bundle != null) {
            info = (VipSysChargeInfo) bundle.getSerializable("vip_charge_info");
            if (info.getType() == 1) {
                String vip = String.format(getResources().getString(R.string.vip_charge_system_vip),
                        info.getPara1());
                SpannableString vipSp = new SpannableString(vip);
                // The offsets assume 8 characters before para1 in the formatted text. Example:
                // para1 = 1200 has 4 digits, so characters 0 to 8 are white, 8 to 12 gold, and
                // white resumes from 12 to the end.
                vipSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 8,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                vipSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 8,
                        String.valueOf(info.getPara1()).length() + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                vipSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                        String.valueOf(info.getPara1()).length() + 8, vip.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                String fb = String.format(getResources().getString(R.string.vip_charge_system_amount),
                        info.getPara2());
                SpannableString fbSp = new SpannableString(fb);
                // Same white, gold, white pattern, with a 7-character prefix before para2.
                fbSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 7,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                fbSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 7,
                        String.valueOf(info.getPara2()).length() + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                fbSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                        String.valueOf(info.getPara2()).length() + 7, fb.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                String rechargeText = String.format(getResources().getString(R.string.vip_charge_system_form),
                        info.getPara3());
                vipText.setText(vipSp);
                vipNum.setText(fbSp);
                recharge.setText(rechargeText);
                // Type 1 shows the icon and name of the user's own level.
                levelIcon.setImageResource(LevelResources.getLevelIcon(User.get().getLevel()));
                tvLevel.setText(String.format(getResources().getString(R.string.vip_charge_system_level), LevelResources.getLevelName(User.get().getLevel())));
            } else {
                String level = String.format(getString(R.string.recharge_system_level),
                        info.getPara1());
                SpannableString fbSp = new SpannableString(level);
                // Here the prefix before para1 is 5 characters long.
                fbSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 5,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                fbSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 5,
                        String.valueOf(info.getPara1()).length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                fbSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                        String.valueOf(info.getPara1()).length() + 5, level.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // The level text can vary in length, so its length sets where the gold span ends
                // after the 3-character prefix.
                String anchorLevel = LevelResources.getLevelText(info.getPara2());
                String rechargeHint = String.format(getResources().getString(R.string.recharge_system_anchor_level), anchorLevel);
                SpannableString rechargeSp = new SpannableString(rechargeHint);
                rechargeSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                rechargeSp.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 3,
                        anchorLevel.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                rechargeSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                        anchorLevel.length() + 3, rechargeHint.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                String btnText = getResources().getString(R.string.recharge_system_btn_text);

                vipText.setText(fbSp);
                vipNum.setText(rechargeSp);
                recharge.setText(btnText);
                // Other types show the icon and name of the level in para2, the same level the
                // hint names.
                levelIcon.setImageResource(LevelResources.getLevelIcon(info.getPara2()));
                tvLevel.setText(String.format(getResources().getString(R.string.recharge_system_level_name),
                        LevelResources.getLevelName(info.getPara2())));
            }
        }
        close.setOnClickListener(this);
        recharge.setOnClickListener(this);
    }
}
