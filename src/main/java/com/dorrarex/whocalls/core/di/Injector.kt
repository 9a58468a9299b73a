/*
 * Holds one process-wide AppComponent. setAppComponent must run before either getter, or the
 * getter throws UninitializedPropertyAccessException.
 */
package com.dorrarex.whocalls.core.di

object Injector {

    private lateinit var component: AppComponent

    val appComponent: AppComponent
        @JvmName("appComponent") get() = component

    @JvmStatic
    fun setAppComponent(appComponent: AppComponent): AppComponent {
        this.component = appComponent
        return appComponent
    }

    @JvmStatic
    fun getAppComponent(): AppComponent {
        return component
    }
}
