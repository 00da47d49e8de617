// Stands in for the Kotlin Android Extensions synthetic view properties of layout fragment_kid_anti_addiction
// (kotlinx.android.synthetic.main.fragment_kid_anti_addiction.view.*), which Kotlin 2 no longer generates.
@file:JvmName("FragmentKidAntiAddictionView")
package kotlinx.android.synthetic.main.fragment_kid_anti_addiction.view

import android.view.View
import android.widget.TextView
import com.tg.kid.R

val View.btn_next: com.zalveren.kid.view.KidButton
    get() = findViewById(R.id.btn_next)!!

val View.etPwd: com.zalveren.kid.view.SeparatedEditText
    get() = findViewById(R.id.etPwd)!!

val View.tv_content: TextView
    get() = findViewById(R.id.tv_content)!!

val View.tv_find_pwd: TextView
    get() = findViewById(R.id.tv_find_pwd)!!

