package com.zalveren.miaolive.manager

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalveren.miaolive.ui.fragment.roomGame.VoiceGameListDF
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel

/**
 * Opens the room's game list (a [VoiceGameListDF] over the room); picking a game there starts
 * it in the room.
 */
class GameManager private constructor() {

    companion object {
        val instance: GameManager by lazy { GameManager() }
    }

    /**
     * The game menu of the bottom bar. [isOpen] false means no game may be opened now, so nothing
     * is shown.
     */
    fun showGameMenu(
        activity: FragmentActivity,
        roomViewModel: RoomViewModel?,
        isOpen: Boolean,
        anchorView: View?,
        popupWindow: Any?
    ) {
        if (!isOpen) return
        showGameList(activity, true, roomViewModel)
    }

    /**
     * The game list from the left or right panel; voice games come first on the right.
     */
    fun showGameList(activity: FragmentActivity, left: Boolean, roomViewModel: RoomViewModel?) {
        if (activity.isFinishing) return
        val manager = activity.supportFragmentManager
        val tag = VoiceGameListDF::class.java.simpleName
        if (manager.findFragmentByTag(tag) != null) return
        VoiceGameListDF.newInstance(!left).show(manager, tag)
    }
}
