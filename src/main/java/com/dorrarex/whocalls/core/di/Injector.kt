package com.dorrarex.whocalls.core.di

object Injector {

    private lateinit var appComponent: AppComponent

    @JvmStatic
    fun setAppComponent(appComponent: AppComponent): AppComponent {
        this.appComponent = appComponent
        return appComponent
    }

    @JvmStatic
    fun getAppComponent(): AppComponent {
        // Throws UninitializedPropertyAccessException until setAppComponent has been called.
        return appComponent
    }
}
