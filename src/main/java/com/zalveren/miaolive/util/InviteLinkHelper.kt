package com.zalveren.miaolive.util

import com.zalveren.miaolive.model.User

/**
 * Builds the link a user shares to invite new users: the brand site with the inviter's idx.
 */
class InviteLinkHelper {
    companion object {
        /** Calls back at once with the link. */
        fun createInviteLink(callback: (String) -> Unit) {
            val idx = User.get()?.idx ?: 0
            callback("${DomainConfig.websiteHost}/invite?inviter=$idx")
        }
    }
}
