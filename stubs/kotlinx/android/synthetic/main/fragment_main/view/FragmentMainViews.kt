// Stand-in for the kotlin-android-extensions synthetic views of layout fragment_main (View receiver).
package kotlinx.android.synthetic.main.fragment_main.view

import am.mube.R
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

val View.main_frag_list: RecyclerView get() = findViewById(R.id.main_frag_list)
val View.main_frag_lay_swipe: SwipeRefreshLayout get() = findViewById(R.id.main_frag_lay_swipe)
