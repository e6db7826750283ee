// Stand-in for the Kotlin Android Extensions' synthetic view accessors (kotlinx.android.synthetic, retired from
// the Kotlin plugin and served by no registry for this Kotlin version): the views of layout fragment_sub_my_list,
// each found by its id on the Activity or View, with the type the code uses.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_sub_my_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.jallenor.forum.R
import com.jallenor.forum.widget.ListViewOfNews

val Activity.sub_my_lv get() = findViewById<ListViewOfNews>(R.id.sub_my_lv)
val Activity.sub_my_tv get() = findViewById<TextView>(R.id.sub_my_tv)

val View.sub_my_lv get() = findViewById<ListViewOfNews>(R.id.sub_my_lv)
val View.sub_my_tv get() = findViewById<TextView>(R.id.sub_my_tv)
