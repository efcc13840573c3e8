/*
 * Shows the top-level shelf list as a Compose screen inside a view-binding fragment, and routes
 * that screen's clicks. onViewCreated first records a screen view. It then sets the Compose
 * content inside the app theme and passes two remembered method references to ShelfListScreen.
 * Category clicks go to the host's openCategory, and story clicks with a redirection start
 * DeepLinkingActivity. Tracking relies on trackingManager, which inject() fills.
 */
package com.lanlevio.chronodrive.ui.category.level0

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.util.shopping_tools.ShopParameters
import javax.inject.Inject
import unnamed.BindingFragment
import unnamed.ChronodriveTheme
import unnamed.FragmentCategoryListLevel0Binding
import unnamed.Injector
import unnamed.ShelfListScreen
import unnamed.TrackingManager

class CategoryListLevel0Fragment : BindingFragment<FragmentCategoryListLevel0Binding>() {

    companion object

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCategoryListLevel0Binding {
        // Uses the fragment's own layoutInflater rather than the inflater argument, and passes
        // false so the view is not attached to container here.
        return FragmentCategoryListLevel0Binding.inflate(layoutInflater, container, false)
    }

    override fun inject() {
        Injector.component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreen()

        requireBinding().composeView.setContent {
            ChronodriveTheme(ChronodriveApplication.instance().component().themeConfig()) {
                // Keying remember on the fragment hands ShelfListScreen the same function
                // reference on every recomposition; a new fragment instance yields a new one.
                val onCategoryClick = remember(this@CategoryListLevel0Fragment) {
                    this@CategoryListLevel0Fragment::onLevel1CategoryClicked
                }
                val onStoryClick = remember(this@CategoryListLevel0Fragment) {
                    this@CategoryListLevel0Fragment::onStoryClicked
                }

                ShelfListScreen(onStoryClick, onCategoryClick)
            }
        }
    }

    // region Events
    private fun onLevel1CategoryClicked(shelf: Category) {
        // mainActivity() may return null, and the click is then dropped.
        mainActivity()?.apply {
            openCategory(shelf)
        }
    }

    private fun onStoryClicked(cmsStoryBlock: CmsStoryBlock) {
        val redirection = cmsStoryBlock.redirect()

        // Stories with no redirection do nothing when tapped.
        if (redirection != null) {
            DeepLinkingActivity.newIntent(
                requireActivity(),
                redirection,
                shopParameters = ShopParameters().apply {
                    // The level-1 label is set only when the story has a mainTitle; otherwise the
                    // ShopParameters stay as constructed.
                    cmsStoryBlock.mainTitle?.let {
                        categoryLevel1Label(it)
                    }
                }
            ).also { startActivity(it) }
        }
    }

    override fun trackScreen() {
        // isVisible is false while the fragment is hidden, not added, or its view is not attached
        // to a window, and any call made then records nothing.
        if (isVisible) {
            trackingManager.trackScreenView(
                "navigation_rayons",
                CategoryListLevel0Fragment::class.java.name,
                "accueil"
            )
            trackingManager.trackSection("rayons")
        }
    }
    // endregion
}
