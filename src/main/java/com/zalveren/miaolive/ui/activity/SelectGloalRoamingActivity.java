package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.zalveren.miaolive.R;

import butterknife.ButterKnife;

/**
 * Region (country calling code) picker of the phone login and password pages. A tap on a region
 * returns its code, e.g. "+86", as the result extra "data".
 */
public class SelectGloalRoamingActivity extends BaseActivity {

    RecyclerView mRv;
    IndexBar mIndexBar;
    TextView mTvSideBarHint;

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.select_roaming_title).setShowBack(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gloal_roaming);
        ButterKnife.bind(this);
        final String[] regions = getResources().getStringArray(R.array.global_roaming_regions);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setPadding(40, 30, 40, 30);
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String region = regions[position];
                ((TextView) holder.itemView).setText(region);
                holder.itemView.setOnClickListener(v -> select(region));
            }

            @Override
            public int getItemCount() {
                return regions.length;
            }
        });
    }

    /**
     * Each entry reads "name +code"; the code after the last space is returned.
     */
    private void select(String region) {
        Intent data = new Intent();
        data.putExtra("data", region.substring(region.lastIndexOf(' ') + 1));
        setResult(RESULT_OK, data);
        finish();
    }
}
