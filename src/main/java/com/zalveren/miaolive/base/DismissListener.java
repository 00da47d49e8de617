package com.zalveren.miaolive.base;

/**
 * Told when a dialog closes; the tag names the dialog (BaseDialogFragment passes its class's
 * simple name), so one listener can drive a chain of dialogs.
 */
public interface DismissListener {
    void onDismiss(String tag);
}
