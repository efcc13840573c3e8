/*
 * Shows a login popin whose layout is inflated into this view when it is built. setData links
 * three caller callbacks to the login, create-account and close buttons. The view does no
 * navigation itself and holds no state besides the binding.
 */
package com.lanlevio.chronodrive.component.popin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlin.Unit
import unnamed.LoginToShopBinding

class LoginToShopComponent : LinearLayout {

    val binding: LoginToShopBinding = LoginToShopBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call replaces the earlier listeners, because a view keeps one click listener at a time.
     * Until setData runs, the buttons do nothing.
     */
    fun setData(
        onLogin: () -> Unit,
        onCreateAccount: () -> Unit,
        onClose: () -> Unit
    ) {
        binding.loginButton.setOnClickListener {
            onLogin.invoke()
        }

        binding.createAccountButton.setOnClickListener {
            onCreateAccount.invoke()
        }

        binding.closeButton.setOnClickListener {
            onClose.invoke()
        }
    }

}
