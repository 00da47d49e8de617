/*
 * Collects a real name, a phone number and, for nation type 0, an ID card number, checks them,
 * then starts ManMadeAuthFinishActivity with the values as extras. The nationType field is the
 * shared state: setNationType shows or hides the ID card row and swaps the hint text, and onClick
 * reads the field to decide which checks run and what goes into the intent. The type starts at 0.
 * Overseas channels switch it to 1 when the view is created, and the user can change it from a
 * context menu on the selector row. A HuManAuthSuccessInfo event with its flag set closes the
 * hosting activity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.util.ToastUtils;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.ui.activity.ManMadeAuthFinishActivity;
import com.zalveren.miaolive.util.AppChannel;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.FormatUtil;
import com.zalveren.miaolive.util.IdCardUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManMadeAuthFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout typeSelector, idCardLayout;
    private EditText realNameInput, idCardInput, phoneInput;
    private TextView hintText;
    // nationType: 0: 中国用户；1：国际用户
    private int nationType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.manmade_auth_layout, container, false);
    }

    /**
     * This runs on the main thread; events whose flag is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuManAuthSuccessInfo huManAuthSuccessInfo) {
        if (huManAuthSuccessInfo.isFlag()) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearDisposables();
        typeSelector = view.findViewById(R.id.rl_switcher);
        idCardLayout = view.findViewById(R.id.rl_idcard);
        hintText = view.findViewById(R.id.tv_hint);
        realNameInput = view.findViewById(R.id.et_real_name);
        idCardInput = view.findViewById(R.id.et_idcard);
        phoneInput = view.findViewById(R.id.et_phone_number);
        Button nextButton = view.findViewById(R.id.btn_next);

        typeSelector.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Registering the selector for a context menu lets the showContextMenu call in onClick
        // open it, and a long press on the row opens it too.
        registerForContextMenu(typeSelector);

        // Other channels keep type 0, and the ID card row keeps the visibility set in the layout.
        if (AppChannel.isOverseasOrMoreIn()) {
            setNationType(1);
        }
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.manmade_auth_publish_context_menu, menu);
        // Each menu item gets this listener, so a selection goes straight to
        // onContextItemSelected. Returning true marks the click as handled.
        MenuItem.OnMenuItemClickListener listener = item -> {
            onContextItemSelected(item);
            return true;
        };
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(listener);
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.publish_item_normal:
                setNationType(0);
                break;
            case R.id.publish_item_huoren:
                setNationType(1);
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Type 0 shows the ID card row with the mainland hint. Any other value hides the row and shows
     * the overseas hint. The field always ends up equal to the argument.
     */
    private void setNationType(int nationType) {
        if (nationType == 0) {
            idCardLayout.setVisibility(View.VISIBLE);
            hintText.setText(R.string.human_auth_hint_china);
            this.nationType = 0;
        } else {
            idCardLayout.setVisibility(View.GONE);
            hintText.setText(R.string.human_auth_hint_out);
            this.nationType = 1;
        }
        this.nationType = nationType;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickThrottle reports as rapid is dropped before any branch runs.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_switcher:
                typeSelector.showContextMenu();
                break;
            case R.id.btn_next:
                String realName = realNameInput.getText().toString();
                // Spaces are stripped before any check, so "12 34" is checked and sent as "1234".
                String phone = phoneInput.getText().toString().replace(" ", "");
                String idcard = idCardInput.getText().toString();

                // Checks run in a fixed order, and the first failure stops submission with a
                // single message. Name and phone must be non-empty for every type. Only type 0
                // then needs a non-empty ID card, a valid ID card and a well-formed phone number.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showStringRes(R.string.human_auth_real_empty_error);
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showStringRes(R.string.human_auth_phone_empty_error);
                    return;
                }
                //国际用户不需要验证身份证和手机号
                if (nationType == 0) {
                    if (TextUtils.isEmpty(idcard)) {
                        ToastUtils.showStringRes(R.string.human_auth_id_card_empty_error);
                        return;
                    }

                    //校验身份证
                    if (!IdCardUtil.checkIdCard(getActivity(), idcard)) {
                        return;
                    }
                    if (!FormatUtil.isPhoneNumber(phone)) {
                        ToastUtils.showStringRes(R.string.human_auth_phone_error_tip);
                        return;
                    }
                }

                //去认证
                Intent nextIntent = new Intent(getActivity(), ManMadeAuthFinishActivity.class);
                // nation is 1 for type 0 and 0 otherwise, and it only controls the ID card extra.
                // The "nation" extra carries nationType itself, so type 1 sends nation 1 with an
                // empty idCardNum.
                final int nation = nationType == 0 ? 1 : 0;
                nextIntent.putExtra("nation", nationType);
                nextIntent.putExtra("realName", realName);
                nextIntent.putExtra("phoneNum", phone);
                nextIntent.putExtra("idCardNum", nation != 0 ? idcard : "");
                startActivity(nextIntent);
                break;
        }
    }
}
