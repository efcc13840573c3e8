package com.lanlevio.chronodrive.di.base

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Subclasses implement CoroutineWorker's doWork and set their injected members in [inject].
 */
abstract class BaseWorker (context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    abstract fun inject()
}
