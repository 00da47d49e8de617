/*
 * Shows the room's running game in a web bottom sheet and keeps the flag
 * RoomViewModel.userIsInGame in step with it. The game comes from the activity-scoped view model;
 * onCreate builds its URL, including the user's role, and gives the URL and height to the base
 * class. While the user is in the game, dismissing only hides the dialog. onResultReceived clears
 * the flag, the dialog closes when userIsInGameLiveData emits false, and a DOWN mic state tells
 * the page to close the game.
 */
package com.zalveren.miaolive.ui.fragment.roomGame

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.tg.base.util.ParserFactory
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.ViewUtils

class VoiceGameDF : WebBottomDialogFragment() {

    companion object {

    }

    private val roomViewModel: RoomViewModel by activityViewModels()

    /**
     * When the current user is the game's anchor, a socket message with the game id and the user
     * index is sent. Every result then clears userIsInGame, so the next dismiss really closes the
     * dialog.
     */
    override fun onResultReceived(type: Int) {
        val newGame = roomViewModel.roomRunningGame
        if (newGame != null && newGame.anchorIdx == User.get().idx) {
            BaseSocket.getInstance().sendMsg(
                31032,
                newGame.getGame_id(),
                User.get().idx
            )
        }
        roomViewModel.userIsInGame = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val roomRunningGame = roomViewModel.roomRunningGame
        //没有游戏信息就关闭对话框
        if (roomRunningGame == null) {
            dismiss()
        } else {
            roomViewModel.userIsInGame = true

            val user: User = User.get()
            // roles is 1 only for the game's anchor: with anchorIdx 42 and a user idx of 42 it is
            // 1, otherwise it is 0.
            val url = ParserFactory.parse(roomRunningGame.game_url)
                .addParam("useridx", User.get().idx)
                .addParam("token", BaseSocket.getInstance().token)
                .addParam("roomidx", roomViewModel.roomId)
                .addParam("roles", if (roomRunningGame.anchorIdx != user.idx) 0 else 1)
                .build()
            // url is set in onCreate, which runs before the fragment's view callbacks.
            this.url = url
            // The height is 0.8 of DensityUtil's screen height; for example, 2000 gives 1600.
            heightDp = ViewUtils.toInt(DensityUtil.getScreenHeight(activity) * 0.8)
        }
    }

    override fun onDestroyView() {
        // If the user is still marked as in the game, the page is asked to close it before the
        // view goes away; a failure is only logged.
        if (roomViewModel.userIsInGame && roomViewModel.roomRunningGame != null) {
            try {
                webView.loadUrl("javascript:CloseGame()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // While the user is in the game, super.onDismiss is skipped and the dialog is only hidden,
        // so the page and its game stay alive.
        if (roomViewModel.userIsInGame)
            getDialog()?.hide()
        else
            super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        roomViewModel.userIsInGameLiveData.observe(this) {
            if (!it) {
                dismiss()
            }
        }

        // A DOWN mic state asks the page to close the game; the dialog is dismissed directly only
        // if that call throws.
        roomViewModel.userIsInPhoneList.observe(this) {
            if (it == UpMicType.DOWN) {
                try {
                    webView.loadUrl("javascript:CloseGame()")
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismiss()
                }
            }
        }
    }

}
