// Stand-in for the zhpan BannerViewPager library (not served by Maven Central; the bind call keeps its obfuscated name d): a ViewPager2 carousel; only the members the program calls.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
