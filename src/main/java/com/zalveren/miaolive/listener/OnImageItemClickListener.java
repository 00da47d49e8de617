package com.zalveren.miaolive.listener;

import android.view.View;

import com.zalveren.miaolive.model.ImageItem;

/**
 * A tap on one image of the picker grid.
 */
public interface OnImageItemClickListener {
    void onImageItemClick(View view, ImageItem item, int position);
}
