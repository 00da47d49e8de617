/*
 * Plain data holder for one beauty option. It carries the display text and icons, the current
 * strength (progress), the engine identifiers (beauty_type, mode param and value, asset path),
 * flags that steer how BeautyManagerImpl applies it, and optional nested sub_params. Managers read
 * the public fields directly; only progress and text go through accessors.
 */
package syvavan.senseme.com.effects.entity;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * 美颜项实体类
 */
public class BeautyItemEntity implements Cloneable {
    /**
     * Strength sent to the engine through getProgress(); for 3D plastic items it is written to the
     * engine part whose name equals uid.
     */
    private float progress;// 强度值
    private String text;// 名称
    /**
     * BeautyManagerImpl compares this against STEffect3DBeautyPartInfo.getNameStr() to find the
     * matching 3D part.
     */
    public String uid; // 美颜的唯一标识

    /**
     * Used as the type for setBeautyStrength and setBeautyFromSDPath, and as the key of the
     * loaded-asset map; resetBeauty skips the top-level strength call when it is 0.
     */
    public int beauty_type; // 美颜类型
    public int selectedIconRes;
    public int unselectedIconRes;

    public String[] mutex_other_uid_arr; // 互斥的其他美颜uid
    /**
     * Boxed on purpose: null leaves engine beauty param 0 untouched, while true and false write
     * 1.0f and 0.0f.
     */
    public Boolean need_open_whiten_skin_mask; // 是否打开美白皮肤遮罩
    /**
     * For top-level items the mode is applied only when both this and beauty_mode_value are
     * non-null; sub-items ignore this and use beauty_type as the param.
     */
    public Integer beauty_mode_param; // 模式时所需的参数枚举值
    public Integer beauty_mode_value; // 模式的具体值

    /**
     * Relative path, resolved against the app's external files directory before loading.
     */
    public String beauty_asset_path; // 素材功能的调用路径

    /**
     * sub_params are applied only when this is true and the array is non-null.
     */
    public boolean has_sub_params; // 是否存在子美颜参数
    public BeautyItemEntity[] sub_params; // 子美颜参数

    public boolean need_set_mode;
    /**
     * When true, setBeauty takes the 3D part path instead of the mode, asset and strength steps.
     */
    public boolean is_3d_plastic; // 是否为3D美形
    public boolean only_show_in_image_mode; // 用于标识该项在视频模式下不显示
    public boolean hide_bottom_strength; // 隐藏底部的美颜强度展示

    public float def_strength; // 美颜默认强度
    /**
     * Like skip_set_when_reset, makes resetBeauty skip the item, including its sub_params.
     */
    public boolean no_seekbar; // 无需进度条直接设置
    public boolean skip_set_when_reset;
    public boolean skip_set_when_restart;
    public boolean current_use; // 是否是对应分类下的美颜选中状态
    public long timestamp;
    public boolean range_negative_to_positive;// 滑动范围是否是正负
    public boolean same_beauty_type_multi_mode;	//相同美颜功能，多个模式参数
    public String click_goto_enum_num;		// 点击后对应的美颜或美妆分类
    public boolean is_manually_adjusted;

    public List<String> on_click_disable_effect_uid_arr;// 点击后当前美颜禁用哪些美颜
    public boolean needAutoClick;// 是不是需要进页面就模拟点击一次
    public List<String> click_event_type;// 点击事件的各类型

    public String[] assets_path_sub_menus; // 二级素材菜单的本地资源路径
    public float getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String
    toString() {
        return "BeautyItem{" +
                ", progress=" + progress +
                ", uid=" + uid +
                ", text='" + text + '\'' +
                ", unselectedIconRes=" + unselectedIconRes +
                ", selectedIconRes=" + selectedIconRes +
                ", is_3d_plastic=" + is_3d_plastic +
                ", mutex_other_uid_arr=" + Arrays.toString(mutex_other_uid_arr) +
                ", uid='" + uid +
                ", current_use=" + current_use +
                ", need_set_mode=" + need_set_mode +
                ", beauty_mode_param=" + beauty_mode_param +
                ", beauty_mode_value=" + beauty_mode_value +
                ", no_seekbar=" + no_seekbar +
                ", click_goto_enum_num='" + click_goto_enum_num + '\'' +
                ", beauty_type=" + beauty_type +
                ", need_open_whiten_skin_mask=" + need_open_whiten_skin_mask +
                ", beauty_asset_path='" + beauty_asset_path + '\'' +
                ", def_strength=" + def_strength +
                ", skip_set_when_reset=" + skip_set_when_reset +
                ", skip_set_when_restart=" + skip_set_when_restart +
                ", assets_path_sub_menus=" + Arrays.toString(assets_path_sub_menus) +
                ", timestamp=" + timestamp +
                ", has_sub_params=" + has_sub_params +
                ", sub_params=" + Arrays.toString(sub_params) +
                ", hide_bottom_strength=" + hide_bottom_strength +
                '}';
    }

    /**
     * Sets only the display fields; progress stays 0, flags stay false and boxed fields stay null.
     */
    public BeautyItemEntity(String text, int unSelectedIconResId, int selectedIconResId) {
        this.text = text;
        this.unselectedIconRes = unSelectedIconResId;
        this.selectedIconRes = selectedIconResId;
    }

    public BeautyItemEntity() {

    }

    /**
     * Object.clone copies fields shallowly, so arrays, lists and sub_params are shared with the
     * original.
     */
    @NonNull
    @Override
    public BeautyItemEntity clone() throws CloneNotSupportedException {
        return (BeautyItemEntity) super.clone();
    }
}
