/*
 * A TextView that renders HTML and routes taps on its links. Parsing turns each link into a
 * URLSpan. A ClickableSpan laid over the same range then calls the handler passed to setHtmlText
 * with the link's URL, or opens the URL through UrlHandler when no handler was given. One overload
 * also tints the whole text, and LinkMovementMethod is set so taps reach the spans.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.zalveren.miaolive.util.UrlHandler

class HtmlTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(context, attributeSet) {

    /**
     * Read at click time, so the handler from the latest setHtmlText call applies to every link,
     * including links built earlier.
     */
    private var clickHandler: ((String) -> Unit)? = null

    private fun buildSpannable(html: String, color: Int): CharSequence {
        // Anchor tags in the HTML become URLSpans here; those spans are what the loop below finds.
        val spanned = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spanned)

        // The original URLSpans stay in place; each gets a ClickableSpan with the same start, end
        // and flags.
        val urls = clickableHtmlBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        for (url in urls) {
            applyClickableSpan(clickableHtmlBuilder, url)
        }

        // A color of 0 means no tint, so fully transparent black cannot be applied as a tint.
        if (color != 0) {
            // Covers the whole text from 0 to the parsed length; the inclusive flags let the span
            // grow if text is inserted at either end.
            clickableHtmlBuilder.setSpan(ForegroundColorSpan(color), 0, spanned.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return clickableHtmlBuilder
    }

    private fun applyClickableSpan(clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        clickableHtmlBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val handler = this@HtmlTextView.clickHandler
                if (handler != null) {
                    handler(urlSpan.url)
                } else {
                    UrlHandler.openUrl(this@HtmlTextView.context, urlSpan.url)
                }
            }
        }, start, end, flags)
    }

    @JvmOverloads
    fun setHtmlText(@StringRes html: Int, clickHtml: ((String) -> Unit)? = null) {
        // Resolves the resource and delegates, so resource strings are parsed as HTML just like
        // literal ones.
        val string = context.getString(html)
        setHtmlText(string, clickHtml)
    }

    @JvmOverloads
    fun setHtmlText(html: String, clickHtml: ((String) -> Unit)? = null) {
        clickHandler = clickHtml
        autoLinkMask = Linkify.ALL
        text = buildSpannable(html, 0)
        movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmOverloads
    fun setHtmlText(html: String, color: Int, clickHtml: ((String) -> Unit)? = null) {
        clickHandler = clickHtml
        autoLinkMask = Linkify.ALL
        text = buildSpannable(html, color)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
