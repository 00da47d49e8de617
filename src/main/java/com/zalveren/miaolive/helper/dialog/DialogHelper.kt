package com.zalveren.miaolive.helper.dialog

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Small dialogs shown from a fragment.
 */
object DialogHelper {

    /**
     * A message with a positive and a negative button. The positive button runs positiveListener
     * (if any); both buttons close the dialog. Nothing is shown once the fragment is detached.
     */
    @JvmStatic
    fun showTip(
        fragment: Fragment,
        @StringRes message: Int,
        @StringRes positiveText: Int,
        @StringRes negativeText: Int,
        positiveListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        val context = fragment.context ?: return null
        if (!fragment.isAdded) return null
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, null)
            .show()
    }
}
