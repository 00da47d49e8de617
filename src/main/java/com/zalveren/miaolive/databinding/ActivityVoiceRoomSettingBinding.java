/*
 * Gives typed access to three views of the activity_voice_room_setting layout: an EditText, a
 * TextView and a Button. Callers get an instance from inflate, which builds a new view tree from
 * that layout, or from bind, which wraps a tree already inflated from it. Both routes hand the
 * layout id to ViewDataBinding, which creates the concrete subclass and fills the final fields
 * once in its constructor. The fields are never reassigned afterwards, so holders can keep them
 * for as long as they keep the binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.R;

public abstract class ActivityVoiceRoomSettingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etRoomName;

    @NonNull
    public final android.widget.TextView tvRoomName;

    @NonNull
    public final android.widget.Button tvSave;

    protected ActivityVoiceRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etRoomName
        , android.widget.TextView tvRoomName
        , android.widget.Button tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etRoomName = etRoomName;
        this.tvRoomName = tvRoomName;
        this.tvSave = tvSave;
    }

    /**
     * Inflates under root; with attachToRoot false, root supplies only layout parameters and the
     * caller adds getRoot() to a container itself.
     */
    @NonNull
    public static ActivityVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVoiceRoomSettingBinding>inflateInternal(inflater, R.layout.activity_voice_room_setting, root, attachToRoot, component);
    }

    /**
     * Builds the tree with no parent and leaves it detached.
     */
    @NonNull
    public static ActivityVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoiceRoomSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVoiceRoomSettingBinding>inflateInternal(inflater, R.layout.activity_voice_room_setting, null, false, component);
    }

    /**
     * The view must come from activity_voice_room_setting, because the result is cast to this type
     * by that layout id.
     */
    public static ActivityVoiceRoomSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoiceRoomSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVoiceRoomSettingBinding) bind(component, view, R.layout.activity_voice_room_setting);
    }

}
