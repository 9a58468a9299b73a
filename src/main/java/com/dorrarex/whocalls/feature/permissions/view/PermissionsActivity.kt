package com.dorrarex.whocalls.feature.permissions.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.dorrarex.whocalls.core.di.Injector
import com.dorrarex.whocalls.core.navigation.ScreenProvider
import com.dorrarex.whocalls.core.platform.navigation.Router
import com.dorrarex.whocalls.core.platform.navigation.RouterImpl
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository
import com.dorrarex.whocalls.feature.permissions.di.PermissionsActivityModule
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponent
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import javax.inject.Inject
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import unnamed.LayoutRes
import unnamed.ViewIds

/**
 * Hosts the permissions list and the screens that grant each permission. Opened from the call
 * log, the head-up reminder and, before Android 8, the service notification's settings button.
 */
class PermissionsActivity : AppCompatActivity(), PermissionsComponentProvider {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var permissionListRepository: PermissionListRepository

    private lateinit var component: PermissionsComponent

    private val navigator by lazy {
        object : SupportAppNavigator(this, supportFragmentManager, ViewIds.content) {}
    }

    override fun permissionsComponent(): PermissionsComponent = component

    override fun onCreate(savedInstanceState: Bundle?) {
        component = Injector.getAppComponent().plusPermissionsComponent(PermissionsActivityModule(this))
        component.inject(this)
        super.onCreate(savedInstanceState)
        if (intent.action == ACTION_OPEN_NOTIFICATION_SETTINGS) {
            startActivity(notificationSettingsIntent())
            finish()
            return
        }
        setContentView(LayoutRes.layout_activity_permissions)
        setSupportActionBar(findViewById(ViewIds.permissions_ignore_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            router.navigateForward(ScreenProvider.PermissionScreens.permissionsScreen())
        }
    }

    override fun onSupportNavigateUp() = run { onBackPressed(); true }

    // After the fragments resume: what a step finished in its onResume asks the router waits until then.
    override fun onResumeFragments() {
        super.onResumeFragments()
        (router as RouterImpl).setNavigator(navigator)
    }

    override fun onPause() {
        (router as RouterImpl).removeNavigator()
        super.onPause()
    }

    /** The app's notification settings; before Android 8 only through the extras below. */
    private fun notificationSettingsIntent() =
        Intent(ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra("app_package", packageName)
            .putExtra("app_uid", applicationInfo.uid)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .takeIf { it.resolveActivity(packageManager) != null }
            ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))

    companion object {
        private const val ACTION_OPEN_NOTIFICATION_SETTINGS = "com.dorrarex.who_calls.OpenNotificationSettings"
        private const val ACTION_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PermissionsActivity::class.java)

        @JvmStatic
        fun createPermissionsIntent(context: Context): Intent =
            createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        @JvmStatic
        fun createNotificationSettingsIntent(context: Context): Intent =
            createPermissionsIntent(context).setAction(ACTION_OPEN_NOTIFICATION_SETTINGS)
    }
}
