package unnamed

import com.lanlevio.chronodrive.R

<<<<<<< HEAD
/**
 * The sign-in screens' logo: the shop's animated logo. [dateManager] is the app's clock, the one
 * the shell gives every dated manager.
 */
=======
>>>>>>> part-catdata
class LogoManagerImpl(private val dateManager: DateManager) : LogoManager {
    override fun getLogoResourceId(): Int = R.drawable.logo_chrono_animee
}
