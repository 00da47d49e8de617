/*
 * Holds one makeup option: its name, local path, server icon and package URLs, download state,
 * strength and selection. Constructors without an explicit state derive it from the path through
 * TextUtils.isEmpty, which treats null and "" alike: ("a", "") gives NORMAL_STATE, while ("a",
 * "x/y.zip") gives DONE_STATE. The constructors that take a state use it as given, without
 * checking the path.
 */
package syvavan.senseme.com.effects.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import syvavan.senseme.com.effects.view.StickerState;

/**
 * 单个子美妆类实体类
 */
public class MakeupItemEntity {
    public String name;
    public String path;

    public String iconUrl; // 请求服务端得到的图片路径
    public String pkgUrl; // 请求服务端得到的素材url

    /**
     * The no-arg constructor keeps this NORMAL_STATE default.
     */
    public StickerState state = StickerState.NORMAL_STATE;  // item的下载状态

    public boolean needAutoClick; // 是不是需要进页面就模拟点击一次
    public float strength;       // 美妆强度
    public boolean selected;     // 是否选中

    @NonNull
    public String getPkgUrl() {
        return pkgUrl;
    }

    public StickerState getState() {
        return state;
    }

    public void setPath(@NotNull String path) {
        this.path = path;
    }

    public void setState(@NotNull StickerState state) {
        this.state = state;
    }

    @Override

    public String toString() {
        return "MakeupItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", state=" + state +
                '}';
    }

    /**
     * Leaves every field at its default, with state NORMAL_STATE.
     */
    public MakeupItemEntity() {

    }

    public MakeupItemEntity(String name, String path) {
        this.name = name;
        this.path = path;
        if (TextUtils.isEmpty(path)) {
            state = StickerState.NORMAL_STATE;
        } else {
            state = StickerState.DONE_STATE;
        }
    }

    /**
     * The state is stored as passed, even if the path is empty.
     */
    public MakeupItemEntity(String name, String path, StickerState state) {
        this.name = name;
        this.path = path;
        this.state = state;
    }

    public MakeupItemEntity(String name, String path, String iconUrl) {
        this.name = name;
        this.path = path;
        this.iconUrl = iconUrl;
        if (TextUtils.isEmpty(path)) {
            state = StickerState.NORMAL_STATE;
        } else {
            state = StickerState.DONE_STATE;
        }
    }

    public MakeupItemEntity(String name, String path, StickerState state, String iconUrl) {
        this.name = name;
        this.path = path;
        this.state = state;
        this.iconUrl = iconUrl;
    }
}
