package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.model.Recharge;
import com.zalveren.miaolive.ui.activity.OrderActivity;

import java.util.List;

/**
 * Coin packs of the older recharge screen (RechargeActivity): coins and price per row; a tap opens
 * the order screen for that pack ("pay_cash" the price, "pay_coin" the coins).
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.Holder> {

    private final Context context;
    private final List<Recharge> items;

    public RechargeAdapter(Context context, List<Recharge> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Recharge recharge = items.get(position);
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("pay_cash", recharge.getCash());
            intent.putExtra("pay_coin", coinsOf(recharge));
            context.startActivity(intent);
        });
        return holder;
    }

    /** The coin count in the pack's coin text ("1000 coins" gives 1000), 0 if there is none. */
    private static int coinsOf(Recharge recharge) {
        String text = recharge.getVirtualCashView();
        if (text == null) {
            return 0;
        }
        String digits = text.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Recharge recharge = items.get(position);
        holder.coin.setText(recharge.getVirtualCashView());
        holder.price.setText(recharge.getCashView());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView coin;
        final TextView price;

        Holder(View view) {
            super(view);
            coin = view.findViewById(R.id.tvRechargeCoin);
            price = view.findViewById(R.id.tvRechargePrice);
        }
    }
}
