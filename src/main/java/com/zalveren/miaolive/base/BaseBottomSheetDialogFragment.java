package com.zalveren.miaolive.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Bottom-sheet counterpart of ui.fragment.BaseDialogFragment: shows and dismisses without
 * throwing after the state is saved, holds subscriptions until the view goes, unregisters
 * EventBus with the view, and tells dismiss listeners (and a host activity that is a
 * DismissListener) the dialog's class name when it closes.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Window size used by setWindowLayout callers: -1 is MATCH_PARENT, -2 WRAP_CONTENT.
     */
    protected int windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
    protected int windowHeight = WindowManager.LayoutParams.WRAP_CONTENT;

    private CompositeDisposable disposables;
    private List<DismissListener> dismissListeners;

    protected void addDisposable(@Nullable Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Scoped to the host activity, so it is the activity's instance. Throws when not attached.
     */
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    public void addDismissListener(DismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    public void clearDismissListeners() {
        if (dismissListeners != null) {
            dismissListeners.clear();
        }
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Returns the window, or null when the dialog has none yet (call from onStart on).
     */
    @Nullable
    public Window setWindowLayout(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return null;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
        return window;
    }

    /**
     * Adds the dialog under its class name; nothing happens when it is showing or a fragment
     * with that name is already there.
     */
    public void showIfAbsent(FragmentManager fragmentManager) {
        if (isDialogShowing()) {
            return;
        }
        String tag = getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        showDialog(fragmentManager);
    }

    public void showDialog(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            disposables.clear();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        String tag = getClass().getSimpleName();
        if (getActivity() instanceof DismissListener) {
            ((DismissListener) getActivity()).onDismiss(tag);
        }
        if (dismissListeners == null) {
            return;
        }
        for (DismissListener listener : dismissListeners) {
            if (listener != null) {
                listener.onDismiss(tag);
            }
        }
    }
}
