/*
 * Builds bottom sheet content in Compose: a header followed by a full-width primary button and an
 * optional secondary button. The ChronodriveBottomSheetContent overloads form a chain. Resource
 * ids become strings, strings become a header lambda, and the innermost overload lays out that
 * header and the buttons in one padded Column. bottomSheetPadding picks the padding from whether a
 * second action and an image are present. WeightLimitContent is a separate header that emphasizes
 * a quantity inside its message.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun WeightLimitContent(
    title: String,
    content: String,
    quantity: String
) {

    // The splitting below relies on quantity appearing in content, and only its first occurrence
    // is emphasized. For example, content "Max 25 kg per order" with quantity "25 kg" gives
    // weightStart 4 and the pieces "Max ", "25 kg" and " per order".
    val weightStart = content.indexOf(quantity)

    ChronodriveLabelTitle(
        title,
        style = TitleStyle.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The quantity found inside the content is rendered with the emphasized style
    Text(
        text = buildAnnotatedString {
            append(content.substring(0, weightStart))

            // toSpanStyle keeps only span attributes, so the textAlign copied here has no effect;
            // the Text's own textAlign centers the paragraph.
            withStyle(style = BodyStyles.bold.copy(textAlign = TextAlign.Center).toSpanStyle()) {
                append(content.substring(weightStart, quantity.length + weightStart))
            }

            append(
                content.substring(
                    startIndex = weightStart + quantity.length,
                    endIndex = content.length
                )
            )
        },
        textAlign = TextAlign.Center,
        style = BodyStyles.regular
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * With a second action and an image this gives 20dp sides, 20dp top and 12dp bottom. With neither
 * it gives 20dp sides, 32dp top and 20dp bottom.
 */
private fun bottomSheetPadding(
    hasSecondButton: Boolean,
    hasImage: Boolean
): PaddingValues {
    val bottomPadding = if (hasSecondButton) 12.dp else 20.dp
    // An image header starts with its own picture, so it gets less top padding than a text-only
    // header.
    val topPadding = if (hasImage) {
        20.dp
    } else {
        32.dp
    }

    return PaddingValues(
        start = 20.dp,
        top = topPadding,
        end = 20.dp,
        bottom = bottomPadding
    )
}

/**
 * Resolves the resource ids and delegates to the String overload. contentPadding is passed on
 * explicitly, so its image-aware default replaces the innermost overload's default, which always
 * assumes no image.
 */
@Composable
fun ChronodriveBottomSheetContent(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes firstLabelButton: Int,
    @StringRes secondButtonText: Int? = null,
    @DrawableRes imageId: Int? = null,
    firstActionButton: () -> Unit,
    secondOnClick: (() -> Unit)? = null,
    contentPadding: () -> PaddingValues = {
        bottomSheetPadding(
            hasSecondButton = secondOnClick != null,
            hasImage = imageId != null
        )
    }
) {
    // stringResource resolves during composition. A null secondButtonText stays null through let.
    ChronodriveBottomSheetContent(
        modifier = modifier,
        title = stringResource(title),
        description = stringResource(description),
        imageId = imageId,
        firstLabelButton = stringResource(firstLabelButton),
        secondButtonText = secondButtonText?.let { stringResource(it) },
        firstActionButton = firstActionButton,
        secondOnClick = secondOnClick,
        contentPadding = contentPadding
    )
}

@Composable
fun ChronodriveBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    @DrawableRes imageId: Int? = null,
    firstLabelButton: String,
    secondButtonText: String? = null,
    firstActionButton: () -> Unit,
    secondOnClick: (() -> Unit)? = null,
    contentPadding: () -> PaddingValues = {
        bottomSheetPadding(
            hasSecondButton = secondOnClick != null,
            hasImage = imageId != null
        )
    }
) {

    // The image-aware padding computed by this overload's default is forwarded, so it reaches the
    // Column even though the header is passed as an opaque lambda.
    ChronodriveBottomSheetContent(
        modifier = modifier,
        content = {
            if (imageId != null) {
                ImageAndTitleAndDescriptionContent(
                    title = title,
                    description = description,
                    imageId = imageId
                )
            } else {
                TitleAndDescriptionContent(
                    title = title,
                    description = description
                )
            }
        },
        firstLabelButton = firstLabelButton,
        secondButtonText = secondButtonText,
        firstActionButton = firstActionButton,
        secondOnClick = secondOnClick,
        contentPadding = contentPadding
    )
}

/**
 * Lowest layer of the chain. It knows nothing about images, which is why its default padding
 * passes hasImage = false.
 */
@Composable
fun ChronodriveBottomSheetContent(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
    firstLabelButton: String,
    secondButtonText: String? = null,
    firstActionButton: () -> Unit,
    secondOnClick: (() -> Unit)? = null,
    contentPadding: () -> PaddingValues = {
        bottomSheetPadding(
            hasSecondButton = secondOnClick != null,
            hasImage = false
        )
    },
) {

    // Padding is appended after the caller's modifier, so anything the caller sets applies outside
    // the padding.
    val contentModifier = modifier
        .padding(contentPadding())

    Column(
        horizontalAlignment = Alignment.Start,
        modifier = contentModifier
    ) {
        // The header runs in the Column's scope before the buttons, so its trailing Spacer sets
        // the gap above the primary button.
        content()

        Button(
            onClick = firstActionButton,
            label = firstLabelButton,
            modifier = Modifier
                .fillMaxWidth()
        )

        // The secondary button appears only when both its text and its callback are given. The
        // default padding checks only secondOnClick.
        if (secondButtonText != null && secondOnClick != null) {
            Spacer(modifier = Modifier.height(6.dp))
            SecondaryButton(
                label = secondButtonText,
                onClick = secondOnClick,
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Text-only header: 16dp between title and description and 28dp before the button.
 */
@Composable
private fun ColumnScope.TitleAndDescriptionContent(
    title: String,
    description: String,
) {

    ChronodriveLabelTitle(
        title,
        style = TitleStyle.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .fillMaxWidth()
    )

    Spacer(modifier = Modifier.height(16.dp))

    ChronodriveLabelDescription(
        modifier = Modifier
            .fillMaxWidth(),
        text = description,
        style = BodyStyles.regular,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(28.dp))
}

/**
 * Image header with tighter spacing than the text-only one: 24dp under the image, 8dp between
 * title and description and 20dp before the button.
 */
@Composable
private fun ColumnScope.ImageAndTitleAndDescriptionContent(
    title: String,
    description: String,
    @DrawableRes imageId: Int,
) {

    // A null contentDescription marks the image as decorative for accessibility services.
    Image(
        painter = painterResource(imageId),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
    )

    Spacer(modifier = Modifier.height(24.dp))

    ChronodriveLabelTitle(
        title,
        style = TitleStyle.copy(textAlign = TextAlign.Center),
        modifier = Modifier
            .fillMaxWidth()
    )

    Spacer(modifier = Modifier.height(8.dp))

    ChronodriveLabelDescription(
        modifier = Modifier
            .fillMaxWidth(),
        text = description,
        style = BodyStyles.regular,
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(20.dp))
}
