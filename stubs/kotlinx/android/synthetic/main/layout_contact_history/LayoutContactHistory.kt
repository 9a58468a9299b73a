// Stand-in for the removed kotlin-android-extensions plugin (kotlinx.android.synthetic): the view
// properties it synthesized for layout/layout_contact_history.xml, looked up by id on each access.
package kotlinx.android.synthetic.main.layout_contact_history

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorrarex.who_calls.R

val Fragment.contact_history_toolbar: Toolbar get() = requireView().findViewById(R.id.contact_history_toolbar)
val Fragment.contact_history_recycler: RecyclerView get() = requireView().findViewById(R.id.contact_history_recycler)
val Fragment.contact_history_progress: ProgressBar get() = requireView().findViewById(R.id.contact_history_progress)
