package com.lanlevio.chronodrive.di.base

import android.os.Bundle
import unnamed.BasePresenter
import androidx.viewbinding.ViewBinding

abstract class BaseMvpActivity<VB : ViewBinding, P : BasePresenter<*>> : BaseNavigationActivity<VB>() {

    /** Instance of presenter linked to this activity **/
    lateinit var presenter: P

    /**
     * Flag indicating whether the presenter should be kept instead of being released in onDestroy.
     */
    var retainPresenter = false

    /** Creates the presenter instance for the corresponding activity **/
    abstract fun createPresenter(): P

    /** Releases what the screen holds when it is destroyed, before its presenter; screens add theirs. */
    open fun releaseResources() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)

        // Presenter exists only from here on; reading it earlier throws because it is lateinit.
        presenter = createPresenter()
        presenter.onCreate(intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()

        // When retained, only the presenter's onDestroy is skipped; releaseResources has already
        // run.
        if (retainPresenter) {
            return
        }
        presenter.onDestroy()
    }
}
