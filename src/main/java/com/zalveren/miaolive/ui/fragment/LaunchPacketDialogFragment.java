/*
 * Dialog for sending a red packet. It shows the minimum amount read from the RED_PACKET_PRICE
 * switch and checks the typed amount against it. When the amount passes, it closes itself and
 * sends the amount through BaseSocket.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.BaseSocket;
import com.tg.base.util.ToastUtils;

public class LaunchPacketDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText contentEdit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_red_packet_dialog:
                dismiss();
                break;
            case R.id.send_red_packet:

                // The switch value is parsed as an int on each tap, and a value that is not a
                // plain integer makes parseInt throw.
                int i = Integer.parseInt(AppConfigManager.getInstance().getSwitchData(SwitchId.RED_PACKET_PRICE));
                if (getActivity() == null) {
                    return;
                }
                // Emptiness is tested first, so parseInt never sees empty text; with a minimum of
                // 10, typing 5 shows the toast with 10, and 10 or more passes.
                if (TextUtils.isEmpty(contentEdit.getText()) || Integer.parseInt(contentEdit.getText().toString()) < i) {
                    ToastUtils.showText(getString(R.string.amount_more_0, i));
                    return;
                }
                // The dialog closes before the amount is sent.
                dismiss();
                BaseSocket.getInstance().sendRedPackage(Integer.parseInt(contentEdit.getText().toString()));
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup happens here, before the content is inflated, because a window feature must
        // be requested before content is added; the keyboard is also asked to show when the dialog
        // opens.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.pop_ems_info));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return inflater.inflate(R.layout.dialog_launch_packet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeImg = view.findViewById(R.id.close_red_packet_dialog);
        TextView tvRedPacketPrice = view.findViewById(R.id.red_packet_price);
        contentEdit = view.findViewById(R.id.red_packet_count);
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing any text that starts with 0 keeps leading zeros out, so typing 0 first
                // leaves the field empty; setText fires the watcher again, and it stops there
                // because empty text does not start with 0.
                if (s.toString().startsWith("0")) contentEdit.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ImageView sendRedPacket = view.findViewById(R.id.send_red_packet);
        // The label shows the raw switch string as the minimum price.
        tvRedPacketPrice.setText(getString(R.string.price_red_packet, AppConfigManager.getInstance().getSwitchData(SwitchId.RED_PACKET_PRICE)));

        closeImg.setOnClickListener(this);
        sendRedPacket.setOnClickListener(this);
    }
}
