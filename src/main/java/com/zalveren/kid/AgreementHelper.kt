package com.zalveren.kid

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * What follows the user agreement: once the user has agreed, the kid-mode tip is offered (at
 * most once a day, see KidManager.showTipIfNeeded). Nothing happens without an activity.
 */
object AgreementHelper {

    fun show(activity: FragmentActivity?, fragmentManager: FragmentManager?) {
        if (activity == null || fragmentManager == null) {
            return
        }
        KidManager.showTipIfNeeded(activity, fragmentManager, OnDismissListener { })
    }
}
