package com.lanlevio.chronodrive

import android.app.Application
import unnamed.ApplicationComponent

class ChronodriveApplication : Application() {

    private lateinit var applicationComponent: ApplicationComponent

    /** The application's object graph, built once when the process starts. */
    fun getComponent(): ApplicationComponent = applicationComponent

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: ChronodriveApplication
            private set
    }
}
