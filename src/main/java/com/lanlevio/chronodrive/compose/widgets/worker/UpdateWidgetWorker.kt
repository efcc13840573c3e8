package com.lanlevio.chronodrive.compose.widgets.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.lanlevio.chronodrive.di.base.BaseWorker
import javax.inject.Inject
import unnamed.AppInjector
import unnamed.WidgetUpdaterManager

class UpdateWidgetWorker(
        context: Context,
        workerParameters: WorkerParameters,
) :
        BaseWorker(context, workerParameters) {

    @Inject
    lateinit var widgetUpdaterManager: WidgetUpdaterManager

    private val workerTag = UpdateWidgetWorker::class.java.simpleName

    /**
     * Runs during construction so the lateinit widgetUpdaterManager is set before doWork reads it;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    init {
        inject()
    }

    /**
     * Reports success whenever updateWidgets() returns normally; no retry result is ever returned
     * here. The periodic run refreshes the orders before writing them into the widgets.
     */
    override suspend fun doWork():Result {
        widgetUpdaterManager.updateWidgets(shouldRefreshOrders = true)
        return Result.success()
    }

    override fun inject() {
        AppInjector.getComponent().inject(this)
    }
}
