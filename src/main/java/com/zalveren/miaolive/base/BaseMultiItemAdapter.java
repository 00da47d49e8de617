package com.zalveren.miaolive.base;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * {@link MultiItemAdapter} under the name some screens extend.
 */
public abstract class BaseMultiItemAdapter<T> extends MultiItemAdapter<T> {

    public BaseMultiItemAdapter(@Nullable List<T> data) {
        super(data);
    }
}
