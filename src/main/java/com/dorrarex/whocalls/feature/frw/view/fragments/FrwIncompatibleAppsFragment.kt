/*
 * Holds the flow while IncompatibleAppsInfo reports any package names. Each onResume fetches the
 * list again. An empty list completes the step through controller.onWelcomeCompleted. Otherwise
 * the first package's label and icon are shown, and tapping them opens the system uninstall screen
 * for that package. Coming back from that screen triggers onResume again, which shows the next
 * package or moves on.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatibleAppsInfo
import javax.inject.Inject
import unnamed.LayoutRes
import unnamed.ViewIds
import timber.log.Timber

class FrwIncompatibleAppsFragment : FrwBaseFragment() {

    @Inject
    lateinit var incompatibleApps: IncompatibleAppsInfo

    /**
     * Bound in onViewCreated, which runs before onResume reads it.
     */
    private lateinit var incompatibleAppTextView: TextView

    override fun onResume() {
        super.onResume()

        val incompatibleAppsList = incompatibleApps.getIncompatibleApps()

        if (incompatibleAppsList.isEmpty()) {
            controller.onWelcomeCompleted()
        } else {
            showFirstIncompatibleApp(incompatibleAppsList)
        }
    }

    private fun showFirstIncompatibleApp(incompatibleAppsList: List<String>) {
        // Without a context nothing is shown, and the tap listener is left unchanged.
        val pm = context?.packageManager ?: return
        val appPackageName = incompatibleAppsList.first()

        // The listener is set before the lookup, so uninstall still works if the label or icon
        // lookup fails.
        incompatibleAppTextView.setOnClickListener {
            startUninstallIntent(appPackageName)
        }

        try {
            // Throws NameNotFoundException for a package the PackageManager cannot find. In that
            // case the text view keeps its earlier content and only a debug log is written.
            val appInfo = pm.getApplicationInfo(appPackageName, 0)
            incompatibleAppTextView.text = pm.getApplicationLabel(appInfo)
            incompatibleAppTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                pm.getApplicationIcon(appPackageName),
                null,
                null
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.tag("Constraints").d("onCreateView: %s", e.message)
        }
    }


    private fun startUninstallIntent(packageName: String) {
        // The package: scheme URI names the app that the uninstall screen targets.
        val uri = Uri.parse("package:$packageName")
        startActivity(Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri))
    }

    override fun getLayoutRes(): Int = LayoutRes.layout_frw_incompatible_apps

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        incompatibleAppTextView = view.findViewById(ViewIds.first_incompatible_app_item)
    }

    override fun injectDependencies() {
        // Injection goes through the sub-component returned by plusIncompatibleAppComponent.
        screensComponent.plusIncompatibleAppComponent().inject(this)
    }
}
