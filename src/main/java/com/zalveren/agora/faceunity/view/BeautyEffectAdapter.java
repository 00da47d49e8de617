package com.zalveren.agora.faceunity.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;

/**
 * The beauty effects (face filter names) of the beauty dialog in a row. The current one is
 * highlighted; a click selects another and reports its name, which the dialog passes on as the
 * beauty mode ("origin" is no filter).
 */
public class BeautyEffectAdapter extends RecyclerView.Adapter<BeautyEffectAdapter.EffectViewHolder> {

    /** The face filter names the effect engine takes as "filter_name". */
    private static final String[] EFFECTS = {"origin", "delta", "electric", "slowlived", "tokyo", "warm"};

    private String effect = EFFECTS[0];
    private OnEffectSelectedListener listener;

    public void setEffect(String effect) {
        this.effect = effect;
        notifyDataSetChanged();
    }

    public void setOnEffectSelectedListener(OnEffectSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The dialog's layout gives the list no layout manager: the effects sit in one row.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_effect_item, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        String name = EFFECTS[position];
        boolean selected = name.equals(effect);
        holder.nameView.setText(name);
        holder.nameView.setSelected(selected);
        holder.nameView.setTextColor(selected ? Color.parseColor("#c460e1") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            effect = name;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onEffectSelected(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return EFFECTS.length;
    }

    public interface OnEffectSelectedListener {
        void onEffectSelected(String effect);
    }

    static class EffectViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_effect_name);
        }
    }
}
