package com.lanlevio.chronodrive.di.base

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Adds no behaviour; subclasses implement CoroutineWorker's doWork.
 */
abstract class BaseWorker (context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

}
