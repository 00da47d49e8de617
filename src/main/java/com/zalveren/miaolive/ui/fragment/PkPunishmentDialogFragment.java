/*
 * Non-cancelable bottom dialog that shows a fixed set of PK punishment labels in a horizontal row;
 * within this class, its confirm button is its only way to close. onCreateDialog turns off
 * back-key and outside-touch cancel, and onStart docks the window at the bottom at full width and
 * content height. onViewCreated attaches the adapter, which reads the punishments array by
 * position.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.databinding.PkPunishBinding;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.CommonUtil;

public class PkPunishmentDialogFragment extends BaseDialogFragment {

    private PkPunishBinding binding;
    private PunishAdapter adapter;
    /**
     * Seven fixed labels, shown in array order with one list item per entry.
     */
    private String[] punishments = {"脸上涂鸦", "摆臀画字", "10个俯卧撑", "空手喝水", "10个蛙跳", "猩猩捶胸", "一口吞食"};

    /**
     * Must run after onCreateView so binding exists; the list scrolls sideways.
     */
    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        adapter = new PunishAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Drops rapid repeat taps; because cancel is disabled, the confirm view is the only path in
     * this class that dismisses the dialog.
     */
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (view.getId() == R.id.confirm) {
            dismissAllowingStateLoss();
        }

    }

    /**
     * Both calls are needed: setCanceledOnTouchOutside stops outside taps on the dialog, and
     * setCancelable(false) on the fragment also blocks the back key.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_punish, container, false);
        binding.setOnClick(this::onClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns early when there is no dialog or window; otherwise the height wraps the content so
     * the sheet fits the one-row list.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.PkPunishDialogAnim;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupList();
    }

    /**
     * Inner class built by PunishAdapter; it looks up the label view once per inflated item.
     */
    class PunishViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public PunishViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }

    private class PunishAdapter extends RecyclerView.Adapter<PunishViewHolder> {

        /**
         * RecyclerView passes positions below getItemCount, so position always indexes inside
         * punishments.
         */
        @Override
        public void onBindViewHolder(PunishViewHolder holder, int position) {
            String punishment = punishments[position];
            holder.label.setText(punishment);
        }

        @Override
        public PunishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent with attachToRoot false, because RecyclerView attaches
            // the item view itself.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_pk_punish, parent, false);
            return new PunishViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when CommonUtil.isAllEmpty reports the array empty, otherwise its length,
            // which is 7 with the current labels.
            return CommonUtil.isAllEmpty(punishments) ? 0 : punishments.length;
        }
    }
}
