/*
 * Adds no members, so subclasses get BaseMvpActivity's presenter lifecycle unchanged.
 */
package com.lanlevio.chronodrive.di.base

import unnamed.BasePresenter
import androidx.viewbinding.ViewBinding

abstract class BaseProductListActivity<VB : ViewBinding, P: BasePresenter<*>> : BaseMvpActivity<VB, P>() {

}
