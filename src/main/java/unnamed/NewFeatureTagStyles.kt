package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The new-feature tag's "new" label: the design system's label style. */
val TagLabelTextStyle: TextStyle = label

/** The arrow of a tag whose container colour is not given: the tag's default container colour. */
val DefaultArrowColor: Color = ThemeColors.primary
