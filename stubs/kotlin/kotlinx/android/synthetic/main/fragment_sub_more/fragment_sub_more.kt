// Stand-in for the Kotlin Android Extensions' synthetic view accessors (kotlinx.android.synthetic, retired from
// the Kotlin plugin and served by no registry for this Kotlin version): the views of layout fragment_sub_more,
// each found by its id on the Activity or View, with the type the code uses.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_sub_more

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.jallenor.forum.R

val Activity.sub_more_search_tv get() = findViewById<EditText>(R.id.sub_more_search_tv)
val Activity.sub_more_search_iv get() = findViewById<ImageView>(R.id.sub_more_search_iv)
val Activity.sub_more_lv get() = findViewById<ListView>(R.id.sub_more_lv)
val Activity.sub_more_sort_lay get() = findViewById<View>(R.id.sub_more_sort_lay)
val Activity.layout_error get() = findViewById<View>(R.id.layout_error)
val Activity.view_error_iv get() = findViewById<ImageView>(R.id.view_error_iv)
val Activity.view_error_tv get() = findViewById<TextView>(R.id.view_error_tv)

val View.sub_more_search_tv get() = findViewById<EditText>(R.id.sub_more_search_tv)
val View.sub_more_search_iv get() = findViewById<ImageView>(R.id.sub_more_search_iv)
val View.sub_more_lv get() = findViewById<ListView>(R.id.sub_more_lv)
val View.sub_more_sort_lay get() = findViewById<View>(R.id.sub_more_sort_lay)
val View.layout_error get() = findViewById<View>(R.id.layout_error)
val View.view_error_iv get() = findViewById<ImageView>(R.id.view_error_iv)
val View.view_error_tv get() = findViewById<TextView>(R.id.view_error_tv)
