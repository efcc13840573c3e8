/*
 * Holds a screen's categories and CMS stories in one state flow, filled at construction and
 * refreshed whenever the category or CMS manager streams emit. Each field is updated by copying
 * the current state, so a category update never overwrites stories, or the reverse. All Rx
 * subscriptions share one CompositeDisposable that is cleared with the view model. The tracking
 * methods forward story clicks and impressions with one-based positions.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryLevel0ViewModel(
  private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
  @Inject
  lateinit var trackingManager: TrackingManager

  @Inject
  lateinit var categoryManager: CategoryManager

  @Inject
  lateinit var cmsManager: CmsManager

  private val _uiState = MutableStateFlow(CategoryLevel0UiState())
  val uiState = _uiState.asStateFlow()

  private val disposables = CompositeDisposable()

  /**
   * The managers are lateinit, so injection must come before the load and observe calls; reading
   * one earlier throws.
   */
  init {
    injectApplicationComponent()
    loadCategories(shouldFetchIfNeeded = true)
    observeCmsStories()
    observeCategories()
  }

  /**
   * Each emission reloads without fetching, so an empty list here never starts another fetch.
   */
  private fun observeCategories() {
    categoryManager.categories
      .subscribe { loadCategories() }
      .addTo(disposables)
  }

  private fun setCategories(newCategories: List<Category>) {
    _uiState.update { it.copy(categories = newCategories) }
  }

  private fun setStories(newStories: List<CmsStoryBlock>) {
    _uiState.update { it.copy(stories = newStories) }
  }

  /**
   * Every page flow item triggers a fresh copy of the stories, not a copy of the emitted value.
   */
  private fun observeCmsStories() {
    cmsManager.getPageFlow()
      .subscribeBy(onNext = { setStories(cmsManager.getStories2().toList()) })
      .addTo(disposables)
    // The CMS manager's story loader (its callers' refresh(disposables)): the page flow above
    // tells when the stories are in.
    cmsManager.dispose(disposables)
  }

  fun trackStoryClicked(
    story: CmsStoryBlock,
    position: Int,
  ) {
    // Positions arrive zero-based; the first story, at position 0, is tracked as 1.
    trackingManager.trackStoryBlockClick(story, position + 1)
  }

  fun trackStoryImpression(
    story: CmsStoryBlock,
    position: Int,
  ) {
    // The label joins category id and title with a dash; a missing title leaves the label ending
    // in the dash.
    trackingManager.trackPositionClick("${story.categoryId()}-${story.mainTitle.orEmpty()}", position + 1)
  }

  override fun injectComponent(applicationComponent: ApplicationComponent) = applicationComponent.inject(this)

  /**
   * Clearing stops the Rx callbacks from updating state after the view model is gone; the
   * viewModelScope fetch is cancelled separately.
   */
  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

  /**
   * The current list is published at once, even if empty, while any fetch runs in viewModelScope.
   */
  fun loadCategories(shouldFetchIfNeeded: Boolean = false) {
    val categories = categoryManager.getCategories(1)
    if (categories.isEmpty() && shouldFetchIfNeeded) {
      viewModelScope.launch {
        categoryManager.fetchCategories()
      }
    }
    setCategories(categories)
  }
}
