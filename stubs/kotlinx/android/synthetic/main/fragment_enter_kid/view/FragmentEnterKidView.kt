// Stands in for the Kotlin Android Extensions synthetic view properties of layout fragment_enter_kid
// (kotlinx.android.synthetic.main.fragment_enter_kid.view.*), which Kotlin 2 no longer generates.
@file:JvmName("FragmentEnterKidView")
package kotlinx.android.synthetic.main.fragment_enter_kid.view

import android.view.View
import android.widget.TextView
import com.tg.kid.R

val View.btn_next: com.zalveren.kid.view.KidButton
    get() = findViewById(R.id.btn_next)!!

val View.tv_1: TextView
    get() = findViewById(R.id.tv_1)!!

val View.tv_3: TextView
    get() = findViewById(R.id.tv_3)!!

