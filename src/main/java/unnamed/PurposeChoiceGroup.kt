package unnamed

import androidx.compose.runtime.MutableState

/** The choice the dialog holds for one purpose while the user edits it. */
class PurposeChoice(
    val id: String,
    val checked: MutableState<Boolean>,
    val liaId: String?,
)

/** A snapshot of a group's choices, handed to the app with a dialog event. */
class PurposeChoiceGroup(
    val id: String,
    val purposeChoices: List<PurposeChoice2>,
)

/** A snapshot of one choice: accepted (value) or not. */
class PurposeChoice2(
    val id: String,
    val value: Boolean,
    val liaId: String?,
)

/** Whether a media partner group of the partners page is folded. */
class MediaPartnerGroupState(
    val id: String,
    val isSelected: MutableState<Boolean>,
)
