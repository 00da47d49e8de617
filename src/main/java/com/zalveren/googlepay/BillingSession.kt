package com.zalveren.googlepay

/**
 * Billing session holder released by [GooglePayManager.onDestroy]. No caller opens or stores
 * anything in a session, so release has no state to free.
 */
object BillingSession {
    fun release() {
    }
}
