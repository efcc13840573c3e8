package unnamed

import androidx.annotation.DrawableRes

/** The app logo the sign-in, account creation and dispatch screens show. */
interface LogoManager {
    @DrawableRes
    fun getLogoResourceId(): Int
}
