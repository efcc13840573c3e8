package com.lanlevio.chronodrive

import android.app.Application

class ChronodriveApplication : Application() {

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
