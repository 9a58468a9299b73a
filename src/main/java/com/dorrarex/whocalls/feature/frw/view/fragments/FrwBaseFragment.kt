/*
 * Base for the first-run wizard screens: injects the router and controller into subclasses and
 * exposes the host activity cast to AppCompatActivity and to the two component-provider
 * interfaces, from which each subclass picks its injector. Each provider property casts again on
 * every read, so it throws if the host lacks that interface.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter
import com.dorrarex.whocalls.core.view.base.BaseFragment
import com.dorrarex.whocalls.feature.frw.Controller
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponent
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponentProvider
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponentProvider
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponent
import javax.inject.Inject

abstract class FrwBaseFragment : BaseFragment() {

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var controller: Controller

    /**
     * Cast once on first read; reading it before the fragment is attached throws.
     */
    val appCompatActivity: AppCompatActivity by lazy { activity as AppCompatActivity }

    val screensComponent: FrwScreensComponent
        get() = (activity as FrwScreensComponentProvider).frwScreensComponent

    val permissionsComponent: PermissionsComponent
        get() = (activity as PermissionsComponentProvider).permissionsComponent()

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    abstract fun injectDependencies()
}
