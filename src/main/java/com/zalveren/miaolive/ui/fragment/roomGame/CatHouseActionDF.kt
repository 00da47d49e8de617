/*
 * Shows a centered web dialog where the user picks an action or a discipline for an anchor's cat,
 * and passes the page's choice back into the room. The isAction argument picks the page, and the
 * page gets the user's index and socket token as query parameters. The page calls back through a
 * bridge exposed to JavaScript as "android". Back and close only dismiss. A pet action dismisses,
 * posts an EventBus room message and may send a chat notice over the socket. Those notices are
 * throttled to one per anchor per hour, using timestamps stored through SpUtil.
 */
package com.zalveren.miaolive.ui.fragment.roomGame

import android.graphics.Color
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.tg.base.util.ParserFactory
import com.zalveren.miaolive.R
import com.zalveren.miaolive.model.CatHouseCustomAction
import com.zalveren.miaolive.model.CatHouseHouseList
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.EventRoomMessage
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.CustomWebViewClient
import com.zalveren.miaolive.util.DomainConfig
import com.zalveren.miaolive.util.SpUtil
import com.zalveren.miaolive.util.UrlHandler
import com.zalveren.struct.ChatMessage

import org.greenrobot.eventbus.EventBus

/**
 * 喵喵屋调教 以及 进食等动作
 * 自定义动作
 */
class CatHouseActionDF : BaseDialogFragment() {
    private lateinit var layout: View
    private lateinit var webView: WebView
    private var isAction: Boolean = false
    private var anchorIdx = 0
    private var anchorName: String = ""


    /**
     * Reads the three arguments. A missing bundle or a missing anchorName makes the !! throw. This
     * runs from onViewCreated, so until then the fields hold their defaults.
     */
    private fun loadArguments() {
        isAction = arguments!!.getBoolean("isAction")
        anchorIdx = arguments!!.getInt("anchorIdx")
        anchorName = arguments!!.getString("anchorName")!!
    }

    /**
     * Returns 0 until onViewCreated has loaded the arguments.
     */
    fun getAnchorIdx(): Int {
        return anchorIdx
    }

    fun showDialog(activity: FragmentActivity) {
        super.showIfAbsent( activity.supportFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // webView is lateinit and is bound here, so onViewCreated, which uses it, depends on this
        // running first.
        layout = inflater.inflate(R.layout.df_cat_house_action, container, false)
        webView = layout.findViewById(R.id.wb_cat_house_action)!!
        return layout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here, once the dialog has started; if there is no dialog or no
        // window, nothing is changed.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.windowAnimations = R.style.BottonInBottonOut
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        // When isAction is true the action page loads, otherwise the discipline page; both get the
        // same two parameters.
        val url = (if (isAction) {
            ParserFactory.parse(DomainConfig.getBroadUrl("/pages/pet/action.html"))
        } else {
            ParserFactory.parse(DomainConfig.getBroadUrl("/pages/pet/Discipline.html"))
        })
            .addParam("userIdx", User.get().idx)
            .addParam("token", BaseSocket.getInstance().token)
            .build()

        val jsInjection = JsInjection(activity)
        webView.webViewClient = CustomWebViewClient(context)
        webView.loadUrl(url)
        jsInjection.setCallback(object : JsInjection.JsInjectionListener {
            override fun openUrl(url: String?) {}
            override fun onBack() {
                dismiss()
            }

            override fun close() {
                super.close()
                dismiss()
            }

            override fun onPetAction(param: String) {
                super.onPetAction(param)
                dismiss()
                // The EventBus post below runs for every callback, even when the JSON gives null;
                // in that case only the chat notice is skipped.
                val action = Gson().fromJson(param, CatHouseCustomAction::class.java)
                EventBus.getDefault().post(EventRoomMessage(10008600, action))
                if (action == null) return
                // Ids 1 to 4 map to fixed notice texts that start with the user's nickname. Any
                // other id gives an empty text, which is never sent because of the range check
                // below.
                val msg = when (action.actionId) {
                    1 -> User.get().nickname + "对你的喵公主使用了献花动作"
                    2 -> User.get().nickname + "对你的喵公主使用了飞吻动作"
                    3 -> User.get().nickname + "对你的喵公主使用了喂食动作"
                    4 -> User.get().nickname + "对你的喵公主使用了度假动作"
                    else -> ""
                }
                if (action.actionId <= 4 && action.actionId >= 1) {
                    // The stored JSON maps anchor index to the time its last notice was sent, so
                    // the throttle works per anchor and outlives this dialog.
                    val actionListJson = SpUtil.getString("cat_house_action_msg_list", "")
                    if (!actionListJson.isNullOrEmpty()) {
                        try {
                            val fromJson = Gson()
                                .fromJson(actionListJson, CatHouseHouseList::class.java)
                            // An anchor that is not in the map reads as 0, so its first notice
                            // always passes. Example: if the last notice went at 10:00, an action
                            // at 10:30 is not announced, while one at 11:00 (3,600,000 ms later)
                            // is sent and resets the time.
                            val lastTime = fromJson[anchorIdx] ?: 0L
                            if (System.currentTimeMillis() - lastTime >= 60 * 60 * 1000) {
                                BaseSocket.getInstance().sendMsg(22001, anchorIdx, ChatMessage(msg, 0x100))
                                fromJson[anchorIdx] = System.currentTimeMillis()
                                SpUtil.putString("cat_house_action_msg_list", Gson().toJson(fromJson))
                            }
                        } catch (e: Exception) {
                            // If any step in the try throws, such as parsing unreadable stored
                            // JSON, the notice is still sent here, but the stored map is not
                            // rewritten.
                            BaseSocket.getInstance().sendMsg(22001, anchorIdx, ChatMessage(msg, 0x100))
                        }
                    } else {
                        // With nothing stored yet, the notice is sent and a new map holding only
                        // this anchor is saved.
                        BaseSocket.getInstance().sendMsg(22001, anchorIdx, ChatMessage(msg, 0x100))
                        val map = CatHouseHouseList()
                        map[anchorIdx] = System.currentTimeMillis()
                        SpUtil.putString("cat_house_action_msg_list", Gson().toJson(map))
                    }
                }
            }
        })
        // Exposes the bridge to page scripts under the name "android"; the callbacks set above are
        // what the page reaches through it.
        webView.addJavascriptInterface(jsInjection, "android")
        UrlHandler.configureWebSettings(webView)
        webView.setBackgroundColor(Color.TRANSPARENT)
    }
}
