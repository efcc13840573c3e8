/*
 * Shows the top level of the category browser in a Compose view and routes its clicks to the main
 * activity or to deep links. Injection in initArguments fills the tracking manager, and
 * onViewCreated then records a page view and sets the content. The content wraps
 * CategoryLevel0Screen in ScaffoldHost with the application's view model factory. Story taps open
 * DeepLinkingActivity, level 1 category taps open that category, and cart and search requests go
 * to the main activity. A configuration change sets the same content again.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.util.shopping_tools.ShopParameters

/**
 * Fragment for displaying categories and story navigation
 */
class CategoryListLevel0Fragment : BaseViewBindingFragment<ComposeBinding>() {

        companion object {}

    /**
     * Filled by inject in initArguments; as a lateinit, any read before injection throws.
     */
    lateinit var trackingManager: TrackingManager

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeBinding {
        return ComposeBinding.inflate(layoutInflater, container, false)
    }


    fun onLevel1CategoryClicked(shelf: Category) {
        // When the host is not the main activity, mainActivity() returns null and the tap is
        // dropped.
        mainActivity()?.openCategoryLevel1(shelf)
    }

    fun onStoryClicked(story: CmsStoryBlock) {
        // A story with no redirect does nothing; otherwise its main title, when present, is passed
        // as the level 1 category label with the deep link.
        story.redirect()?.let { redirect ->
            val shopParameters = ShopParameters()
            story.mainTitle?.let { mainTitle ->
                shopParameters.categoryLevel1Label(mainTitle)
            }
            startActivity(
                DeepLinkingActivity.createIntent(requireActivity(), redirect, shopParameters)
            )
        }
    }

    fun navigateToHome() {
        // The screen's cart request lands here and opens the cart in the main activity.
        mainActivity()?.showCart()
    }

    fun openRayonsTab() {
        // The string is the label the search navigation receives for this entry point.
        mainActivity()?.navigateToSearch("tabbar rayons")
    }

    @Composable
    private fun ComposeContent() {
        // The view model factory comes from the application component, so the screen's view models
        // share the app's dependency graph.
        ScaffoldHost(
            ChronodriveApplication.instance.getComponent().viewModelFactory()
        ) {
            CategoryListContent()
        }
    }

    @Composable
    private fun CategoryListContent() {
        CategoryLevel0Screen(
            onCartRequested = { navigateToHome() },
            onSearchRequested = { openRayonsTab() },
            onStoryClickRequested = ::onStoryClicked,
            onLevel1CategoryClickRequested = ::onLevel1CategoryClicked,
        )
    }

    // Runs first in onCreate, before the base fragment reads its injected settings.
    override fun initArguments() {
        // Fills trackingManager and the fragment's other injected members.
        AppInjector.getComponent().inject(this)
    }

    override fun setupViews() {
    }

    /** Sets the content again so its layout follows the new configuration. */
    fun onConfigurationUpdated() {
        // The safe call skips the update when no binding exists, for example after the view is
        // destroyed.
        _binding?.composeView?.setContent { ComposeContent() }
    }

    fun trackPageView() {
        // A hidden fragment sends no tracking events, so hidden instances do not
        // record a page view.
        if (!isAdded || isHidden) return
        // Records the category page first, then marks the rayons screen as left.
        trackingManager.trackScreen("navigation_rayons", level1 = "accueil")
        trackingManager.trackScreenLeave("rayons")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page view is sent before the content is set, so it is recorded even before anything
        // is drawn.
        trackPageView()
        binding.composeView.setContent { ComposeContent() }
    }
}
