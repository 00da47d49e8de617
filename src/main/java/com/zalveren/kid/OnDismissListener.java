package com.zalveren.kid;

/**
 * Told when a kid-mode dialog has closed.
 */
public interface OnDismissListener {
    void onDismiss();
}
