// Stand-in for the removed kotlin-android-extensions plugin (kotlinx.android.synthetic): the view
// properties it synthesized for layout/view_attention_banner.xml, looked up by id on each access.
package kotlinx.android.synthetic.main.view_attention_banner.view

import android.view.View
import android.widget.TextView
import com.dorrarex.who_calls.R

val View.message: TextView get() = findViewById(R.id.message)
