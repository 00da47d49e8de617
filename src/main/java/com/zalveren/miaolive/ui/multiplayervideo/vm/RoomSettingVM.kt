/*
 * Keeps the multi-person room being edited in myMultiRoom and republishes it through roomLiveData
 * after each local change. updateMyMultiRoom must run before any other method, because myMultiRoom
 * is lateinit and all of them read it. sendRoomName and updateNotice send socket messages, while
 * setRoomName and updateCountdown change only local state. uploadRoomHead sends the chosen image
 * through LiveApi and reports the result with toasts.
 */
package com.zalveren.miaolive.ui.multiplayervideo.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom
import com.zalveren.miaolive.ui.multiplayervideo.model.RoomNotice
import com.zalveren.struct.ChatMessage
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

class RoomSettingVM(application: Application) : BaseViewModel(application) {

    lateinit var myMultiRoom: MyMultiRoom

    val roomLiveData : MutableLiveData<MyMultiRoom> by lazy { MutableLiveData<MyMultiRoom>() }
    val noticeLiveData : MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun sendRoomName(roomName: String) {
        // The local room is not changed here, and the current countdown is sent along with the
        // name.
        BaseSocket.getInstance().sendMsg(
            1072, myMultiRoom.roomid, myMultiRoom.serverid,
            ChatMessage(roomName, 100),
            myMultiRoom.countdown, 0
        )
    }

    fun updateMyMultiRoom(myMultiRoom: MyMultiRoom) {
        this.myMultiRoom = myMultiRoom
        roomLiveData.postValue(myMultiRoom)
    }

    fun updateNotice(notice: String) {
        // The length counts UTF-8 bytes, not characters, so "公告" is 2 characters but gives
        // noticeLength 6.
        val noticeBytes = notice.toByteArray()
        val noticeLength = noticeBytes.size
        BaseSocket.getInstance().sendMsg(
            1071,
            myMultiRoom.roomid, myMultiRoom.serverid, noticeLength,
            ChatMessage(notice, noticeLength)
        )
        // When roomNotice is null the local text is not stored, but the room is still posted.
        myMultiRoom.roomNotice?.content = notice
        roomLiveData.postValue(myMultiRoom)
    }

    fun updateCountdown(time : Int) {
        myMultiRoom.countdown = time
        roomLiveData.postValue(myMultiRoom)
    }

    fun uploadRoomHead(path : String?) {

        // A null path does nothing.
        path ?: return

        viewModelScope.launch {
            try {
                LiveApi.uploadChatRoomHead(myMultiRoom.roomid, File(path)).awaitFirst()
                ToastUtils.showStringRes(R.string.upload_photo_tips)
            } catch (e : CancellationException){
                e.printStackTrace()
            } catch (e : Exception){
                ToastUtils.showText(e.message)
            }

        }
    }

    fun setRoomName(roomName: String) {
        myMultiRoom.roomName = roomName
        roomLiveData.postValue(myMultiRoom)
    }

}
