package unnamed

import com.lanlevio.chronodrive.model.new_feature_tag.NewFeatureTag
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * One new-feature tag as the screen shows it (NewFeatureTagComponent): shown while the manager
 * says it should be, hidden on demand, and remembered as seen once the feature is opened.
 */
class NewFeatureTagHandler(private val newFeatureTag: NewFeatureTag) {

    @Inject
    lateinit var newFeatureTagManager: NewFeatureTagManager

    private val state = MutableStateFlow(
        NewFeatureTagComponentUiState(
            showOnTablet = newFeatureTag.showOnTablet,
            textColor = newFeatureTag.textColor.color,
            circleColor = newFeatureTag.circleColor.color,
            textContainerColor = newFeatureTag.textContainerColor.color,
            labelPosition = newFeatureTag.newLabelPosition,
        )
    )
    val uiState: StateFlow<NewFeatureTagComponentUiState> = state

    init {
        AppInjector.getComponent().inject(this)
    }

    fun show() {
        val visible = newFeatureTagManager.shouldDisplay(newFeatureTag)
        state.update { it.copy(isVisible = visible) }
    }

    fun hide() {
        state.update { it.copy(isVisible = false) }
    }

    fun markAsSeen() {
        newFeatureTagManager.markAsDisplayed(newFeatureTag.identifier)
    }
}
