// Stand-in for the removed kotlin-android-extensions plugin (kotlinx.android.synthetic): the view
// properties it synthesized for layout/layout_frw_huawei_autorun_explanation.xml, looked up by id on each access.
package kotlinx.android.synthetic.main.layout_frw_huawei_autorun_explanation

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.dorrarex.who_calls.R

val Fragment.frw_huawei_autorun_explanation_scroll: ScrollView get() = requireView().findViewById(R.id.frw_huawei_autorun_explanation_scroll)
val Fragment.frw_huawei_autorun_explanation_footer_shadow: View get() = requireView().findViewById(R.id.frw_huawei_autorun_explanation_footer_shadow)
val Fragment.frw_huawei_autorun_explanation_active_btn: Button get() = requireView().findViewById(R.id.frw_huawei_autorun_explanation_active_btn)
val Fragment.frw_huawei_autorun_explanation_secondary_btn: Button get() = requireView().findViewById(R.id.frw_huawei_autorun_explanation_secondary_btn)
