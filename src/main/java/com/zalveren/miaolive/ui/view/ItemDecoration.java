/*
 * Extends the library's SuspensionDecoration over the given data list and, in the constructor,
 * calls four inherited methods with a 15sp and a 25dp value converted by DensityUtil and two
 * colours resolved through ContextCompat.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.mcxtzhang.indexlib.suspension.a_2;
import com.zalveren.miaolive.R;
import com.zalveren.miaolive.util.DensityUtil;

import java.util.List;

/**
 * Item悬停ItemDecoration
 */
public class ItemDecoration extends SuspensionDecoration {
    /**
     * Kept so initDecoration can resolve colour resources; it is assigned before initDecoration
     * runs.
     */
    private Context context;

    public ItemDecoration(Context context, List<? extends a_2> datas) {
        super(context, datas);
        this.context = context;
        initDecoration();
    }

    private void initDecoration() {
        //设置对齐字体的大小
        this.e(DensityUtil.sp(15));

        //设置悬停栏的高度
        this.g(DensityUtil.dp(25));

        //设置文字的颜色
        this.d(ContextCompat.getColor(context, R.color.black_33));

        //设置悬停栏的背景色
        this.c(ContextCompat.getColor(context, R.color.white_fafa));
    }
}
