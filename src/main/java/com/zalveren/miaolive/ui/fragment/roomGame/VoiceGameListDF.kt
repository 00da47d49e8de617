/*
 * Shows a four-column grid of room games in a dialog and sends a tap either to the shared
 * RoomViewModel or to the socket. The list comes from viewModel.voiceGamesObservable. Each
 * emission is tagged, appended to games (the list the GameAdapter renders), and the adapter is
 * told to redraw. The isVoice argument, set only through newInstance, decides which games reach
 * the list. Games whose isVoiceGame is 0 open locally by setting roomRunningGame and gameState and
 * closing the dialog, and any other value sends a socket message instead.
 */
package com.zalveren.miaolive.ui.fragment.roomGame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.util.ToastUtils
import com.zalveren.miaolive.R
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.DfVoiceRoomGameBinding
import com.zalveren.miaolive.databinding.ItemVoiceRoomGameBinding
import com.zalveren.miaolive.model.NewGame
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment
import com.zalveren.miaolive.ui.voiceroom.fragment.GameState
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel

/**
 * @description 语音房游戏
 */
class VoiceGameListDF : BaseDialogFragment() {

    /**
     * Reads false when the fragment was created without arguments or without the key.
     */
    private val isVoice: Boolean
        get() = arguments?.getBoolean(KEY_IS_VOICE) ?: false

    /**
     * newInstance keeps isVoice in the arguments, so it survives recreation.
     */
    companion object {
        private const val KEY_IS_VOICE = "isVoice"

        @JvmStatic
        fun newInstance(isVoice: Boolean) = VoiceGameListDF().apply {
            arguments = bundleOf(KEY_IS_VOICE to isVoice)
        }
    }

    private lateinit var binding: DfVoiceRoomGameBinding
    /**
     * Scoped to the host activity, so roomRunningGame and gameState set here are the same objects
     * the activity and its other fragments hold.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    /**游戏列表*/
    private var games: MutableList<NewGame> = mutableListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.df_voice_room_game, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        applyDefaultWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gameAdapter = GameAdapter(games).apply {
            // The tapped entry's isVoiceGame picks the path: 0 stores the game as the running game
            // and sets gameState to OPEN before dismissing, and other values send message 31031
            // with the game id and the current user's idx.
            setOnItemClickListener { group, view, item, position ->
                if (games[position].isVoiceGame == 0) {
                    viewModel.roomRunningGame = games[position]
                    viewModel.gameState.value = GameState.OPEN
                    dismiss()
                } else {
                    BaseSocket.getInstance().sendMsg(31031, item.game_id, User.get().idx)
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = gameAdapter
        }
        // lifeOnMain ties the subscription to this fragment's lifecycle and delivers on the main
        // thread, so the adapter is notified from the UI thread; an error only shows its message
        // in a toast.
        viewModel.voiceGamesObservable.lifeOnMain(this).subscribe(
            {
                // Every game gets ROOM_HALF_GAME whatever its isVoiceGame value. When isVoice is
                // false, only games with isVoiceGame 0 are added here; when it is true, the whole
                // emission is added below instead. Example: an emission with isVoiceGame 0, 1, 0
                // adds two games when isVoice is false and all three when it is true.
                it.forEach { game ->
                    if (game.isVoiceGame == 0) {
                        game.gameType = GameFragment.GameType.ROOM_HALF_GAME
                        if (!isVoice) {
                            games.add(game)
                        }
                    } else {
                        game.gameType = GameFragment.GameType.ROOM_HALF_GAME
                    }
                }
                if (isVoice) {
                    games.addAll(it)
                }
                gameAdapter.notifyDataSetChanged()
            },
            {
                ToastUtils.showText(it.message)
            }
        )

    }

    class GameAdapter(gameList: List<NewGame>) :
        BaseAdapter<NewGame, ItemVoiceRoomGameBinding>(gameList, R.layout.item_voice_room_game) {
        override fun convert(
            binding: ItemVoiceRoomGameBinding,
            item: NewGame?,
            position: Int
        ) {
            binding.item = item
            binding.executePendingBindings()
        }
    }
}
