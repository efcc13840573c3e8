/*
 * Renders the closing screen of the news swipe flow. TinderNewsEnd reports a fixed background
 * gradient to its caller. It then stacks an illustration, CrushesCards and a title chosen by the
 * crush count inside one scrolling column. Action buttons sit at the bottom of that column. The
 * primary button's label and click target depend on previousListValidated and, when the list is
 * not validated, on network availability at the moment of the click. CrushesCards draws two
 * overlapping gradient cards, and the front card shows a looping animation, the count and a
 * singular or plural label.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import com.lanlevio.chronodrive.R

/**
 * Shows the number of crushes on two tilted gradient cards, with a looping animation above the count.
 */
@Composable
internal fun CrushesCards(
    modifier: Modifier = Modifier,
    crushes: Int,
) {
    // The delegated value is null until the raw animation resource has loaded, so LottieAnimation
    // draws nothing during the first frames and recomposes once the composition is ready.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.tinder_news_ic_people_stars),
    )

    // The height follows the width, so a 360dp-wide box is about 254dp tall, leaving room for the
    // 195dp cards and their offsets.
    Box(
        modifier = modifier.fillMaxWidth()
            .aspectRatio(1.4150944f),
        contentAlignment = Alignment.Center,
    ) {
        val cardShape = RoundedCornerShape(16.dp)

        // Children of a Box are drawn in declaration order, so this tilted card sits behind the
        // front card declared next.
        Box(
            modifier = Modifier
                .size(195.dp)
                .graphicsLayer {
                    // Translations in graphicsLayer are in pixels, not dp, so the visible offset
                    // shrinks on denser screens. Shadow and background come after the layer in the
                    // chain, so they rotate and shift together with it.
                    rotationZ = -6.08f
                    translationX = -30f
                    translationY = -55f
                }
                .shadow(elevation = 20.dp, shape = cardShape, spotColor = ThemeColors.shadowColor())
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFCDF75),
                            Color(0xFFF3BE5B),
                        ),
                    ),
                    shape = cardShape,
                ),
        )

        // The front card is not rotated and only shifts right, so the two cards fan out from the
        // centre.
        Box(
            modifier = Modifier
                .size(195.dp)
                .graphicsLayer {
                    translationX = 30f
                }
                .shadow(elevation = 20.dp, shape = cardShape, spotColor = ThemeColors.shadowColor())
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFE8EA2),
                            Color(0xFFFF6AC0),
                        ),
                    ),
                    shape = cardShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The column fills the card's height with a top inset, which pins the content near the
            // top of the 195dp card instead of centring it.
            Column(
                modifier = Modifier.fillMaxHeight()
                    .padding(top = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Any count below 2 uses the singular label, so 0, 1 and negative values all read
                // as "one", and 2 or more use the plural label.
                val countResId =
                    if (crushes < 2) R.string.tinder_news_end_count_one else R.string.tinder_news_end_count_other
                // The animation loops for as long as the screen is shown.
                LottieAnimation(
                    modifier = Modifier.width(73.dp)
                        .height(71.dp),
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                )
                Spacer(modifier = Modifier.height(16.dp))
                AppText(
                    text = crushes.toString(),
                    style = display1.copy(
                        lineHeight = 46.sp,
                    ),
                    textAlign = TextAlign.Center,
                    color = ThemeColors.textPrimary(),
                )
                // uppercase() without arguments uses the device's default locale.
                val countLabel = androidx.compose.ui.res.stringResource(countResId).uppercase()
                AppText(
                    text = countLabel,
                    style = heading2.copy(
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 20.sp,
                        lineHeight = 20.sp,
                    ),
                    color = ThemeColors.textPrimary(),
                )
            }
        }
    }
}

/**
 * End screen of the tinder news flow: illustration, crush count, title and the follow-up actions.
 */
@Composable
internal fun TinderNewsEnd(
    modifier: Modifier = Modifier,
    crushes: Int,
    previousListValidated: Boolean,
    onPlayAgainRequested: () -> Unit,
    onSeeAllNewProductsRequested: () -> Unit,
    onCloseRequested: () -> Unit,
    onGradientChanged: (List<androidx.compose.ui.graphics.Color>) -> Unit,
) {
    // This is called directly in composition, not in an effect, so the caller receives the same
    // two-colour list on every recomposition of this screen.
    onGradientChanged(
        listOf(
            Color(0xFFFE8EA2),
            Color(0xFF438FA8),
        ),
    )
    val scrollState = rememberScrollState()
    // Both flags are read from the scroll state during composition, so the screen recomposes when
    // the content starts or stops overflowing the viewport.
    val showScrollIndicator = scrollState.canScrollBackward || scrollState.canScrollForward
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp)
            .padding(top = 4.dp, bottom = 32.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title has three cases, unlike the card label's two. With crushes = 0, the title
            // uses the zero string while the card label still uses the singular one.
            val titleResId = when (crushes) {
                0 -> R.string.tinder_news_end_title_zero
                1 -> R.string.tinder_news_end_title_one
                else -> R.string.tinder_news_end_title_other
            }
            // The image height follows the width, so a 360dp-wide image is about 80dp tall.
            Image(
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(4.527027f),
                painter = painterResource(R.drawable.tinder_news_end_cat),
                contentDescription = null,
            )

            Spacer(Modifier.height(40.dp))

            CrushesCards(
                modifier = Modifier.fillMaxWidth(),
                crushes = crushes,
            )

            Spacer(Modifier.height(20.dp))

            AppText(
                text = androidx.compose.ui.res.stringResource(titleResId)
                    .uppercase(),
                color = ThemeColors.textPrimary(),
                style = title1.copy(
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // When the content overflows, a fixed 20dp gap keeps the button from sitting directly
        // under the title.
        if (showScrollIndicator) {
            Spacer(modifier = Modifier.height(20.dp))
        }

        // The primary label only switches between two strings, so when offline it still reads as
        // play again.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = androidx.compose.ui.res.stringResource(
                if (previousListValidated) {
                    R.string.tinder_news_end_see_all_new_products
                } else {
                    R.string.tinder_news_end_play_again
                },
            ),
            contentColor = ThemeColors.textPrimary(),
            backgroundColor = ThemeColors.white,
            onClick = {
                // A validated list leads to the new products; otherwise play again when allowed, else close.
                if (previousListValidated) {
                    onSeeAllNewProductsRequested()
                } else if (!Utils.isNetworkAvailable(context)) {
                    // The network check runs at click time, not at composition, so a connection
                    // lost after the screen appeared still routes the tap to close.
                    onCloseRequested()
                } else {
                    onPlayAgainRequested()
                }
            },
        )

        // The secondary text button appears only when the primary button is play again, so the
        // new-products action stays reachable in both states.
        if (!previousListValidated) {
            Spacer(modifier = Modifier.height(24.dp))
            TextButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onSeeAllNewProductsRequested,
            ) {
                Text(
                    text = androidx.compose.ui.res.stringResource(
                        R.string.tinder_news_end_see_all_new_products,
                    ),
                    color = ThemeColors.textPrimary(),
                )
            }
        }
    }
}
