package unnamed

import androidx.compose.runtime.MutableState

/**
 * Representation of a consent group which contains a set of purposes
 */
class ConsentGroup(
    /**
     * ID of the Consent group
     */
    val id: String,

    /**
     * Containing purposes
     */
    var purposeChoices: List<PurposeChoice>,

    /**
     * If this consent group is collapsed / hidden
     */
    var collapsed: MutableState<Boolean>
)
