// Stand-in for the removed kotlin-android-extensions plugin (kotlinx.android.synthetic): the view
// properties it synthesized for layout/view_license_period_selector.xml, looked up by id on each access.
package kotlinx.android.synthetic.main.view_license_period_selector.view

import android.view.View
import android.widget.TextView
import com.dorrarex.who_calls.R

val View.content: View get() = findViewById(R.id.content)
val View.amount: TextView get() = findViewById(R.id.amount)
val View.amount_introductory: TextView get() = findViewById(R.id.amount_introductory)
val View.period: TextView get() = findViewById(R.id.period)
val View.discount: TextView get() = findViewById(R.id.discount)
val View.price_after_introductory_period: TextView get() = findViewById(R.id.price_after_introductory_period)
