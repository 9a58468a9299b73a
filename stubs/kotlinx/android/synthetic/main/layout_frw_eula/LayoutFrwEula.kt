// Stand-in for the removed kotlin-android-extensions plugin (kotlinx.android.synthetic): the view
// properties it synthesized for layout/layout_frw_eula.xml, looked up by id on each access.
package kotlinx.android.synthetic.main.layout_frw_eula

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.dorrarex.who_calls.R

val Fragment.frw_eula_toolbar: Toolbar get() = requireView().findViewById(R.id.frw_eula_toolbar)
val Fragment.web_view: WebView get() = requireView().findViewById(R.id.web_view)
