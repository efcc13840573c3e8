/*
 * Draws a rounded search bar that starts a new search when tapped outside its trailing button.
 * Whether currentCityLabel is empty decides both the label and the button's role. With a city, the
 * button clears it and shows a tinted image with a description. Without one, the button requests
 * geolocation and shows an image with no description. chooseAction dispatches the button's click,
 * and addPadding sizes its image.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SearchCta(
    modifier: Modifier = Modifier,
    currentCityLabel: String,
    onNewSearchRequested: () -> Unit,
    onClearCurrentCityRequested: () -> Unit,
    onGeolocationRequested: () -> Unit,
) {
    val cardShape = RoundedCornerShape(8.dp)
    // Only the length is checked, so a label made of a single space still counts as a city.
    val hasCity = currentCityLabel.length > 0
    val shadowSize = 2f
    // Reused as the row's start inset, the gap after the icon and the trailing circle's end inset,
    // 12dp each.
    val startPadding = 12f
    Row(
        modifier = modifier
            .coloredShadow(cardShape, ThemeColors.shadowColor, 0.dp, shadowSize.dp, shadowSize.dp)
            .clip(cardShape)
            .background(ThemeColors.barColor)
            .clickable(onClick = onNewSearchRequested)
            .padding(start = startPadding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val iconPadding = 13f
        Icon(
            painter = painterResource(2131231414),
            contentDescription = null,
            modifier = Modifier.padding(top = iconPadding.dp, bottom = iconPadding.dp),
        )
        Spacer(Modifier.width(startPadding.dp))
        if (!hasCity) {
            // Weight 1 gives the label all the width left after the icon, the spacer and the 48dp
            // box, which pushes the button to the end.
            TextWithStyle(
                modifier = Modifier.weight(1.0f).align(Alignment.CenterVertically),
                text = stringResource(2132018901),
                style = TypographyStyles.heading3.copy(fontSize = 18.sp),
                color = ThemeColors.hintTextColor,
            )
        } else {
            // City names stay on one line and are cut with an ellipsis, so the trailing button
            // keeps its space.
            TextWithStyle(
                modifier = Modifier.weight(1.0f).align(Alignment.CenterVertically),
                text = currentCityLabel,
                style = TypographyStyles.title2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        val clearMode = hasCity
        // This clickable is nested inside the row's clickable, so a tap here runs chooseAction
        // instead of onNewSearchRequested.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(48.dp)
                .clickable { chooseAction(clearMode, onClearCurrentCityRequested, onGeolocationRequested) }
        ) {
            // A 32dp circle sits against the right edge of the 48dp target, 12dp in.
            Box(
                modifier = Modifier
                    .padding(end = startPadding.dp)
                    .size(32.dp)
                    .align(Alignment.CenterEnd)
                    .background(ThemeColors.iconBackgroundColor, CircleShape)
            ) {
                Image(
                    painter = painterResource(if (clearMode) 2131231296 else 2131231319),
                    contentDescription = if (clearMode) stringResource(2132017268) else null,
                    modifier = Modifier.align(Alignment.Center).addIf(clearMode) { addPadding(this) },
                    colorFilter = if (clearMode) ColorFilter.tint(ThemeColors.barColor) else null,
                )
            }
        }
    }
}

/**
 * Exactly one callback runs per tap: true calls the clear callback and false calls the geolocation
 * callback.
 */
fun chooseAction(clearMode: Boolean, onClearCurrentCityRequested: () -> Unit, onGeolocationRequested: () -> Unit) {
    if (clearMode) onClearCurrentCityRequested() else onGeolocationRequested()
}

/**
 * Despite its name, this sets a fixed 20dp size on the given modifier. It is passed through
 * addIf(clearMode) for the image inside the 32dp circle.
 */
fun addPadding(target: Modifier): Modifier = target.size(20.dp)
