/*
 * Hosts a half-screen web game in a voice room by driving a WebView from the activity-scoped
 * RoomViewModel. On view creation it sets up the WebView with a JavaScript bridge and a request
 * interceptor that serves cached game files from local storage, then observes gameState: OPEN
 * builds a type-specific URL and loads it unless the same game is already showing, while CLOSE and
 * FOLD either hide the fragment or blank the page. Bridge callbacks mostly post a new gameState
 * instead of acting directly, so teardown loops back through the observer. Most JavaScript calls
 * are posted on the WebView with a 200 ms delay.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tg.base.util.ParserFactory
import com.zalveren.miaolive.R
import com.zalveren.miaolive.databinding.LayoutVsWebBinding
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.SessionManager
import com.zalveren.miaolive.manager.StoragePath
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.EventGiftPanel
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.JsInjection
import com.zalveren.miaolive.ui.multiplayervideo.listener.VideoCallback
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType
import com.zalveren.miaolive.util.SpUtil
import com.zalveren.miaolive.util.UrlHandler
import org.greenrobot.eventbus.EventBus
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap

/**
 * 游戏 Fragment
 * 使用 WebView 加载游戏页面，通过 JsInjection 实现 JS 交互
 */
class GameFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): GameFragment = GameFragment()

        /**
         * Lives in the companion, so it is one flag for every instance; onViewCreated and unhiding
         * set it true, while onCreateView, hiding, onDestroyView and onDestroy set it false.
         */
        private var isFragmentActive = false

        @JvmStatic
        fun isGameVisible(): Boolean = isFragmentActive
    }

    /**
     * isHalfGame accepts every value except VOICE_HALF_GAME, so for a voice game CLOSE and FOLD
     * blank the page instead of hiding the fragment.
     */
    enum class GameType {
        MIAO_HALF_GAME, // 喵星 半屏
        ROOM_HALF_GAME, // 房间 半屏
        VOICE_HALF_GAME, // 语音房间 半屏
        TF_HALF_GAME // 后台切换半屏游戏
    }

    private lateinit var binding: LayoutVsWebBinding
    private val roomViewModel: RoomViewModel by activityViewModels()

    /**
     * buildGameUrl sets this to true for VOICE, false for MIAO and TF, and leaves it unchanged for
     * ROOM. onViewCreated copies it into roomViewModel.userIsInGame before any OPEN is handled, so
     * it carries the value from this instance's previous view.
     */
    private var userInGameOnCreate = false

    /** 游戏是否已显示（防止重复加载） */
    private var isGameShown = false

    /** 喵星类半屏游戏（MIAO/TF）时为 true */
    private var isMiaoGame = false

    /** 记录当前显示的游戏类型，用于判断是否同一游戏切换状态（折叠→打开时不重载） */
    lateinit var currentGameType: GameType

    /**
     * Attached only to intercepted responses on API levels above Lollipop, letting the page read
     * local files across origins.
     */
    private lateinit var responseHeaders: HashMap<String, String>
    /**
     * Maps a file extension to a MIME type, case-sensitively, so "ExportJson" must match exactly.
     * interceptResource returns null for any extension missing here, and the WebView then fetches
     * the file normally.
     */
    private val mimeTypes = ConcurrentHashMap<String, String>()

    /**
     * Bridge callbacks call it with ?., so when it is null they skip forwarding but still post
     * CLOSE.
     */
    private var videoCallback: VideoCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_vs_web, container, false)
        // Reset before the view exists; onViewCreated sets the flag back to true once the view is
        // ready.
        isFragmentActive = false
        isMiaoGame = false
        return binding.root
    }

    override fun onDestroy() {
        isFragmentActive = false
        super.onDestroy()
    }

    /**
     * Tells the page to close only while the user is in a running game. Catching a loadUrl failure
     * means destroy() and super still run.
     */
    override fun onDestroyView() {
        // 页面销毁时通知 JS 关闭游戏
        if (roomViewModel.userIsInGame && roomViewModel.roomRunningGame != null) {
            try {
                binding.webView.loadUrl("javascript:CloseGame()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        isFragmentActive = false
        binding.webView.destroy()
        super.onDestroyView()
    }

    /**
     * stopLoading halts in-flight loads but keeps the current page, so a folded game can be shown
     * again without reloading.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        isFragmentActive = !hidden
        if (hidden) binding.webView.stopLoading()
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFragmentActive = true

        initWebView()

        roomViewModel.userIsInGame = userInGameOnCreate

        roomViewModel.gameState.observe(viewLifecycleOwner) { state ->
            when (state) {
                GameState.OPEN -> {
                    // Sends closeSound("1") to the page 200 ms later; hideOrShowGame sends "0"
                    // when folding.
                    postCloseSound(1)
                    val url = buildGameUrl()
                    // The URL is built even when it is not loaded, because buildGameUrl also
                    // updates isMiaoGame and userInGameOnCreate. For example, after a FOLD of a
                    // ROOM game isGameShown is true, so reopening the same type skips loadUrl and
                    // the kept page resumes; a different type or a prior CLOSE reloads.
                    if (!isGameShown || currentGameType != roomViewModel.roomRunningGame.gameType) {
                        currentGameType = roomViewModel.roomRunningGame.gameType as GameType
                        binding.webView.loadUrl(url)
                    }
                    // Only TF games get an explicit OnShowGame(1); hideOrShowGame later sends
                    // OnShowGame(0) for them.
                    if (roomViewModel.roomRunningGame.gameType == GameType.TF_HALF_GAME) {
                        binding.webView.loadUrl("javascript:OnShowGame(" + 1 + ")")
                    }
                }
                GameState.CLOSE -> {
                    // Clearing the flag forces the next OPEN to reload the page, even for the same
                    // game type.
                    isGameShown = false
                    if (roomViewModel.roomRunningGame != null && isHalfGame(roomViewModel.roomRunningGame.gameType as GameType)) {
                        hideOrShowGame(false)
                    } else postBlankPage()
                }
                GameState.FOLD -> {
                    // Half games keep their page and only hide, so the flag stays true to skip the
                    // reload on OPEN. A voice game, or no running game, is blanked after 200 ms
                    // instead.
                    if (roomViewModel.roomRunningGame != null && isHalfGame(roomViewModel.roomRunningGame.gameType as GameType)) {
                        hideOrShowGame(true)
                        isGameShown = true
                    } else {
                        isGameShown = false
                        postBlankPage()
                    }
                }
                else -> {}
            }
        }
        // 监听上下麦变化，下麦时关闭游戏
        roomViewModel.userIsInPhoneList.observe(viewLifecycleOwner) { upMicType ->
            if (upMicType == UpMicType.DOWN) {
                // Leaving the mic asks the page to close. Only a thrown exception hides the
                // fragment here; on success it stays as is.
                try {
                    binding.webView.loadUrl("javascript:CloseGame()")
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideSelf()
                }
            }
        }
    }

    // ==================== WebView 配置 ====================

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        // Wildcard origin plus Content-Type header, so scripts loaded from another origin can read
        // the local responses.
        responseHeaders = hashMapOf(
            "Access-Control-Allow-Origin" to "*", "Access-Control-Allow-Headers" to "Content-Type"
        )

        // Mime 类型映射
        mimeTypes["js"] = "application/x-javascript"
        mimeTypes["png"] = "image/png"
        mimeTypes["jpg"] = "image/jpeg"
        mimeTypes["jpeg"] = "image/jpeg"
        mimeTypes["ico"] = "application/octet-stream"
        mimeTypes["xml"] = "text/xml"
        mimeTypes["css"] = "text/css"
        mimeTypes["html"] = "text/html"
        mimeTypes["vsh"] = "text/plain"
        mimeTypes["fsh"] = "text/plain"
        mimeTypes["txt"] = "text/plain"
        mimeTypes["atlas"] = "application/json"
        mimeTypes["tmx"] = "text/plain"
        mimeTypes["ExportJson"] = "application/json"
        mimeTypes["plist"] = "text/xml"
        mimeTypes["mp3"] = "audio/x-mpeg"
        mimeTypes["wav"] = "audio/x-wav"
        mimeTypes["mp4"] = "video/mp4"

        // JS 桥接
        val jsInjection = JsInjection(requireActivity())
        // Methods invoked through a JavaScript interface run on a WebView background thread, which
        // is why state changes go through postValue rather than setValue.
        jsInjection.setCallback(object : JsInjection.JsInjectionListener {
            override fun openUrl(url: String) = binding.webView.loadUrl(url)

            override fun onBack() {
                roomViewModel.gameState.postValue(GameState.CLOSE)
            }

            // sendGameExit runs first so userIsInGame is already false when the CLOSE observer
            // runs.
            override fun onGameExit(type: Int) {
                sendGameExit(type)
                roomViewModel.gameState.postValue(GameState.CLOSE)
            }

            override fun onOpenSendGift() {
                videoCallback?.onOpenSendGift()
                roomViewModel.gameState.postValue(GameState.CLOSE)
            }

            override fun onGoGift() {
                // Looks up a fixed gift id from GiftManager and posts it on EventBus so the gift
                // panel opens with it preselected.
                val gift = GiftManager.getInstance().getGift(55)
                EventBus.getDefault().post(EventGiftPanel(gift))
            }

            override fun onLoadSuccess(v: Float) {
                // Replies with the full physical screen height in pixels from the system
                // resources, not the WebView's own height.
                binding.webView.loadUrl("javascript:returnheight(${Resources.getSystem().displayMetrics.heightPixels})")
            }

            override fun onOpenWheat() {
                videoCallback?.onOpenWheat()
                roomViewModel.gameState.postValue(GameState.CLOSE)
            }
        })

        // Remote WebView inspection is turned on only when the app is built debuggable.
        if ((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        val webView = binding.webView
        // clearCache(true) also removes disk-cached files, not just memory.
        if (SpUtil.getBoolean("need_clear_game_cache", false)) {
            webView.clearFormData()
            webView.clearCache(true)
        }
        // The bridge is reachable from page scripts as window.android.
        webView.addJavascriptInterface(jsInjection, "android")
        UrlHandler.configureWebSettings(webView)
        // These assignments come after configureWebSettings, so they override anything it set for
        // the same fields.
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.databasePath = StoragePath.getRootPath() + "db"
        webView.settings.setAppCachePath(StoragePath.getRootPath() + "cache")
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.setAppCacheEnabled(true)
        webView.webChromeClient = GameWebChromeClient()

        // The request-based overload always tries local files first. The older URL-based overload
        // does so only when the running game's isVoiceGame is 0.
        webView.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest
            ): WebResourceResponse? {
                return interceptResource(request.url.toString()) ?: super.shouldInterceptRequest(
                    view, request
                )
            }

            override fun shouldInterceptRequest(
                view: WebView, url: String
            ): WebResourceResponse? {
                "WebResourceResponse:$url"
                if (roomViewModel.roomRunningGame?.isVoiceGame == 0) {
                    return interceptResource(url) ?: super.shouldInterceptRequest(view, url)
                }
                return super.shouldInterceptRequest(view, url)
            }
        }
        // Reload picks up the new settings and interceptor for any page already loaded in this
        // WebView.
        webView.reload()
    }

    /** 拦截本地缓存资源请求 */
    private fun interceptResource(url: String): WebResourceResponse? {
        try {
            // Takes the per-game file map keyed by game_id; with no map for the game, every
            // request goes to the network.
            val map = SessionManager.getGameFileMap()
                .get(roomViewModel.roomRunningGame.game_id) as HashMap<String, String>? ?: return null
            // Example: ".../res/main.abc.js" gives fileName "main.abc.js", valueName "main" (text
            // before the first dot) and key "js" (text after the last dot). A name without a dot
            // makes substring throw, which the catch turns into null. A query string such as
            // "a.png?v=2" gives key "png?v=2", which is not in mimeTypes, so the request also
            // falls through to the network.
            val fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
            val valueName = fileName.substring(0, fileName.indexOf("."))
            val localUrl = map[valueName]
            val key = fileName.substring(fileName.lastIndexOf(".") + 1)
            val mime = mimeTypes[key]

            if (localUrl.isNullOrEmpty() || mime.isNullOrEmpty()) return null
            // The WebView reads this stream as the response body.
            val inputStream = FileInputStream(localUrl)
            // Above Lollipop the full constructor adds status 200 and the CORS headers; otherwise
            // only MIME type and body are set.
            return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                WebResourceResponse(
                    mime, "", HttpURLConnection.HTTP_OK, "OK", responseHeaders, inputStream
                )
            } else {
                WebResourceResponse(mime, "", inputStream)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing file or a map of the wrong type, means "not
            // intercepted", and the WebView loads the resource itself.
            return null
        }
    }

    // ==================== 游戏操作 ====================

    /** 构建游戏URL，按游戏类型处理 */
    private fun buildGameUrl(): String {
        // Besides returning the URL, each branch records whether this is a MIAO or TF style game
        // and whether the user counts as in-game.
        val game = roomViewModel.roomRunningGame
        return when (roomViewModel.roomRunningGame.gameType as GameType) {
            GameType.MIAO_HALF_GAME -> {
                isMiaoGame = true
                userInGameOnCreate = false
                ParserFactory.parse(AppConfigManager.getInstance().getSwitchData(SwitchId.GAME_MIAO_FUN))
                    .appendParam("userIdx", User.get().idx)
                    .appendParam("token", BaseSocket.getInstance().token)
                    .appendParam("roomid", roomViewModel.watchAnchorId)
                    .url
            }

            GameType.VOICE_HALF_GAME -> {
                isMiaoGame = false
                val user = User.get()
                userInGameOnCreate = true
                ParserFactory.parse(game.game_url)
                    .appendParam("useridx", User.get().idx)
                    .appendParam("token", BaseSocket.getInstance().token)
                    .appendParam("roomidx", roomViewModel.roomId)
                    .appendParam("roles", if (game.anchorIdx == user.idx) 1 else 0).url
            }

            GameType.ROOM_HALF_GAME -> {
                isMiaoGame = false
                // A ROOM game whose image URL is empty gets an empty URL.
                if (game.game_imgUrl == "") return ""
                ParserFactory.parse(game.game_url)
                    .appendParam("menuType", 0)
                    .appendParam("curuseridx", User.get().idx)
                    .appendParam("logintype", "local")
                    .appendParam("devtype", "android")
                    .appendParam("loadmodenew", 1)
                    .appendParam("version", "5.9.7")
                    .appendParam("usertoken", BaseSocket.getInstance().token)
                    .appendParam("token", User.get().loginType)
                    .appendParam("gameid", game.game_id)
                    .appendParam("roomid", roomViewModel.roomId)
                    .appendParam("isroom", 1).url
            }

            GameType.TF_HALF_GAME -> {
                isMiaoGame = true
                userInGameOnCreate = false
                ParserFactory.parse(AppConfigManager.getInstance().gameTfConfig.data)
                    .appendParam("userIdx", User.get().idx)
                    .appendParam("token", BaseSocket.getInstance().token)
                    .appendParam("roomid", roomViewModel.watchAnchorId)
                    .appendParam("plat", 1).url
            }
        }
    }

    /** 收起半屏游戏 */
    private fun hideOrShowGame(isFold: Boolean) {
        // TF games get OnShowGame(0) whether folding or closing. Other games are muted on fold and
        // blanked on close. The fragment is hidden at once, so the delayed script runs on a hidden
        // but still living WebView.
        if (roomViewModel.roomRunningGame.gameType == GameType.TF_HALF_GAME) {
            postShowGame(0)
        } else {
            if (isFold) postCloseSound(0)
            else binding.webView.postDelayed({ runBlankPageDelayed(this) }, 200)
        }
        hideSelf()
    }

    /**
     * The 200 ms delay, like in the other post helpers, lets the JavaScript call run after the
     * current state change has been handled.
     */
    private fun postShowGame(data: Int) {
        binding.webView.postDelayed({ runShowGame(this, data) }, 200)
    }

    private fun postCloseSound(isClose: Int) {
        binding.webView.postDelayed({ runCloseSound(isClose, this) }, 200)
    }

    private fun postBlankPage() {
        binding.webView.postDelayed({ runBlankPage(this) }, 200)
    }

    /**
     * commit() is asynchronous, so the fragment is hidden on a later main-thread pass and
     * onHiddenChanged follows then.
     */
    private fun hideSelf() {
        // 用 FragmentManager 直接隐藏自己
        parentFragmentManager.beginTransaction().hide(this).commit()
    }

    /**
     * Only the game's anchor sends the exit message, carrying the game id and the anchor's idx.
     * Every caller clears userIsInGame.
     */
    fun sendGameExit(type: Int) {
        val game = roomViewModel.roomRunningGame
        if (game != null && game.anchorIdx == User.get().idx) {
            BaseSocket.getInstance().sendMsg(
                31032,
                game.game_id,
                User.get().idx

            )
        }
        roomViewModel.userIsInGame = false
    }

    /**
     * Public so a host can release the WebView early; onDestroyView also calls destroy() on it.
     */
    fun destroyWebView() {
        binding.webView.destroy()
    }

    // ==================== 游戏 WebChromeClient ====================

    private class GameWebChromeClient : WebChromeClient()

    /**
     * Decides whether CLOSE or FOLD hides the fragment (true) or blanks the page (false).
     */
    private fun isHalfGame(type: GameType): Boolean =
        type == GameType.ROOM_HALF_GAME || type == GameType.MIAO_HALF_GAME || type == GameType.TF_HALF_GAME

    // ==================== WebView 辅助函数 ====================

    private fun runShowGame(fgt: GameFragment, data: Int) {
        // Called from postShowGame with 0 for TF games when they are folded or closed.
        getBinding(fgt).webView.loadUrl("javascript:OnShowGame($data)")
    }

    private fun runCloseSound(isClose: Int, fgt: GameFragment) {
        // The flag is passed to the page as a quoted string, such as closeSound("1").
        getBinding(fgt).webView.loadUrl("javascript:closeSound(\"$isClose\")")
    }

    private fun runBlankPage(fgt: GameFragment) {
        getBinding(fgt).webView.loadUrl("about:blank")
    }

    private fun runBlankPageDelayed(fgt: GameFragment) {
        getBinding(fgt).webView.loadUrl("about:blank")
    }

    /**
     * Reads the binding of the fragment passed in; every caller in this class passes this.
     */
    private fun getBinding(fgt: GameFragment): LayoutVsWebBinding = fgt.binding
}
