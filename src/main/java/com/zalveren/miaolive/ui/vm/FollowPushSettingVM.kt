/*
 * Loads pages of follow-push settings from LiveApi and publishes them through followPushLiveData,
 * and sends per-anchor status changes. Each request runs in rxLifeScope and suspends on the first
 * emission of its Rx stream.
 */
package com.zalveren.miaolive.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.PageFollowPushList
import com.zalveren.miaolive.net.LiveApi
import kotlinx.coroutines.rx3.awaitFirst

class FollowPushSettingVM(application: Application) : BaseViewModel(application) {

    val followPushLiveData: MutableLiveData<PageFollowPushList> by lazy { MutableLiveData<PageFollowPushList>() }


    /**
     * On failure an empty PageFollowPushList is posted, so observers see an empty page rather than
     * no update.
     */
    fun loadFollowPushList(page: Int) {
        rxLifeScope.launch({
            val pageFollowPush = LiveApi.getFollowPushList(page).awaitFirst()
            followPushLiveData.postValue(pageFollowPush)
        }, onError = {
            followPushLiveData.postValue(PageFollowPushList())
        })
    }

    fun setFollowPushAnchor(toUseridx: Int, status: Int) {
        // No error handler and nothing posted; callers learn nothing about whether the change
        // succeeded.
        rxLifeScope.launch {
            LiveApi.setFollowPushAnchor(toUseridx, status).awaitFirst()
        }
    }
}
