/*
 * Public holder for one beauty asset; strength is boxed, so it may be null.
 */
package com.zalveren.miaolive.model;

/**
 * 保存单个美颜素材的类
 */
public class SaveSingleAssetBeauty {
    public String uid;
    public Float strength;
    public String name;
}
