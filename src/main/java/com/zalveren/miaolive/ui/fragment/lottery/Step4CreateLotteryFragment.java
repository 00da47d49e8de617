/*
 * Presents a list of lottery duration choices and reports which one is picked. On view creation it
 * reads the LOTTERY_TIME_CONFIG entry and splits its comma-separated data into values that fill a
 * single-choice RecyclerView. The chosen value is kept in selectedTime for getSelectedTime. Clicks
 * on ck1 to ck3 and btn_next go through onClick to the LotteryStepListener, and isRapidClick
 * throttles btn_next.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.FragmentCreateLotteryStep4Binding;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.SwitchId;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Step4CreateLotteryFragment extends BaseFragment implements View.OnClickListener {

    private LotteryStepListener navigator;
    /**
     * Config value of the chosen row, parsed as a long and narrowed to int; stays 0 when no time
     * config exists.
     */
    private int selectedTime;
    private FragmentCreateLotteryStep4Binding binding;
    /**
     * Time of the last accepted btn_next click in epoch milliseconds; it starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_lottery_step4, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting a listener, even null, marks the root clickable, so taps on empty parts of this
        // page are consumed instead of reaching views beneath it.
        binding.getRoot().setOnClickListener(null);
        binding.setClick(this);
        BaseConfig timeConfig = ConfigManager.getInstance().getConfig(SwitchId.LOTTERY_TIME_CONFIG);
        if (timeConfig != null) {
            binding.tvTimeTitle.setText(timeConfig.getName());
            // An empty data string yields one empty element, and parseLong below then throws
            // NumberFormatException; values beyond int range wrap when cast.
            final String[] timeConfigs = timeConfig.getData().split(",");
            // Defaults to the first entry, matching the adapter's initial selectedPosition of 0.
            selectedTime = (int) Long.parseLong(timeConfigs[0]);
            TimeConfigAdapter adapter = new TimeConfigAdapter(Arrays.asList(timeConfigs));
            // The adapter list is backed by this same array, so the reported position indexes
            // timeConfigs directly.
            adapter.setListener(index -> selectTime(timeConfigs, index));
            binding.rvTime.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.rvTime.setAdapter(adapter);
            binding.btnNext.setOnClickListener(this);
        }
    }

    private void selectTime(String[] times, int index) {
        selectedTime = (int) Long.parseLong(times[index]);
    }

    public void setStepListener(LotteryStepListener navigator) {
        this.navigator = navigator;
    }

    /**
     * setStepListener must be called before any click arrives. A click toggles the CheckBox before
     * this runs, so setChecked(true) keeps a re-tapped box checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ck1:
                navigator.pop(1);
                binding.ck1.setChecked(true);
                break;
            case R.id.ck2:
                navigator.pop(2);
                binding.ck2.setChecked(true);
                break;
            case R.id.ck3:
                navigator.pop(3);
                binding.ck3.setChecked(true);
                break;
            case R.id.btn_next:
                if (!isRapidClick()) {
                    navigator.handle(5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only accepted clicks update lastClickTime, so the 5000 ms window counts from the last click
     * let through: clicks at 0, 3000 and 5000 ms are accepted, rejected and accepted.
     */
    public boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastClickTime;
        if (interval < 5000) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    public int getSelectedTime() {
        return selectedTime;
    }

    public static class TimeConfigAdapter extends RecyclerView.Adapter {
        private List<String> items;
        /**
         * Formats only the minute-of-hour field of a millisecond value; UTC adds no zone offset to
         * shift it, so 300 seconds shows "05分钟后" and 3600 wraps to "00".
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm分钟后", Locale.getDefault());

        public interface ItemCheckListener {
            void check(int position);
        }

        ItemCheckListener listener;

        public void setListener(ItemCheckListener listener) {
            this.listener = listener;
        }

        public TimeConfigAdapter(List<String> items) {
            this.items = items;
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TimeConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_config, parent, false));
        }

        /**
         * Position whose CheckBox is checked on bind; starts at the first row.
         */
        int selectedPosition = 0;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TimeConfigViewHolder viewHolder = (TimeConfigViewHolder) holder;
            viewHolder.timeText.setText(dateFormat.format(Long.parseLong(items.get(position)) * 1000));
            // The captured position stays current because every selection calls
            // notifyDataSetChanged, which rebinds each visible row.
            viewHolder.checkBox.setOnClickListener(view -> onItemClicked(viewHolder, position, view));
            viewHolder.checkBox.setChecked(position == selectedPosition);
        }

        /**
         * Checks the tapped box at once and reports the position. It then rebinds all rows, so
         * setChecked in onBindViewHolder clears every other box, giving single selection.
         */
        private void onItemClicked(TimeConfigViewHolder holder, int position, View view) {
            holder.checkBox.setChecked(true);
            if (listener != null) {
                listener.check(position);
            }
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class TimeConfigViewHolder extends RecyclerView.ViewHolder {
            TextView timeText;
            CheckBox checkBox;

            public TimeConfigViewHolder(View itemView) {
                super(itemView);
                timeText = itemView.findViewById(R.id.tv_5);
                checkBox = itemView.findViewById(R.id.ck_5);
            }
        }
    }
}
