/*
 * Shows a bottom web dialog that hosts the cat-house mini game. Its address is AppConfigManager's
 * catAddress, with the entry mode, user type, user and anchor indexes and socket token appended.
 * Right after asking for a page load, the fragment calls the page's OnShowGame(1), SetAnchorId and
 * SetEnter functions, and dismissing the dialog calls OnShowGame(0). The page reaches the fragment
 * through a bridge registered under the JavaScript name "window".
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

import com.tg.base.util.ParserFactory
import com.zalveren.miaolive.R
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.CustomWebViewClient
import com.zalveren.miaolive.util.UrlHandler

/**
 * 喵喵屋小游戏
 */
class CatHouseGameDF : BaseDialogFragment() {
    private lateinit var webView: WebView;
    private var layout: View? = null;
    private var enter: Int = 0
    private var userType: Int = 0
    private var userIdx: Int = 0
    private var anchorIdx: Int = 0
    private var loaded:Boolean = true


    /**
     * When a key is absent it falls back to a default: 1 for enter and usertType, 0 for the two
     * indexes. A missing bundle makes the !! throw. The key is spelled usertType, and the same
     * spelling is sent as the URL parameter.
     */
    private fun loadArguments() {
        enter = arguments!!.getInt("enter", 1)
        userType = arguments!!.getInt("usertType", 1)
        userIdx = arguments!!.getInt("userIdx", 0)
        anchorIdx = arguments!!.getInt("anchorIdx", 0)
    }

    /**
     * This getter and getEnter return the defaults until onViewCreated has read the arguments.
     */
    fun getAnchorIdx(): Int {
        return anchorIdx
    }

    fun getEnter(): Int {
        return enter
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // webView is lateinit, and onDismiss and the bridge callbacks use it, so they rely on this
        // having run.
        layout = inflater.inflate(R.layout.df_web_windows_game, container, false)
        webView = layout!!.findViewById(R.id.wb_cat_house)!!
        return layout
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the page to hide the game once the dialog is dismissed.
        webView.loadUrl("javascript:OnShowGame(0)")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val attributes = window.attributes
        // This dialog sits at the bottom of the screen at full width, with its height wrapping the
        // content.
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = R.style.BottonInBottonOut
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()

        val url = ParserFactory.parse(AppConfigManager.getInstance().catAddress)
            .addParam("enter", enter)
            .addParam("usertType", userType)
            .addParam("userIdx", userIdx)
            .addParam("anchorIdx", anchorIdx)
            .addParam("token", BaseSocket.getInstance().token)
            .build()

        val jsInjection = JsInjection(activity)
        jsInjection.setCallback(object : JsInjection.JsInjectionListener {
            // The page can ask for a new address. A null url keeps the current page and only
            // repeats the three setup calls, in the same order as onViewCreated.
            override fun openUrl(url: String?) {
                if (url != null) webView.loadUrl(url)
                webView.loadUrl("javascript:OnShowGame(1)")
                webView.loadUrl("javascript:SetAnchorId($anchorIdx)")
                webView.loadUrl("javascript:SetEnter($enter)")
            }

            // Back only hides the game inside the page; the dialog stays shown.
            override fun onBack() {
                webView.loadUrl("javascript:OnShowGame(0)")
            }
        })
        webView.addJavascriptInterface(jsInjection, "window");
        UrlHandler.configureWebSettings(webView)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = CustomWebViewClient(context)
        webView.loadUrl(url)
        // These javascript: calls are queued right after the page load, so the game is shown and
        // learns its anchor and entry mode; keep this order in step with openUrl.
        webView.loadUrl("javascript:OnShowGame(1)")
        webView.loadUrl("javascript:SetAnchorId($anchorIdx)")
        webView.loadUrl("javascript:SetEnter($enter)")
    }


}
