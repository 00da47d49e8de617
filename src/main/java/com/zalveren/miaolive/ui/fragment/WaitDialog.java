/*
 * onCreate makes the dialog non-cancelable, onCreateView centers an indeterminate ProgressBar in a
 * FrameLayout, and onStart shrinks the window to wrap that spinner in the middle of the screen.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Modal "please wait" dialog: a spinner in the middle of the screen that back and outside taps
 * do not close; the caller dismisses it when the work ends.
 */
public class WaitDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the dialog starts out non-cancelable and
        // only a dismiss from code closes it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart, when the dialog's window exists; wrapping in both directions
        // keeps the window the size of the spinner.
        applyWindow(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets callers check before showing or dismissing again; the answer comes from
     * BaseDialogFragment.isDialogShowing.
     */
    public boolean isShowing() {
        return isDialogShowing();
    }
}
