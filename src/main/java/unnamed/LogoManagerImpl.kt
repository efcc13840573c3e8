/*
 * Returns the same logo drawable resource on every call.
 */
package unnamed

import com.lanlevio.chronodrive.R

class LogoManagerImpl(private val dateManager: DateManager) : LogoManager {
    override fun getLogoResourceId(): Int = R.drawable.logo_chrono_animee
}
