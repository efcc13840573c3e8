/*
 * Builds a Glance home-screen card widget whose look and tap action depend on whether the user is
 * logged in. ClientCardWidget draws the background and makes the whole column tappable, then hands
 * its ColumnScope to clientCardContent. clientCardContent stacks a weighted body box, holding the
 * coloured background, the card image and ShadowEffect, above a details column. The details column
 * shows a title and label when logged in, or a login button otherwise. Strings come from the
 * Context read through LocalContext, and colours come from WidgetTheme.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.unit.ColorProvider
import com.lanlevio.chronodrive.R

/** The widgets' colours: titles, labels, order counts, the login prompt and text over pictures. */
object WidgetTheme {
    object colors {
        val titleColor = ColorProvider(Color(0xFF33322E))
        val labelColor = ColorProvider(Color(0xFF6B6A66))
        val readyOrdersText = ColorProvider(Color(0xFF00775A))
        val inProgressOrdersText = ColorProvider(Color(0xFF1F5FA8))
        val loginInfoText = ColorProvider(Color(0xFF33322E))
        val overlayText = ColorProvider(Color(0xFFFFFFFF))
    }
}

/** The whole widget area, its content centred. */
@Composable
fun WidgetContainer(content: @Composable () -> Unit) {
    // The box fills the whole widget, and content is centred both ways.
    Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
    }
}

/** A text on the brand's background that runs [onClick] when tapped. */
@Composable
fun WidgetTextButton(
    modifier: GlanceModifier = GlanceModifier,
    text: String,
    fontSize: androidx.compose.ui.unit.TextUnit,
    onClick: Action,
) {
    // Background, padding and click handler all sit on one box, so the whole padded area responds
    // to a tap.
    Box(
        modifier = modifier.background(ImageProvider(R.drawable.widget_button_background)).padding(8.dp).clickable(onClick),
        contentAlignment = Alignment.Center,
    ) {
        WidgetText(text = text, fontSize = fontSize, color = WidgetTheme.colors.overlayText, fontWeight = FontWeight.Bold)
    }
}

/**
 * Picks one of two drawables by login state and passes no content description; the caller's
 * modifier sets its size.
 */
@Composable
fun CardImage(
    modifier: GlanceModifier = GlanceModifier,
    isLoggedIn: Boolean
) {
    Image(ImageProvider(
        if (isLoggedIn) 2131231633 else 2131231634
    ), null, modifier)
}

/**
 * The caller's modifier gets the background first, and the click and alignment are added on top of
 * it.
 */
@Composable
internal fun ClientCardWidget(
    modifier: GlanceModifier = GlanceModifier,
    isLoggedIn: Boolean,
    label: String?,
    onLoginRequested: Action,
    onCardRequested: Action
) {
    // The context is read once here and passed down, so the nested functions can resolve strings
    // without reading it again.
    val context: Context = LocalContext.current
    val splash_background = ImageProvider(2131230931)
    val backgroundModifier: GlanceModifier = modifier.background(splash_background)
    // The whole widget triggers the card action when logged in, the login action otherwise
    Column(backgroundModifier.clickable(if (isLoggedIn) onCardRequested else onLoginRequested),
        verticalAlignment = Alignment.CenterVertically) {
        // The Column's own scope is passed on because defaultWeight and the scoped modifiers are
        // only available inside ColumnScope.
        clientCardContent(isLoggedIn, context, label, onLoginRequested, this)
    }

}

@Composable
private fun clientCardContent(
    isLoggedIn: Boolean,
    context: Context,
    label: String?,
    onLoginRequested: Action,
    innerColumn: ColumnScope
) {
    // defaultWeight lets the body take whatever height the details column leaves over.
    val modifier = with(innerColumn) { GlanceModifier.fillMaxSize().defaultWeight() }
    val cardBodyModifier: GlanceModifier = modifier.padding(start = 6.dp, top = 4.dp, end = 6.dp)
    Box(cardBodyModifier, contentAlignment = Alignment.Center) { cardBody(isLoggedIn) }
    val fullWidthModifier = with(innerColumn) { GlanceModifier.fillMaxWidth() }
    // Logged in gives 14 dp of side padding, logged out gives 10 dp; both get 4 dp top and bottom.
    val detailsModifier: GlanceModifier = fullWidthModifier.padding(horizontal = (if (isLoggedIn) 14 else 10).dp, vertical = 4.dp)
    Column(detailsModifier, verticalAlignment = Alignment.Top) {
        cardDetailsSlot(context, isLoggedIn, label, onLoginRequested, this)
    }
}

@Composable
private fun cardBody(isLoggedIn: Boolean) {
    // All three children go into one Box, so they stack: the background, then the 78 by 58 dp
    // image, then ShadowEffect on top.
    val offsetPadding = GlanceModifier.padding(top = 2.dp)
    ColoredRoundedBackground(modifier = offsetPadding, isLoggedIn = isLoggedIn)
    val imageSize: GlanceModifier = GlanceModifier.size(78.dp, 58.dp)
    CardImage(modifier = imageSize, isLoggedIn = isLoggedIn)
    ShadowEffect(GlanceModifier.fillMaxWidth())
}

@Composable
private fun cardDetailsSlot(
    context: Context,
    isLoggedIn: Boolean,
    label: String?,
    onLoginRequested: Action,
    it: ColumnScope
) {
    ClientCardContentDetail(context = context,
        isLoggedIn = isLoggedIn,
        label = label,
        onLoginRequested = onLoginRequested)
}

/**
 * Only the logged-out branch is tappable here; when logged in, the card action comes from the
 * enclosing column.
 */
@Composable
fun ClientCardContentDetail(
    context: Context,
    isLoggedIn: Boolean,
    label: String?,
    onLoginRequested: Action
) {
    if (isLoggedIn) {
        val title = context.getString(2132018968)
        WidgetText(text = title, fontSize = 13.sp,
            color = WidgetTheme.colors.titleColor, fontWeight = FontWeight.Bold)
        // A null label is shown as empty text, so the second line keeps its place.
        WidgetText(text = label ?: "", fontSize = 11.sp,
            color = WidgetTheme.colors.labelColor)
    } else {
        // Filling the size and then wrapping the height keeps the button only as tall as its text.
        val modifier = GlanceModifier.fillMaxSize().wrapContentHeight()
        val loginLabel = context.getString(2132018975)
        WidgetTextButton(modifier = modifier, text = loginLabel, fontSize = 13.sp,
            onClick = onLoginRequested)
    }
}

@Composable
internal fun ColoredRoundedBackground(modifier: GlanceModifier = GlanceModifier, isLoggedIn: Boolean) {
    Box(modifier) {
        coloredRoundedBackgroundContent(isLoggedIn)
    }
}

@Composable
private fun coloredRoundedBackgroundContent(isLoggedIn: Boolean) {
    // Chooses the background drawable by login state; it is laid out full width with no content.
    val loggedIndrawableRes = if (isLoggedIn) {
        2131230933
    } else {
        2131230935
    }
    val widthSize = GlanceModifier.fillMaxWidth()
    val drawableRes = ImageProvider(loggedIndrawableRes)
    Box(widthSize.background(drawableRes)) {
    }
}


/**
 * Has no children, so only what the caller's modifier adds is drawn.
 */
@Composable
fun ShadowEffect(modifier: GlanceModifier = GlanceModifier) {
    Box(modifier, contentAlignment = Alignment.TopStart) {

    }
}
