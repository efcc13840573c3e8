package unnamed

<<<<<<< HEAD
/** The app logo the sign-in screens show. */
interface LogoManager {
=======
import androidx.annotation.DrawableRes

/** The app logo the sign-in, account creation and dispatch screens show. */
interface LogoManager {
    @DrawableRes
>>>>>>> part-catdata
    fun getLogoResourceId(): Int
}
