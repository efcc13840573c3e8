/*
 * Builds the forced-update screen: a stateless layout that takes optional title, message and
 * bitmap, and a wrapper that supplies them from BlockingUpdateViewModel. The wrapper collects the
 * view model's uiState and passes its three fields down. The layout decides once per composition
 * whether both texts are present. That choice switches it between two layouts: a plain header
 * image with the button at the bottom, or the image with a gradient edge and the button over it,
 * followed by a scrollable info card.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R

/**
 * Stateless, so it can be shown with fixed values; both texts must be non-empty for the card and
 * its gradient edge to appear.
 */
@Composable
fun BlockingUpdateContent(
    updateTitle: String?,
    updateMessage: String?,
    updatedImageBitmap: Bitmap?,
    onUpdateRequested: () -> Unit,
) {
    val context: Context = LocalContext.current
    // The boolean resource can differ by resource qualifier, and true picks the smaller bodyMedium
    // style for the title.
    val inSmallScreen: Boolean = booleanResource(id = R.bool.in_small_screen)
    val headingStyle: TextStyle =
        when (inSmallScreen) {
            true -> bodyMedium
            false -> heading3
        }
    // Fades from black at the top to the surface colour, so the lower edge of the header image
    // blends into the background.
    val blurEdgeUnit =
        Brush.verticalGradient(
            colors =
                listOf(
                    Color.Black,
                    ColorSurface,
                ),
        )
    val buttonMargin = dimensionResource(id = R.dimen.blocking_update_button_margin)
    // Example: title "New version" with message "" gives false, so neither the card nor the
    // gradient is drawn and the button moves to the bottom.
    val fillContainer = !updateTitle.isNullOrEmpty() && !updateMessage.isNullOrEmpty()
    // ScrollGuard is called on every composition of this function. It gets true only when the card
    // layout is used and the scroll state reports a nonzero maximum, meaning the content can
    // scroll.
    val scrollState =
        rememberScrollState().also { state ->
            ScrollGuard(fillContainer && state.maxValue != 0)
        }
    BoxWithConstraints(
        modifier =
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
    ) {
        // Header image height follows the available width, slightly taller when the card is shown
        val maxWidthDp =
            (
                if (fillContainer) {
                    // Example: at 360dp of available width the header is 376dp tall with the card
                    // and 360dp without. The 16dp extra matches the gradient height.
                    maxWidth.value + 16
                } else {
                    maxWidth.value
                }
            ).dp
        val modifier =
            Modifier
                .fillMaxSize()
                .background(color = ColorSurface)
                .verticalScroll(scrollState)
        ConstraintLayout(
            modifier = modifier,
        ) {
            // The gradient, card and spacer references stay unused when the card is not shown.
            val (imageRef, updateTitleRef, updateActionRef, cardRef, blurEdgeRef, endSpaceRef) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.bg_lock_den),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(maxWidthDp)
                        .constrainAs(imageRef) {},
                contentScale = ContentScale.Crop,
            )

            if (fillContainer) {
                // Gradient overlapping the bottom edge of the header image
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(brush = blurEdgeUnit)
                            .height(16.dp)
                            .constrainAs(blurEdgeRef) {
                                // The negative margin places the 16dp gradient inside the last
                                // 16dp of the image rather than below it.
                                top.linkTo(imageRef.bottom, (-16).dp)
                            },
                )
            }

            Text(
                modifier =
                    Modifier
                        .constrainAs(updateTitleRef) {
                            // The title is tied to the parent top, not to the image, so it is
                            // drawn over the header picture.
                            top.linkTo(parent.top, 16.dp)
                            centerHorizontallyTo(parent)
                        }.fillMaxWidth()
                        .padding(
                            horizontal =
                                dimensionResource(
                                    id = R.dimen.dimen_16,
                                ),
                        ),
                text = stringResource(id = R.string.update_title_update_required_update),
                style = headingStyle,
                textAlign = TextAlign.Center,
            )
            Button(
                modifier =
                    Modifier
                        .constrainAs(updateActionRef) {
                            if (fillContainer) {
                                // With the card shown, the button sits buttonMargin above the
                                // image's bottom edge, still over the picture, and the card hangs
                                // below it.
                                bottom.linkTo(imageRef.bottom, buttonMargin)
                            } else {
                                // Without the card, the button is anchored 16dp above the bottom
                                // of the layout.
                                bottom.linkTo(parent.bottom, 16.dp)
                            }
                        }.fillMaxWidth()
                        .padding(
                            horizontal =
                                dimensionResource(
                                    id = R.dimen.dimen_16,
                                ),
                        ),
                text = stringResource(id = R.string.update_cta_loan_packages_update),
                onClick = {
                    onUpdateRequested()
                    PlayStoreLauncher.openPlayStore(context)
                },
            )
            if (fillContainer) {
                // The card is 297dp wide and starts 16dp under the button. Null bitmaps pass
                // through unchanged, while the texts are known to be non-empty here.
                UpdateInfoCard(
                    modifier =
                        Modifier
                            .constrainAs(cardRef) {
                                top.linkTo(
                                    updateActionRef.bottom,
                                    16.dp,
                                )
                                centerHorizontallyTo(parent)
                            }.width(297.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(
                                color = ColorSurfaceVariant,
                            ),
                    title = updateTitle.orEmpty(),
                    message = updateMessage.orEmpty(),
                    imageBitmap = updatedImageBitmap,
                )

                // Gives the scroll content a 16dp bottom margin after the card, because the card's
                // own constraints do not reach the parent bottom.
                Spacer(
                    modifier =
                        Modifier
                            .constrainAs(endSpaceRef) {
                                top.linkTo(
                                    cardRef.bottom,
                                )
                            }.height(16.dp),
                )
            }
        }
    }
}

@Composable
fun BlockingUpdateScreen() {
    // The factory must be read here, during composition, because the viewModel initializer lambda
    // runs outside the composable scope.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: BlockingUpdateViewModel =
        viewModel {
            viewModelFactory.create(BlockingUpdateViewModel::class.java, createSavedStateHandle())
        }
    // Collection is tied to the lifecycle, and each new uiState value recomposes the screen with
    // its current title, message and bitmap.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val updateTitle = uiState.title
    val updateMessage = uiState.message
    val updatedImageBitmap = uiState.bitmap
    // Click tracking goes through the view model callback, while opening the store stays inside
    // the content's own click handler after that callback.
    BlockingUpdateContent(
        updateTitle = updateTitle,
        updateMessage = updateMessage,
        updatedImageBitmap = updatedImageBitmap,
        onUpdateRequested = {
            viewModel.trackUpdateClick()
        },
    )
}
