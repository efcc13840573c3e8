/*
 * Builds a feedback dialog with a header and close action, a tinted banner, a list of choices and
 * submit and cancel buttons. The banner's looping animation, colors and title all depend on the
 * feedback type. The chosen answer is kept in remembered state. Selecting a choice updates that
 * state, which then drives both the highlighted choice and whether submit is enabled. Submit
 * passes the current choice to onFeedbackRequested. The close button, the cancel button and
 * dismissing the dialog all call onDismiss.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlevio.chronodrive.model.category.ClientFeedbackType

@Composable
internal fun ClientFeedbackPopin(
    clientFeedbackType: ClientFeedbackType,
    onDismiss: () -> Unit,
    onFeedbackRequested: (String) -> Unit
) = PopinDialog(onDismiss = onDismiss) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        PopinHeader(
            Modifier.padding(start = 4.dp)
                .fillMaxWidth(),
            title = stringResource(R.string.aidanos_combo_feedback_main_title),
            onClosePopup = onDismiss,
        )
        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, color = dividerColor)
        val isTablet = booleanResource(R.bool.isTablet)
        // value is not used
        secondaryColor
        val iconSize = if (isTablet) 40.dp else 32.dp
        val contentPadding = 20.dp
        val horizontalModifier = Modifier.padding(horizontal = contentPadding)
        // Starts empty, so nothing is selected when the dialog opens. The remember call keeps the
        // choice across recompositions but not once this content leaves composition.
        var selectedAdvice by remember { mutableStateOf("") }
        val iconSpec: LottieCompositionSpec
        val titleColor: Color
        val titleBackgroundColor: Int
        val titleLabel: Int
        // Only NEGATIVE gets the warning visuals; every other type takes the positive branch.
        if (clientFeedbackType == ClientFeedbackType.NEGATIVE) {
            iconSpec = LottieCompositionSpec.RawRes(R.raw.annotation_warning_emphasized)
            titleColor = negativeFeedbackColor
            titleBackgroundColor = R.color.redPrimarySurface
            titleLabel = R.string.aidanos_combo_feedback_title_bad
        } else {
            iconSpec = LottieCompositionSpec.RawRes(R.raw.annotation_thumbs_up_emphasized)
            titleColor = positiveFeedbackColor
            titleBackgroundColor = R.color.primaryDefaultSurface
            titleLabel = R.string.aidanos_combo_feedback_title_good
        }
        // The composition loads asynchronously and is null until ready; LottieAnimation draws
        // nothing for null.
        val composition by rememberLottieComposition(iconSpec)
        val buttonShape = RoundedCornerShape(8.dp)
        // Modifier order matters: the first padding acts as an outer margin, the background fills
        // the rounded shape inside it, and the last 12dp padding insets the icon and text within
        // the banner.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.a.e(),
            modifier = Modifier.padding(contentPadding)
                .background(colorResource(titleBackgroundColor), buttonShape)
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            LottieAnimation(
                composition,
                modifier = Modifier.size(iconSize),
                iterations = Int.MAX_VALUE
            )
            Text(
                text = stringResource(titleLabel),
                modifier = Modifier.padding(start = 12.dp),
                color = titleColor,
                style = titleTextStyle
            )
        }
        ClientFeedbackChoices(
            modifier = horizontalModifier,
            currentChoice = selectedAdvice,
            clientFeedbackType = clientFeedbackType,
        ) { choice ->
            selectedAdvice = choice
        }
        Spacer(Modifier.height(contentPadding))
        ClientFeedbackButtons(
            modifier = horizontalModifier,
            enabled = selectedAdvice.hasValue(),
            isTablet = isTablet,
            onSubmitClick = {
                onFeedbackRequested(selectedAdvice)
            },
            onCancelClick = { onDismiss() }
        )
        Spacer(Modifier.height(contentPadding))
    }
}
