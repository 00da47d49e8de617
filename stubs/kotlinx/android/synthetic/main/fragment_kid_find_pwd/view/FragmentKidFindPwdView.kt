// Stands in for the Kotlin Android Extensions synthetic view properties of layout fragment_kid_find_pwd
// (kotlinx.android.synthetic.main.fragment_kid_find_pwd.view.*), which Kotlin 2 no longer generates.
@file:JvmName("FragmentKidFindPwdView")
package kotlinx.android.synthetic.main.fragment_kid_find_pwd.view

import android.view.View
import android.widget.TextView
import com.tg.kid.R

val View.email: TextView
    get() = findViewById(R.id.email)!!

