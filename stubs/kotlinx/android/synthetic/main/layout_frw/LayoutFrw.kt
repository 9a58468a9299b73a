// Stand-in for the removed kotlin-android-extensions plugin (kotlinx.android.synthetic): the view
// properties it synthesized for layout/layout_frw.xml, looked up by id on each access.
package kotlinx.android.synthetic.main.layout_frw

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorrarex.who_calls.R

val Fragment.txt_logo: TextView get() = requireView().findViewById(R.id.txt_logo)
val Fragment.txt_description: TextView get() = requireView().findViewById(R.id.txt_description)
val Fragment.img_logo: ImageView get() = requireView().findViewById(R.id.img_logo)
val Fragment.btn_next: Button get() = requireView().findViewById(R.id.btn_next)
