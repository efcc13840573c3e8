/*
 * Shows a full-screen confirmation for a delivery completed without a kiosk. At the top is a
 * header image, with a title and a round dock-id badge laid over it. A card button sits on the
 * image's bottom edge, and a highlighted instruction panel fills the space below. Placement comes
 * from a ConstraintLayout in which every overlaid child is anchored to the image's reference. One
 * analytics event fires per dock id, and a tap on the card logs a click before calling the
 * caller's callback.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlevio.chronodrive.R

/**
 * dockId is drawn as-is inside a fixed 26 dp circle, so the badge keeps that size whatever the
 * length of the id.
 */
@Composable
fun WithoutKioskWithDock(
    modifier: Modifier = Modifier,
    dockId: String,
    trackingManager: AnalyticsTracker,
    onCardClicked: () -> Unit
) {
    // Keyed on dockId, this tracking call runs on first composition and again only when a
    // different dockId arrives, not on every recomposition.
    LaunchedEffect(dockId) {
        trackingManager.trackClickAction("parcours sans borne", "confirmation livraison")
    }

    Box(modifier = modifier.fillMaxSize()) {
        ConstraintLayout {
            // Of these four references, startAnchor is the card button and endAnchor is the
            // instruction panel, despite their names.
            val (icon, text, startAnchor, endAnchor) = createRefs()

            // Header image across the top
            Image(
                painter = painterResource(id = R.drawable.right),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icon) {
                        // The image and the title column are both tied to parent.top, so the text
                        // overlays the image instead of stacking beneath it.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // Title and dock number drawn over the image
            Column(
                modifier = Modifier
                    .constrainAs(text) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The 20 dp top padding below keeps the title off the image's top edge.
                        // fillMaxSize lets the column center its children across the full width.
                        top.linkTo(parent.top)
                    }
                    .fillMaxSize()
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TitleText(
                    text = stringResource(R.string.colis_livre),
                    style = bodyMedium,
                    textAlign = TextAlign.Center,
                    color = ThemeColors.highlight()
                )
                // The spacer and the row under it put the dock label and badge 8 dp below the
                // title, centered as one horizontal group.
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    StyledText(
                        text = stringResource(R.string.dock_label),
                        style = heading3,
                        color = ThemeColors.textPrimary(),
                        textAlign = TextAlign.Center
                    )
                    // The 4 dp gap separates the label from the circular badge that follows.
                    Spacer(modifier = Modifier.width(4.dp))
                    // Round badge showing the dock id
                    Box(
                        modifier = Modifier
                            .size(26.dp)
                            .background(ThemeColors.highlight(), CircleShape)
                    ) {
                        // align(Alignment.Center) centers the id inside the circle. textAlign only
                        // centers lines within the text's own bounds.
                        StyledText(
                            modifier = Modifier.align(Alignment.Center),
                            text = dockId,
                            style = heading3,
                            color = ThemeColors.white,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // Card button pinned to the bottom of the image
            IconTextButton(
                modifier = Modifier
                    .constrainAs(startAnchor) {
                        // Linking bottom to icon.bottom pins the button to the image's lower edge.
                        // The 35 dp bottom padding then lifts it up onto the image.
                        bottom.linkTo(icon.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
                    .padding(bottom = 35.dp)
                    .padding(horizontal = 20.dp),
                text = stringResource(R.string.carte_client),
                onClick = {
                    trackingManager.trackClick("carte client")
                    onCardClicked()
                },
                iconRes = R.drawable.ic_card
            )

            // Instructions below the image
            Box(
                modifier = Modifier
                    .constrainAs(endAnchor) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        // The panel's top follows the image's bottom, so its position shifts with
                        // the image's scaled height under ContentScale.FillWidth. Because
                        // background comes before padding, the highlight color also covers the 20
                        // dp padded area.
                        top.linkTo(icon.bottom)
                    }
                    .fillMaxSize()
                    .background(ThemeColors.highlight())
                    .padding(20.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Both instruction lines are white text on the highlight background, with a
                    // heading line above a body line.
                    StyledText(
                        text = stringResource(R.string.poser),
                        style = heading3,
                        color = ThemeColors.white,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    StyledText(
                        text = stringResource(R.string.scanner),
                        style = body1,
                        color = ThemeColors.white,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
