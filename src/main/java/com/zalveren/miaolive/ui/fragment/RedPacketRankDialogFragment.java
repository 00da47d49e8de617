/*
 * Shows the red packet ranking dialog. The sender's name and photo, the user's own received cash
 * and the rank list all come from arguments. The cash line reads either "not ranked" or a
 * two-style total. The button dismisses the dialog, allowing state loss.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.ui.adapter.RedPacketRankAdapter;
import com.zalveren.miaolive.util.FormatUtil;

import java.util.ArrayList;

/**
 * 红包领取排行榜对话框
 */
public class RedPacketRankDialogFragment extends DialogFragment {


    private void onCloseClicked() {
        dismissAllowingStateLoss();
    }

    public RedPacketRankDialogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title is removed and the window background set before inflating. This relies on the
        // fragment being shown as a dialog, so that getDialog is not null.
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_red_packet_dialog));

        return inflater.inflate(R.layout.dialog_red_packet_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            String nickName = bundle.getString("nickname");
            String photo = bundle.getString("photo");

            TextView nickNameView = view.findViewById(R.id.nickName);
            nickNameView.setSelected(true);
            nickNameView.setText(nickName);
            CircleImageView photoView = view.findViewById(R.id.photo);
            photoView.setImage(photo);

            TextView tvTop = view.findViewById(R.id.tv_top);
            TextView tvRank = view.findViewById(R.id.tv_rank);
            ListView rankList = view.findViewById(R.id.rank_list);

            int cash = bundle.getInt("red_packet_own_cash");
            // Zero cash means the user received nothing. Both lines switch to the "not ranked"
            // texts, with the rank line in white.
            if (cash == 0) {
                tvTop.setText(R.string.not_enter_the_ranking);

                tvRank.setTextColor(Color.WHITE);
                tvRank.setText(R.string.no_cash_received);
            } else {
                tvTop.setText(R.string.total_receive);

                String text = getString(R.string.cash, cash);
                // The split point is length minus 10 in English and length minus 2 otherwise. For
                // a 14-character text that gives 4 or 12. The sizes 24 and 12 and the two colours
                // are passed with it.
                FormatUtil.setTwoStyleText(tvRank, text,
                        AppHolder.getInstance().isEnglish() ? text.length() - 10 : text.length() - 2, 24, 0xffffffff, 12,
                        getResources().getColor(R.color.interaction));
            }

            // The list is passed to the adapter as a raw ArrayList and is null when the key is
            // missing.
            ArrayList data = bundle.getParcelableArrayList("red_packet_rank_list");
            rankList.setAdapter(new RedPacketRankAdapter(getActivity(), data));
        }
        // The close button is wired even when there are no arguments.
        Button closeButton = view.findViewById(R.id.red_packet_rank_btn);
        closeButton.setOnClickListener(v -> onCloseClicked());
    }
}
