package com.lanlevio.chronodrive

import unnamed.AppInjector
import unnamed.AppModule
import unnamed.ApplicationComponent
import unnamed.DaggerAppComponent

/** The program's Application; the older version's setup (ChronoApplication.onCreate) runs first. */
class ChronodriveApplication : ChronoApplication() {

    private lateinit var applicationComponent: ApplicationComponent

    /** The application's object graph, built once when the process starts. */
    fun getComponent(): ApplicationComponent = applicationComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
        applicationComponent = DaggerAppComponent.builder().setModule(AppModule(this)).build()
        AppInjector.setComponent(applicationComponent)
    }

    companion object {
        @JvmStatic
        lateinit var instance: ChronodriveApplication
            private set
    }
}
