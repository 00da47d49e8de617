/*
 * Loads the admin list of one room and sends admin requests over the shared socket. The list is
 * fetched once, on the first read of adminList, using whatever roomId and mode hold at that
 * moment, so callers must set both before that read. operateAdminAt only sends a socket message
 * and leaves the list unchanged. The list shrinks when removeAdminItem is called, which edits it
 * in place and republishes it.
 */
package com.zalveren.miaolive.ui.multiplayervideo.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

class ChatRoomManagerVM(application: Application) : BaseViewModel(application) {

    var roomId: Int = 0
    var mode: Int = 0//mode为0是一般房间管理员，为1是多人视频房管理员

    /**
     * The value stays null until the fetch finishes, and a failed fetch publishes an empty list.
     */
    val adminList: MutableLiveData<MutableList<ChatRoomManagerInfo>> by lazy {
        MutableLiveData<MutableList<ChatRoomManagerInfo>>().also {
            viewModelScope.launch {
                it.value = LiveApi.getRoomAdmin(roomId, mode)
                    .onErrorReturnItem(arrayListOf())
                    .awaitFirst()

            }
        }
    }

    /**
     * 点击管理员移出管理员
     */
    fun operateAdminAt(position: Int) {
        // The position must index the loaded list, and out-of-range positions return without
        // sending anything.
        if (position < 0 || position >= adminList.value!!.size) return

        adminList.value?.apply {
            val item = this[position]
            // Mode 0 sends code 1070 with six arguments, and any other mode sends 1075 with
            // item.lead appended.
            if (mode == 0)
                BaseSocket.getInstance()
                    .sendMsg(
                        1070,
                        item.roomid,
                        item.serverid,
                        User.get().idx,
                        item.useridx,
                        0
                    )
            else
                BaseSocket.getInstance()
                    .sendMsg(
                        1075,
                        item.roomid,
                        item.serverid,
                        User.get().idx,
                        item.useridx,
                        0,
                        item.lead
                    )
        }
    }

    fun removeAdminItem(videoChatOperateAdmin: VideoChatOperateAdmin) {
        adminList.value?.let { list ->
            list.removeAll { it.useridx == videoChatOperateAdmin.toUserIDx }
            // The same instance is posted again so that observers learn of the in-place removal.
            adminList.postValue(list)
        }
    }

}
