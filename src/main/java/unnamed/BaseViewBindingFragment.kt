/*
 * Provides a base fragment that owns a view binding for the lifetime of its view and caches layout
 * and setting flags read at creation. onCreate calls initArguments first. It then reads the tablet
 * flags from the hosting BaseNavigationActivity, plus two resources and one accessibility setting.
 * onCreateView stores the subclass's binding, and onDestroyView clears it.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {

    var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: VB get() = _binding!!

    lateinit var prefs: SharedPreferences

    lateinit var settingsRepository: SettingsRepository

    var tabletLayout: Boolean = false
    var tabletLandscape: Boolean = false
    var isTabletResource: Boolean = false
    var intResource: Int = 0
    var toastDisappearanceEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()

        // The host must be a BaseNavigationActivity or this cast throws. settingsRepository must
        // also be set before onCreate reaches this point, since the lateinit read fails otherwise.
        val activity = requireActivity() as BaseNavigationActivity<*>
        tabletLayout = activity.tabletLayout
        tabletLandscape = activity.tabletLandscape
        isTabletResource = resources.getBoolean(R.bool.isTablet)
        intResource = resources.getInteger(R.integer.homeDelay)
        // Stored inverted: toasts disappear unless the setting that disables their disappearance
        // is on.
        toastDisappearanceEnabled =
            !settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Subclasses provide the view binding for this fragment
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initArguments()

    abstract fun setupViews()

    fun navigationActivity(): BaseNavigationActivity<*> = requireActivity() as BaseNavigationActivity<*>

    /**
     * Returns null instead of throwing when the host is not a MainActivity.
     */
    fun mainActivity(): MainActivity? = requireActivity() as? MainActivity

    open fun ensureAdded() {
        if (!isAdded) return
    }

    fun requireNavigationActivity(): BaseNavigationActivity<*> = requireActivity() as BaseNavigationActivity<*>

    /** Called by the main screen when this screen comes back in front (tab reselected, screen above closed). */
    open fun onBecameVisible() {}
}
