package com.app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * {@link BaseViewHolder} under the name CommonAdapter and some lists use.
 */
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
