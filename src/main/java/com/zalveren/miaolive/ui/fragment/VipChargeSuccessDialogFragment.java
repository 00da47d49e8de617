/*
 * Shows a square dialog about a VIP charge, filled from the VipChargePopup in the arguments under
 * "vip_charge_success". The popup's type picks the status text and whether the intro line or the
 * charge button appears. The close button dismisses the dialog; the charge button opens the VIP
 * page in WebActivity and leaves the dialog open.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DomainConfig;

public class VipChargeSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The caller builds the bundle, which should carry the VipChargePopup that onViewCreated
     * reads.
     */
    public static VipChargeSuccessDialogFragment newInstance(Bundle bundle) {
        VipChargeSuccessDialogFragment fragment = new VipChargeSuccessDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_to_charge:
                // The dialog stays open behind the opened page.
                WebActivity.startIntent(getActivity(),
                        DomainConfig.getPayUrl("/vip/vipcontent.html"), "示例VIP");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_charge_success, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width and height are both 65% of the screen width, so the dialog is square.
        applyWindow(Gravity.CENTER, (int) (DensityUtil.getScreenWidth(getActivity()) * 0.65),
                (int) (DensityUtil.getScreenWidth(getActivity()) * 0.65));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        TextView close = view.findViewById(R.id.tv_close);
        TextView chargeIntro = view.findViewById(R.id.tv_charge_intro);
        TextView status = view.findViewById(R.id.tv_status);
        TextView toCharge = view.findViewById(R.id.tv_to_charge);
        if (bundle != null) {
            VipChargePopup vipChargeInfo =
                    (VipChargePopup) bundle.getSerializable("vip_charge_success");
            // Types 1 and 2 show an intro line and type 3 shows the charge button instead; any
            // other type keeps the layout's defaults.
            if (vipChargeInfo.getType() == 1) {//未激活
                status.setText(R.string.vip_no_activate);
                chargeIntro.setVisibility(View.VISIBLE);
                chargeIntro.setText(R.string.vip_no_activate_intro);
            } else if (vipChargeInfo.getType() == 2) {//已到期
                status.setText(R.string.vip_expire);
                chargeIntro.setVisibility(View.VISIBLE);
                // Here the intro text comes from the popup data rather than from a string
                // resource.
                chargeIntro.setText(vipChargeInfo.getChargeinfo());
            } else if (vipChargeInfo.getType() == 3) {
                status.setText(R.string.vip_expire);
                toCharge.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached whether or not arguments were given.
        toCharge.setOnClickListener(this);
        close.setOnClickListener(this);
    }
}
