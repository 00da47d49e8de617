/*
 * Typed handle on the dialog_chat_room_notice layout. It holds one bindable variable, the view
 * model, typed as a plain Object. The concrete subclass implements setViewModel and decides which
 * model type fills the views. The static inflate and bind methods create or attach the binding for
 * this layout resource, using the default component unless one is passed to the deprecated forms.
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

public abstract class DialogChatRoomNoticeBinding extends ViewDataBinding {
    /**
     * Read by getViewModel. Only the subclass setter writes it, and that setter schedules the
     * rebind that uses it.
     */
    @Bindable
    protected java.lang.Object mViewModel;

    protected DialogChatRoomNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Any object is accepted. The implementation below shows notice text only when the model is a
     * RoomViewModel and blanks the texts otherwise.
     */
    public abstract void setViewModel(@Nullable java.lang.Object viewModel);

    @Nullable
    public java.lang.Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument form, with the layout id fixed to
        // dialog_chat_room_notice.
        return ViewDataBinding.<DialogChatRoomNoticeBinding>inflateInternal(inflater, R.layout.dialog_chat_room_notice, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChatRoomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the view to a container.
        return ViewDataBinding.<DialogChatRoomNoticeBinding>inflateInternal(inflater, R.layout.dialog_chat_room_notice, null, false, component);
    }

    public static DialogChatRoomNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChatRoomNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_chat_room_notice.
        return (DialogChatRoomNoticeBinding) bind(component, view, R.layout.dialog_chat_room_notice);
    }

}
