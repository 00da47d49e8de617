/*
 * Hosts a WebView that loads KidManager.getKidUrl() and keeps all link navigation inside it.
 * onViewCreated configures and loads the page, and onDestroyView tears the WebView down. The host
 * calls handleBackPressed to step back through the page history before it handles back itself.
 */
package com.zalveren.kid.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.tg.kid.R
import com.zalveren.kid.KidManager
import kotlinx.android.synthetic.main.fragment_kid.view.*

class KidFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance() = KidFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kid, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing child views and calling destroy releases the WebView when its view goes away.
        // The safe calls skip this when no view exists.
        view?.webView?.run {
            removeAllViews()
            destroy()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().webView.settings.apply {
            // mixedContentMode exists only from Lollipop, so older versions keep their default.
            // ALWAYS_ALLOW lets HTTPS pages load HTTP resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //混合模式
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        requireView().webView.loadUrl(KidManager.getKidUrl())

        requireView().webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView, rather than letting the system open it elsewhere.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    this@KidFragment.view?.webView?.loadUrl(it)
                }

                return true
            }
        }
    }

    /**
     * 处理了WebView中的回退请求
     */
    fun handleBackPressed(): Boolean {
        // Returns false when the back press was used to go back in the WebView history, and true
        // when the caller should handle back itself. requireView throws if this is called while no
        // view exists.
        if (requireView().webView.canGoBack()) {
            requireView().webView.goBack() // goBack()表示返回WebView中的上一页
            return false
        }
        return true
    }
}
