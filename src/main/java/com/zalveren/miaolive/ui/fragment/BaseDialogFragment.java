/*
 * A base for the app's dialog fragments. It builds a dialog with no title, a transparent
 * background and cancel-on-outside-touch, and offers helpers that place and size the window once
 * it exists. Rx disposables collected through addDisposable are cleared when the view is destroyed
 * and again when the fragment is destroyed. An EventBus registration made through registerEventBus
 * is undone in onDestroyView. On dismiss, the host activity (if it is a DismissListener) and then
 * each added listener get the class's simple name. Several public methods only forward to others,
 * and dismiss always allows state loss.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.ViewGroup;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalveren.miaolive.R;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.util.WindowUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Defaults for applyDefaultWindow: full width, height fitted to the content.
     */
    protected int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Created lazily by addDisposable; stays null until the first non-null disposable is added.
     */
    protected CompositeDisposable disposables;
    /**
     * Created lazily. Duplicates are kept, so a listener added twice is called twice; null entries
     * are skipped when dispatching.
     */
    private List<DismissListener> dismissListeners;

    public void addDismissListener(DismissListener listener) {
        if (dismissListeners == null) {
            dismissListeners = new ArrayList<>();
        }
        dismissListeners.add(listener);
    }

    /**
     * clear disposes every held disposable but leaves the container reusable, so later
     * addDisposable calls still work.
     */
    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Registering the same object twice makes EventBus throw, so subclasses should call this once
     * per view. onDestroyView unregisters it.
     */
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Scoped to the host activity, so the activity and its dialogs share one instance;
     * requireActivity throws when the fragment is not attached.
     */
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> tClass) {
        return new ViewModelProvider(requireActivity()).get(tClass);
    }

    /**
     * False before the dialog is created and after it closes.
     */
    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public void clearDismissListeners() {
        if (dismissListeners != null && !dismissListeners.isEmpty()) {
            dismissListeners.clear();
        }
    }

    /**
     * Uses the width and height fields, which a subclass can change before this runs.
     */
    public void applyDefaultWindow() {
        applyWindow(Gravity.BOTTOM, width, height);
    }

    /**
     * Returns null when there is no dialog or window yet, for example before onCreateDialog;
     * onStart is the usual place to call it. Otherwise it sets gravity, size and the
     * DialogAnimation style and returns the window for further changes.
     */
    public Window applyWindow(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return null;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        WindowUtils.setGravity(window, gravity);
        WindowUtils.setSize(window, width, height);
        window.setWindowAnimations(R.style.DialogAnimation);
        return window;
    }

    /**
     * Skipped when this dialog is already showing or when any fragment already holds this class's
     * tag, so a second instance of the same class is never added.
     */
    public void showIfAbsent(FragmentManager fragmentManager) {
        if (isDialogShowing()) {
            return;
        }
        // The class name doubles as the fragment tag, so only one instance is added
        String tag = getClass().getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * Shows the dialog under its class name (DialogFragment.show, so it throws after the state is
     * saved).
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    /**
     * Like show, but it commits allowing state loss instead of throwing.
     */
    public void showDialog(FragmentManager fragmentManager) {
        showDialog(fragmentManager, getClass().getSimpleName());
    }

    /**
     * Adds the dialog allowing state loss, so it never throws after the state is saved but may be
     * lost then.
     */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public Window setWindowLayout(int gravity, int width, int height) {
        return applyWindow(gravity, width, height);
    }

    public void initWindow() {
        applyDefaultWindow();
    }

    public void setOnDismissListener(DismissListener listener) {
        addDismissListener(listener);
    }

    protected <T extends ViewModel> T getActivityVM(@NonNull Class<T> tClass) {
        return getViewModel(tClass);
    }

    /**
     * Every dismiss call routes to the state-loss variant, so it cannot throw after the state is
     * saved.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the content view is set, which DialogFragment does only after
        // onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also clears here, covering disposables added while no view existed.
        clearDisposables();
    }

    @Override
    public void onDestroyView() {
        // Clearing here stops view-bound requests from outliving the view; the container stays
        // usable if the view is created again.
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
        // Always the simple class name, even when the dialog was added under another tag through
        // showDialog(fm, tag).
        String tag = getClass().getSimpleName();
        FragmentActivity activity = getActivity();
        if (activity instanceof DismissListener) {
            ((DismissListener) activity).onDismiss(tag);
        }
        if (dismissListeners == null) {
            return;
        }
        for (DismissListener dismissListener : dismissListeners) {
            if (dismissListener == null) {
                continue;
            }
            dismissListener.onDismiss(tag);
        }
    }

    protected void addDisposable(@Nullable Disposable disposable) {
        // Null disposables are ignored.
        if (disposable != null) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }
}
