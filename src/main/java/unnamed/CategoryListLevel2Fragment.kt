package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.Category

/** [BaseFragment] that is shown when user navigates through the categories tree to the level two, i.e. navigates to the sub-subcategories for a given subcategory */
class CategoryListLevel2Fragment : BaseViewBindingFragment<ComposeBinding>() {
    /**
     * Passes a SavedStateHandle made from the creation extras to the app factory, so the view
     * model gets its constructor argument.
     */
    private class Level2ViewModelCreator(
        private val factory: ViewModelFactory
    ) : (CreationExtras) -> CategoryListViewModel {
        override fun invoke(extras: CreationExtras): CategoryListViewModel {
            // This requires the extras to carry the saved-state and store owner keys; with
            // CreationExtras.Empty it throws.
            val savedStateHandle = extras.createSavedStateHandle()
            return factory.create(CategoryListViewModel::class.java, savedStateHandle)
        }
    }


    var title: String = ""


    /**
     * Provides the application's view model factory to the level two content.
     */
    @Composable
    private fun setupComposeContent() {
        val app = ChronodriveApplication.instance
        val component = app.getComponent()
        ScaffoldHost(component.viewModelFactory()) {
            renderLevel2Content()
        }
    }

    /**
     * Loads the category passed in the arguments and shows its sub-categories.
     * When the category can't be loaded, an error snack is shown instead.
     */
    @Composable
    private fun renderLevel2Content() {
        val isFromHomepage = arguments?.getBoolean("ARG_IS_FROM_HOMEPAGE") ?: false
        val factory = currentViewModelFactory()

        // Keyed on the factory, so a new creator is built only when the provided factory changes.
        val creator = remember(factory) { Level2ViewModelCreator(factory) }
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Instantiate the ViewModel here to access the viewmodel.title property.
        val viewModel: CategoryListViewModel = viewModel(
            viewModelStoreOwner = owner,
            factory = viewModelFactory { addInitializer(CategoryListViewModel::class, creator) },
            extras = if (owner is HasDefaultViewModelProviderFactory) {
                // The owner's default extras carry the keys createSavedStateHandle needs.
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )

        // Stays false when ARG_CATEGORY is absent, which leads to the error snack.
        // Remembered per view model, so the tracking done inside loadCategory is not repeated on
        // recomposition.
        val isLoadSuccess = remember(viewModel) {
            arguments?.getString("ARG_CATEGORY")?.let { categoryJson ->
                viewModel.loadCategory(categoryJson, isFromHomepage)
            } ?: false
        }

        // Read after loading, so it holds the loaded label. If loading failed, it holds whatever
        // the state already had.
        title = viewModel.title

        if (!isLoadSuccess) {
            LaunchedEffect(viewModel) {
                navigationActivity().snackManager.show(
                    Snack(SnackType.ALERT, getString(R.string.error_general_message))
                )
            }
            // On failure nothing but the snack is shown; the screen is never composed.
            return
        }

        // Empty when not from the homepage, unlike the "navigation_rayons" tag the view model
        // uses.
        val tagOrigin = if (isFromHomepage) "navigation_rayons_HP" else ""

        CategoryLevel2Screen(
            onBackRequested = { goBack() },
            onSearchRequested = { openRayonsTab() },
            onCartRequested = { openHome() },
            onOpenAllProductRequested = { category -> openCategoryInHomepage(tagOrigin, category) },
            onOpenLevel3CategoryRequested = { hrefItem -> openCategory(tagOrigin, hrefItem) }
        )
    }

    /**
     * Handles the back navigation action by delegating to the activity's `onBackPressed()`.
     */
    private fun goBack() {
        mainActivity()?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Navigates to the main search (rayons) tab.
     */
    private fun openRayonsTab() {
        mainActivity()?.navigateToSearch("tabbar rayons")
    }

    /**
     * Navigates to the home tab (cart).
     */
    private fun openHome() {
        mainActivity()?.showCart()
    }

    /**
     * Opens a sub-category with auto-open enabled.
     *
     * @param tagOrigin The analytics tag indicating the origin of the navigation.
     * @param subcategory The [Category] object representing the sub-category to open.
     */
    private fun openCategoryInHomepage(tagOrigin: String, subcategory: Category) {
        // A no-op when the fragment has no main activity.
        val mainActivity = mainActivity() ?: return
        mainActivity.openCategoryContent(subcategory, origin = tagOrigin)
    }

    private fun openCategory(tagOrigin: String, subcategory: Category) {
        val mainActivity = mainActivity() ?: return
        mainActivity.openCategoryContent(subcategory, origin = tagOrigin)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeBinding {
        return ComposeBinding.inflate(layoutInflater, container, false)
    }

    // Runs first in onCreate, before the base fragment reads its injected settings.
    override fun initArguments() {
        AppInjector.getComponent().inject(this)
    }

    /** Sets the content again so its layout follows the new configuration. */
    fun onConfigurationUpdated() {
        _binding?.composeView?.setContent { setupComposeContent() }
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is set after super.onViewCreated so the binding is available to the composables.
        binding.composeView.setContent {
            setupComposeContent()
        }
    }

    companion object {
        /**
         * Creates a new instance of [CategoryListLevel2Fragment] with the provided arguments.
         *
         * @param category The [Category] object to display, passed as a JSON string.
         * @param isFromHomepage Boolean indicating if the navigation originated from the homepage.
         * @return A new instance of [CategoryListLevel2Fragment] configured with the given category data.
         */
        fun newInstance(category: Category, isFromHomepage: Boolean): CategoryListLevel2Fragment {
            val fragment = CategoryListLevel2Fragment()
            // The category travels as JSON and must parse back through Category.fromJson, or the
            // screen shows the error snack.
            val args = bundleOf(
                "ARG_CATEGORY" to category.toJson(),
                "ARG_IS_FROM_HOMEPAGE" to isFromHomepage
            )
            fragment.arguments = args
            return fragment
        }
    }
}
