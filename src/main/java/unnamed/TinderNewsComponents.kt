package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductModelUi

/** Colours of the swipe page: its top bar and close icon. */
val TopBarBackgroundColor = Color.Transparent
val CloseIconColor = Color(0xFFFFFFFF)

/** The page's background: a vertical gradient of [colors] behind [content]. */
@Composable
fun TinderNewsGradientBackground(colors: List<Color>, content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(colors))) {
        content()
    }
}

/** Shown while the new products load. */
@Composable
fun TinderProductsLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ThemeColors.white)
    }
}

/** Themes of the cart button: light over dark backgrounds, dark over light ones. */
enum class CartIconTheme(val tint: Color) { LIGHT(Color.White), DARK(Color(0xFF33322E)) }

/** The cart button of a top bar. */
@Composable
fun CartIcon(theme: CartIconTheme, onClick: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.ic_cart),
        contentDescription = stringResource(R.string.cd_cart),
        tint = theme.tint,
        modifier = Modifier.noRippleClickable(onClick),
    )
}

/** A new product as a card: its picture, brand, name, quantity and prices. */
@Composable
fun TinderProductCard(modifier: Modifier = Modifier, product: TinderProductModelUi) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(16.dp))
            .background(ThemeColors.white, RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        AsyncImage(
            model = product.pictureUrl,
            contentDescription = product.title,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
        AppText(text = product.brandName.orEmpty(), style = label, color = ThemeColors.textSecondary())
        AppText(text = product.title.orEmpty(), style = heading4.copy(fontWeight = FontWeight.Bold), color = ThemeColors.textPrimary())
        AppText(text = product.quantityLabel.orEmpty(), style = bodySmall, color = ThemeColors.textSecondary())
        AppText(text = product.pricePerUnitLabel.orEmpty(), style = bodySmall, color = ThemeColors.textSecondary())
        AppText(text = product.price?.formatAmount().orEmpty(), style = heading3, color = ThemeColors.textPrimary())
    }
}

/** The background gradient while the top card is dragged towards the next one. */
object CardGradient {
    /**
     * The start and end colours of the current card blended towards the next card's by [progress]
     * (0 to 1, the drag over [threshold]); [reversed] swaps the two ends.
     */
    fun blend(
        reversed: Boolean,
        progress: Float,
        threshold: Float,
        currentEndColor: Color,
        currentStartColor: Color,
        nextEndColor: Color,
        nextStartColor: Color,
    ): List<Color> {
        val fraction = if (threshold > 0f) progress.coerceIn(0f, 1f) else 1f
        val start = lerp(currentStartColor, nextStartColor, fraction)
        val end = lerp(currentEndColor, nextEndColor, fraction)
        return if (reversed) listOf(end, start) else listOf(start, end)
    }
}

/** The onboarding's background: its two gradients crossing over as the animation plays. */
object ImageAnimator {
    fun colorsForFrame(
        animatedProgress: Float,
        leftGradientColor: Color,
        rightGradientColor: Color,
        firstBrushColor: Color,
        secondBrushColor: Color,
    ): List<BrushColor> {
        // The animation goes there and back: 0 at its ends, 1 at its middle.
        val fraction = 1f - kotlin.math.abs(2f * animatedProgress.coerceIn(0f, 1f) - 1f)
        return listOf(
            BrushColor(lerp(leftGradientColor, firstBrushColor, fraction)),
            BrushColor(lerp(rightGradientColor, secondBrushColor, fraction)),
        )
    }
}
