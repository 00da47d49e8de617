// Stands in for the Kotlin Android Extensions synthetic view properties of layout fragment_kid
// (kotlinx.android.synthetic.main.fragment_kid.view.*), which Kotlin 2 no longer generates.
@file:JvmName("FragmentKidView")
package kotlinx.android.synthetic.main.fragment_kid.view

import android.view.View
import android.webkit.WebView
import com.tg.kid.R

val View.webView: WebView
    get() = findViewById(R.id.webView)!!

