/*
 * Builds in code a white, centred vertical column: a title, then one text line per entry in the
 * "data" map showing that result's lottery id.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.Map;

/**
 * Result of the room lottery draws (room message 20803) in the older room overlay: one line per
 * drawn lottery, taken from the "data" argument (lottery range to its draw result). A tap closes it.
 */
public class DrawLotteryDialogFragment extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dp2px(20);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(inflater.getContext());
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setText(R.string.oldtop_lottery_result);
        root.addView(title);

        // Lines follow the map's own iteration order; the keys are not shown, and an empty or
        // missing map leaves only the title.
        for (DrawLotteryResultModel result : getResults().values()) {
            TextView line = new TextView(inflater.getContext());
            line.setTextColor(Color.DKGRAY);
            line.setText(getString(R.string.oldtop_lottery_drawn, result.getLotId()));
            root.addView(line);
        }
        // Any tap on the column closes it; the state-loss variant lets this run even after the
        // host has saved its state.
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    @SuppressWarnings("unchecked")
    private Map<Integer, DrawLotteryResultModel> getResults() {
        Bundle args = getArguments();
        Object data = args == null ? null : args.getSerializable("data");
        // Anything in "data" that is not a Map, including a missing argument, becomes an empty
        // map. Entries are cast unchecked, so a map holding other value types fails only when the
        // loop reads them.
        return data instanceof Map ? (Map<Integer, DrawLotteryResultModel>) data : java.util.Collections.emptyMap();
    }
}
