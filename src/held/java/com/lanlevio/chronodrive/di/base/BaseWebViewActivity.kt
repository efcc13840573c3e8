/*
 * Base for web screens: onCreate calls p85.b on the activity before the parent setup, pads the
 * binding root for system bars, then builds httpClient.
 */
package com.lanlevio.chronodrive.di.base

import android.os.Bundle
import java.util.ArrayList
import unnamed.BasePresenter
import unnamed.InsetsUtils
import unnamed.p85
import unnamed.rah
import unnamed.tg7
import unnamed.uxa
import unnamed.z0d

abstract class BaseWebViewActivity<VB : rah, P : BasePresenter<*>> : BaseMvpActivity<VB, P>() {

    var httpClient: uxa? = null
    var url = ""
    var urlHistory: ArrayList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        p85.b(this)
        super.onCreate(savedInstanceState)
        InsetsUtils.applySystemBarInsets(getBinding().root)

        // httpClient stays null until onCreate runs, and each onCreate replaces it with a new
        // instance.
        httpClient = uxa()
            .A()
            .a(tg7().apply { this.b(tg7.a.BODY) })
            .c(z0d())
            .d()
    }

}
