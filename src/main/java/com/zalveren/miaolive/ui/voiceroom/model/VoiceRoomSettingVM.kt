/*
 * Holds the settings of one voice room and sends changes to them over the shared socket. Call
 * setRoomId before anything reads roomInfo: the lazy request reads roomId once, on first access,
 * and roomId is 0 until it is set. sendMsg and setRoomNotice send the changes out. updateRoomInfo
 * and updateRoomNotice then edit the cached ChatRoomFollowInfo in place and assign it again.
 */
package com.zalveren.miaolive.ui.voiceroom.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseViewModel
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.struct.ChatMessage
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

class VoiceRoomSettingVM(application: Application) : BaseViewModel(application) {

    private var roomId: Int = 0

    // Loaded on first access from the room card info request
    val roomInfo: MutableLiveData<ChatRoomFollowInfo> by lazy {
        MutableLiveData<ChatRoomFollowInfo>().also {
            viewModelScope.launch {
                // On cancellation the stack trace is only printed. Any other failure shows its
                // message as a toast and leaves the value null.
                try {
                    it.value = LiveApi.getRoomCardInfo(roomId, 1).awaitFirst()
                } catch (e: CancellationException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    ToastUtils.showText(e.message)
                }
            }
        }
    }

    fun getRoomId() = roomId

    /**
     * Message 1074 carries every setting field on each send, whatever the type. The room name is
     * wrapped with length 64 and the password with length 8.
     */
    fun sendMsg(roomSetting: VrRoomSetting) {
        BaseSocket.getInstance().sendMsg(
            1074, roomSetting.roomid, roomSetting.serverId,
            roomSetting.type, roomSetting.ret, ChatMessage(roomSetting.roomName, 64),
            ChatMessage(roomSetting.pwd, 8), roomSetting.guest, roomSetting.autoPhone,
            roomSetting.giftCounter, roomSetting.themeId
        )
    }

    fun setRoomId(roomId: Int) {
        this.roomId = roomId
    }

    fun setRoomNotice(serverId: Int, title: String, content: String) {
        // This counts encoded bytes, not characters. With Android's default UTF-8, "héllo" gives
        // 6. The same number is sent as its own field and as the ChatMessage length.
        val byteLength = content.toByteArray().size
        BaseSocket.getInstance().sendMsg(
            1073, roomId, serverId,
            ChatMessage(title, 64), byteLength, ChatMessage(content, byteLength),
        )
    }

    fun updateRoomInfo(vrRoomSetting: VrRoomSetting) {
        // The type picks the field that changed: 1 is the name, 3 the guest flag, 4 auto-phone and
        // 5 the gift counter. Type 2 only shows a toast. Other types do nothing, and types 1, 3, 4
        // and 5 skip their toast too if roomInfo has no value yet.
        when (vrRoomSetting.type) {
            1 -> {
                // Assigning the same edited object back to value is what notifies observers. If
                // the value is null, null is assigned again.
                roomInfo.value = roomInfo.value?.also {
                    it.roomName = vrRoomSetting.roomName
                    ToastUtils.showStringRes(R.string.edit_succeed)
                }
            }

            2 -> {
                ToastUtils.showStringRes(R.string.edit_succeed)
            }

            3 -> {
                roomInfo.value = roomInfo.value?.also {
                    it.isWheat8 = vrRoomSetting.guest
                    ToastUtils.showStringRes(
                        if (it.isWheat8 == 1) R.string.open else R.string.close
                    )
                }
            }

            4 -> {
                roomInfo.value = roomInfo.value?.also {
                    it.isAuto = vrRoomSetting.autoPhone
                    ToastUtils.showStringRes(R.string.edit_succeed)
                }
            }

            5 -> {
                roomInfo.value = roomInfo.value?.also {
                    it.isGiftSum = vrRoomSetting.giftCounter
                    ToastUtils.showStringRes(
                        if (it.isGiftSum == 1) R.string.show else R.string.hide
                    )
                }
            }
        }
    }

    fun updateRoomNotice(chatRoomNotice: VoiceRoomNotice) {
        roomInfo.value = roomInfo.value?.also {
            it.roomNotice.title = chatRoomNotice.title
            it.roomNotice.content = chatRoomNotice.notice
        }
        // This toast shows even when roomInfo is null, unlike in updateRoomInfo.
        ToastUtils.showStringRes(R.string.edit_succeed)
    }

    /**
     * A null path does nothing. Success only shows a toast; roomInfo is not updated.
     */
    fun uploadPhoto(path: String?) {
        path?.also {
            viewModelScope.launch {
                try {
                    LiveApi.voiceRoomPicUpload(roomId, File(it)).awaitFirst()
                    ToastUtils.showStringRes(R.string.update_room_cover_success)
                } catch (e: CancellationException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    ToastUtils.showText(e.message)
                }
            }
        }
    }
}
