package com.lanlevio.chronodrive.di.base

import unnamed.BasePresenter
import unnamed.rah

/**
 * Adds no members; subclasses get BaseMvpActivity's presenter lifecycle unchanged.
 */
abstract class BaseProductListActivity<VB : rah, P: BasePresenter<*>> : BaseMvpActivity<VB, P>() {

}
