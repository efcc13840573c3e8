/*
 * Reads the shelf and the homepage flag from the saved state once, in init. It fills mutableState
 * with the shelf's label and its sub-shelves taken from CategoryManager, tracks the page and
 * points the banner at the shelf. The screen collects uiStates, which is built from the page state
 * and the banner's visibility flow. The three click handlers only send navigation tracking events.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.category.Category
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The level one of a shelf: its sub-shelves, with the shelf page's banner. The shelf comes as JSON
 * in the "ARG_CATEGORY" argument of [CategoryListLevel1Fragment] (the saved state handle holds the
 * fragment's arguments).
 */
class CategoryLevel1ViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var categoryManager: CategoryManager

    private val mutableState = MutableStateFlow(CategoryLevel1UiState())

    /** The banner at the bottom of the page. */
    val bannerActions = BannerHandler()

    val uiStates: StateFlow<List<Any>> = StateFlowBuilder()
        .withStateFlow(mutableState)
        .withStateFlow(bannerActions.visibilityFlow)
        .getStateFlow()

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    init {
        // Injection must run first, because the lines below read categoryManager and
        // trackingManager. Both are lateinit and would throw if read before injection.
        injectApplicationComponent()
        val isFromHomepage = savedStateHandle.get<Boolean>("ARG_IS_FROM_HOMEPAGE") ?: false
        // If the argument is missing, or parsing gives no shelf, the state keeps its defaults,
        // nothing is tracked and the banner is not set.
        savedStateHandle.get<String>("ARG_CATEGORY")?.let { Category.fromJson(it) }?.let { category ->
            mutableState.update {
                it.copy(categoryTitle = category.label, categories = categoryManager.getSubCategories(category))
            }
            trackingManager.trackCategory(
                viewModelScope,
                if (isFromHomepage) "navigation_rayons_HP" else "navigation_rayons",
                category,
            )
            val categoryId = category.id
            // The banner is only given a shelf that has an id; otherwise it keeps its initial
            // state.
            if (categoryId != null) {
                bannerActions.setCategory(categoryId, category.label, viewModelScope)
            }
        }
    }

    fun onAllPromoCategoryClicked() {
        trackingManager.trackClickNavigation("rayons", clickChapter1 = "toutes les promos")
    }

    fun onPromoCategoryClicked() {
        trackingManager.trackClickNavigation("rayons", clickChapter1 = "promos")
    }

    fun onAllNewsCategoryClicked() {
        trackingManager.trackClickNavigation("rayons", clickChapter1 = "toutes les nouveautes")
    }
}
