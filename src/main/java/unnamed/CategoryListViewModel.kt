package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.category.Category
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** [ViewModel] used to display the level two of some category, ie. sub-subcategories for a given subcategory */
class CategoryListViewModel constructor(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    private fun updateCategories(categories: List<Category>) = mutableState.update {
        it.copy(categories = categories)
    }

    private fun updateTitle(title: String) = mutableState.update {
        it.copy(categoryTitle = title)
    }

    fun navigateToCategory(category: Category?) {
        val tagNavigation = if (isFromHomepage) {
            "navigation_rayons_HP"
        } else {
            "navigation_rayons"
        }
        // A null category skips category tracking, but the screen leave is still tracked.
        category?.let {
            trackingManager.trackCategory(viewModelScope, tagNavigation, category)
        }
        // Every call also tracks leaving "rayons". loadCategory calls this on each load, so a load
        // also logs a leave.
        trackingManager.trackScreenLeave("rayons")
    }
    var isFromHomepage: Boolean = false

    fun updateCurrentCategory(category: Category?) = mutableState.update {
        it.copy(currentCategory = category)
    }

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var categoryManager: CategoryManager

    @Inject
    lateinit var analyticsHelper: CmsMessageProvider

    private val mutableState = MutableStateFlow(CategoryLevel2UiState())
    val state = mutableState.asStateFlow()
    val pageTracker = BannerHandler()

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * The combined list updates when either the UI state or the banner visibility changes.
     */
    val combinedItems: StateFlow<List<Any>> = StateFlowBuilder()
        .withStateFlow(mutableState)
        .withStateFlow(pageTracker.visibilityFlow)
        .getStateFlow()

    /**
     * Runs after the flows above are built, so those initializers must not touch the lateinit
     * injected fields.
     */
    init {
        injectApplicationComponent()
    }

    val title: String
        get() = state.value.categoryTitle

    fun loadSubCategories(level2Category: Category?) {
        val categories = categoryManager.getSubCategories(level2Category)
        updateCategories(categories)
    }

    /**
     * Loads the category data from a JSON string and updates the UI state accordingly.
     *
     * This function attempts to deserialize a [Category] object from the provided JSON string.
     * If successful, it updates the view model's state with the loaded category information,
     * including the title, the full category object, and its direct sub-categories.
     * It also handles tracking and analytics for the screen view.
     *
     * If the JSON string is invalid or deserialization fails, the function returns `false`.
     *
     * Usage:
     * ```
     * val categoryJson = arguments?.getString("ARG_CATEGORY")
     * categoryJson?.let { viewModel.loadCategory(it, isFromHomepage) }
     * ```
     *
     * @param categoryArgJson The JSON string representing the category to be loaded. This should
     *                        match the structure of the [Category] data class.
     * @param isFromHomepage Boolean indicating if the navigation originated from the homepage.
     *                       Used for tracking purposes.
     * @return `true` if the category was successfully loaded and the UI state was updated,
     *         `false` otherwise (e.g., if the JSON is invalid).
     */
    fun loadCategory(categoryArgJson: String, isFromHomepage: Boolean): Boolean {
        // Set before navigateToCategory below, because that call reads isFromHomepage to pick its
        // tracking tag.
        this.isFromHomepage = isFromHomepage
        val category = Category.fromJson(categoryArgJson)
        category?.let {
            navigateToCategory(category)
            updateTitle(category.label)
            updateCurrentCategory(category)
            loadSubCategories(category)
            val categoryId = category.id
            // Without an id the banner tracker is reset rather than left on the previous category.
            if (categoryId != null) {
                pageTracker.setCategory(categoryId, category.label, viewModelScope)
            } else {
                pageTracker.reset()
            }
            return true
        }
        // Reached only when fromJson returns null; the state is then left unchanged.
        return false
    }

    fun reloadCurrentCategory() {
        val currentCategory = mutableState.value.currentCategory
        // Tracks the stored category again with isAutoOpen set. The state itself is not modified.
        navigateToCategory(
            currentCategory?.copy(isAutoOpen = true)
        )
        trackingManager.trackRecipesOpened()
    }

}
