/*
 * A RecyclerView adapter for picking a delay from a list of second counts, each shown as minutes
 * with a suffix. Only one item is selected at a time, held in selectedPosition, which starts at 0.
 * Tapping a checkbox reports the position to the listener, records it and redraws every row, so
 * only that row stays checked.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeRVAdapter extends RecyclerView.Adapter {
    /**
     * Only the minutes field is formatted, so 300 seconds shows "05" and 3600 seconds wraps to
     * "00".
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("mm分钟后", Locale.getDefault());
    OnTimeSelectListener listener;
    int selectedPosition = 0;
    private List<String> timeList;


    public TimeRVAdapter(List<String> list) {
        this.timeList = list;
        // UTC keeps the duration, formatted as epoch milliseconds, from being shifted by the
        // device's zone offset. A half-hour zone would otherwise add 30 minutes.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private void onItemSelected(TimeViewHolder vh, int position, View view) {
        vh.checkBox.setChecked(true);
        // The listener is called before selectedPosition changes, so during the callback the field
        // still holds the old choice.
        if (listener != null) {
            listener.onTimeSelected(position);
        }
        selectedPosition = position;
        // Redrawing every row unchecks the previously selected checkbox.
        notifyDataSetChanged();

    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeViewHolder h = (TimeViewHolder) holder;
        // list entries are seconds
        h.timeText.setText(dateFormat.format(Long.parseLong(timeList.get(position))*1000L));
        h.checkBox.setOnClickListener(view -> onItemSelected(h, position, view));
        // Rows are reused, so the checked state is set from selectedPosition on every bind rather
        // than kept from the last tap.
        h.checkBox.setChecked(position == selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_time_select, parent, false));
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int position);
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        CheckBox checkBox;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time_text);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
