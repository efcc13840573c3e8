/*
 * Renders the homepage mosaic: a list of CMS blocks, each drawn as a tappable tile. Each tile has
 * a cropped image with header and main text laid over it, an optional call-to-action button below
 * it and an optional row of product sticker thumbnails across the image's lower edge.
 * HomepageMosaic wraps HomepageMosaicList in a background column. The list places tiles side by
 * side in landscape or expanded layouts and stacks them otherwise, passing each block's fields to
 * HomepageMosaicContent. Tile sizes and text styles come from the isCompact, isMedium and
 * isExpanded boolean resources, the orientation and the screen width in dp.
 */
package unnamed

import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageBlock
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageProductSticker
import com.lanlevio.chronodrive.model.common.Ratio

/**
 * Entry point that only adds the theme background, semantics and 12dp spacing around the list, and
 * forwards both callbacks unchanged.
 */
@Composable
fun HomepageMosaic(
    modifier: Modifier = Modifier,
    mosaicBlocks: List<CmsHomepageBlock>,
    onMosaicRedirectRequested: (block: CmsHomepageBlock, index: Int) -> Unit,
    trackImpressionMosaic: (block: CmsHomepageBlock, index: Int) -> Unit,
) {
    Column(
        modifier = modifier.background(color = ThemeColors.backgroundColor()).withSemantics(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HomepageMosaicList(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            mosaicBlocks = mosaicBlocks,
            onMosaicRedirectRequested = onMosaicRedirectRequested,
            trackImpressionMosaic = trackImpressionMosaic,
        )
    }
}

/**
 * Draws one mosaic tile. onMosaicRedirectRequested can fire from three places: a tap on the tile,
 * the CTA button and any sticker, and all three call the same lambda.
 */
@Composable
fun HomepageMosaicContent(
    modifier: Modifier = Modifier,
    url: String,
    contentType: String,
    headerText: String,
    mainText: String,
    contentDescription: String,
    buttonLabel: String,
    buttonNuance: String?,
    onMosaicRedirectRequested: () -> Unit,
    nuance: String?,
    trackImpressionMosaic: () -> Unit,
    hasProductStickers: Boolean = false,
    productStickerList: List<CmsHomepageProductSticker>,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val image = ContentLinkResolver.resolve(context, url, ImageCategory.HOME_MOSAIC, contentType)
    val isCompact = booleanResource(R.bool.isCompact)
    val isMedium = booleanResource(R.bool.isMedium)
    val isExpanded = booleanResource(R.bool.isExpanded)
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Despite the name, this holds the screen width in dp, and ratioHeight derived from it is
    // later applied with .dp.
    val screenWidthPixels = configuration.screenWidthDp
    val buttonHeight: Dp = 110.dp
    val textImagePadding = 24.dp

    // Gap between the image bottom and the CTA button. It is 80dp when stickers may sit on that
    // edge, so the button clears them, and 24dp otherwise. In the row layout, hasProductStickers
    // is true whenever any block has stickers. Tiles without their own stickers then push their
    // buttons down by the same amount, so the buttons line up.
    val informationOffset = if (!hasProductStickers && productStickerList.isEmpty()) 24.dp else 80.dp

    val baseTitleTextStyle: TextStyle
    val baseTextStyle: TextStyle
    val imageWidth: Dp
    val imageHeight: Dp
    val ratioHeight: Int

    // The image height follows the screen width (split in two columns on wide layouts) and a fixed aspect ratio
    when {
        isCompact -> {
            baseTitleTextStyle = TypographyStyles.bodyMedium
            baseTextStyle = TypographyStyles.title3
            imageWidth = 100.dp
            imageHeight = buttonHeight
            // Integer arithmetic multiplies before dividing to keep precision. For example, a
            // 360dp width gives 360*388/480 = 291dp.
            ratioHeight = screenWidthPixels * 388 / 480
        }
        isMedium -> {
            baseTitleTextStyle = TypographyStyles.bodyMedium
            baseTextStyle = TypographyStyles.title2
            imageWidth = 100.dp
            imageHeight = buttonHeight
            // In landscape, 76dp is subtracted and the rest halved before the 370/474 ratio is
            // applied, each division truncating. For example, 900dp gives 824/2 = 412, and
            // 412*370/474 = 321dp.
            ratioHeight = if (isLandscape) {
                (screenWidthPixels - 76) / 2 * 370 / 474
            } else {
                screenWidthPixels * 388 / 600
            }
        }
        // Expanded portrait uses smaller 80dp square stickers, a smaller title style and a 300/346
        // ratio. For example, 1000dp gives 924/2 = 462, and 462*300/346 = 400dp after truncation.
        isExpanded -> {
            if (isLandscape) {
                baseTitleTextStyle = TypographyStyles.bodyMedium
                baseTextStyle = TypographyStyles.title2
                imageWidth = 100.dp
                imageHeight = buttonHeight
                ratioHeight = (screenWidthPixels - 76) / 2 * 370 / 474
            } else {
                baseTitleTextStyle = TypographyStyles.bodySmall
                baseTextStyle = TypographyStyles.title2
                imageWidth = 80.dp
                imageHeight = 80.dp
                ratioHeight = (screenWidthPixels - 76) / 2 * 300 / 346
            }
        }
        else -> {
            // Fallback when none of the three size flags is set: a full-width 310/375 ratio, so a
            // 375dp screen gives exactly 310dp.
            baseTitleTextStyle = TypographyStyles.bodySmall
            baseTextStyle = TypographyStyles.title3
            imageWidth = 80.dp
            imageHeight = 80.dp
            ratioHeight = screenWidthPixels * 310 / 375
        }
    }

    // The rounded clip applies only in landscape or expanded layouts, matching the image's clip
    // below. Merging descendants makes the tile announced as a single heading button with the
    // given contentDescription rather than as its separate texts. The clickable has a null
    // indication, so taps show no ripple. remember keeps the same interaction source across
    // recompositions.
    var mosaicMobileModifier =
        modifier
            .addIf(isLandscape || isExpanded) { clip(RoundedCornerShape(16.dp)) }
            .onVisible { trackImpressionMosaic() }
            .semantics(mergeDescendants = true) {
                role = Role.Button
                heading()
                this.contentDescription = contentDescription
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onMosaicRedirectRequested,
            )

    ConstraintLayout(
        modifier = mosaicMobileModifier,
    ) {
        // btnCta and group stay unused when no CTA label or no stickers are present.
        val (imgMosaic, btnCta, txtMain, txtHeader, group) = createRefs()

        // The image sets the tile's frame, and every other child is constrained relative to
        // imgMosaic. Ratio receives the same width and derived height that size the box.
        GifCompatibleAsyncImageWithRatio(
            modifier =
                Modifier
                    .height(ratioHeight.dp)
                    .fillMaxWidth()
                    .addIf(isLandscape || isExpanded) { clip(RoundedCornerShape(16.dp)) }
                    .constrainAs(imgMosaic) {},
            url = image,
            contentScale = ContentScale.Crop,
            ratio = Ratio(screenWidthPixels, ratioHeight),
        )
        // Header and main text are overlaid on the image. The header is inset 24dp from the
        // image's top and start, and the main text sits directly beneath it. Both take their
        // colour from the same nuance.
        Text(
            modifier =
                Modifier
                    .padding(horizontal = textImagePadding)
                    .constrainAs(txtHeader) {
                        top.linkTo(imgMosaic.top, margin = textImagePadding)
                        start.linkTo(imgMosaic.start)
                    }
                    .withSemantics(),
            text = headerText,
            style = baseTitleTextStyle,
            color = CmsNuance.colorCompose(nuance),
        )

        TextWithStyle(
            modifier =
                Modifier
                    .padding(horizontal = textImagePadding)
                    .constrainAs(txtMain) {
                        top.linkTo(txtHeader.bottom)
                        start.linkTo(imgMosaic.start)
                    }
                    .withSemantics(),
            text = mainText,
            style = baseTextStyle,
            color = CmsNuance.colorCompose(nuance),
        )

        // The CTA is drawn only for a non-empty label. It is centred horizontally under the image
        // at informationOffset, and tapping it triggers the same redirect as the tile.
        if (buttonLabel.length > 0) {
            CtaButton(
                buttonLabel,
                buttonNuance,
                true,
                Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(btnCta) {
                        top.linkTo(imgMosaic.bottom, margin = informationOffset)
                        centerHorizontallyTo(imgMosaic)
                    },
                onMosaicRedirectRequested,
                184.dp,
            )
        }

        // Linking both top and bottom to the image's bottom centres the row vertically on that
        // edge, so the stickers straddle it.
        if (productStickerList.isNotEmpty()) {
            Row(
                modifier =
                    Modifier.constrainAs(group) {
                        top.linkTo(imgMosaic.bottom)
                        bottom.linkTo(imgMosaic.bottom)
                        centerHorizontallyTo(imgMosaic)
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Stickers whose url fails StringUtils.hasContent are skipped. The row can
                // therefore show fewer thumbnails than the list holds, or none.
                productStickerList.forEach { sticker ->
                    if (StringUtils.hasContent(sticker.url)) {
                        // The size comes from the when block above: 100dp wide by 110dp high, or
                        // 80dp square in expanded portrait and in the fallback case. Tapping a
                        // sticker redirects like the rest of the tile.
                        Surface(
                            modifier =
                                Modifier
                                    .height(imageHeight)
                                    .width(imageWidth)
                                    .clickableItem { onMosaicRedirectRequested() },
                            shape = RoundedCornerShape(8.dp),
                            color = ThemeColors.backgroundColor(),
                            shadowElevation = 8.dp,
                        ) {
                            val stickerUrl = sticker.url
                            RemoteImage(
                                modifier = Modifier.padding(8.dp),
                                url =
                                    ContentLinkResolver.resolve(
                                        context,
                                        stickerUrl ?: "",
                                        ImageCategory.HOME_PRODUCT_STICKER,
                                        contentType = sticker.contentType,
                                    ),
                                placeholder = 2131231435,
                                error = 2131231437,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out every block as a tile. For the same block, the redirect callback receives index + 1
 * (1-based) while the impression callback receives the 0-based index.
 */
@Composable
fun HomepageMosaicList(
    modifier: Modifier = Modifier,
    mosaicBlocks: List<CmsHomepageBlock>,
    onMosaicRedirectRequested: (block: CmsHomepageBlock, index: Int) -> Unit,
    trackImpressionMosaic: (block: CmsHomepageBlock, index: Int) -> Unit,
) {
    val isCompact = booleanResource(R.bool.isCompact)
    val isMedium = booleanResource(R.bool.isMedium)
    val isExpanded = booleanResource(R.bool.isExpanded)
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True if at least one block has product stickers; only the row layout uses it.
    val stickers = mosaicBlocks.any { it.hasProductStickers() }

    // In landscape or expanded layouts, tiles sit side by side inside 30dp horizontal padding;
    // otherwise they stack vertically.
    if (isLandscape || isExpanded) {
        Row(
            modifier = modifier.padding(horizontal = 30.dp).withSemantics(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Every tile gets weight 0.5f. Equal weights split the row evenly, so two blocks take
            // half each and three take a third each.
            mosaicBlocks.forEachIndexed { index, block ->
                HomepageMosaicContent(
                    modifier = Modifier.weight(0.5f),
                    url = block.url(),
                    contentType = block.imageContentType(),
                    headerText = block.headerText(),
                    mainText = block.mainText(),
                    contentDescription = block.contentDescription(),
                    nuance = block.nuance(),
                    buttonLabel = block.buttonLabel(),
                    buttonNuance = block.buttonNuance(),
                    productStickerList = block.productStickers(),
                    onMosaicRedirectRequested = { onMosaicRedirectRequested(block, index + 1) },
                    trackImpressionMosaic = { trackImpressionMosaic(block, index) },
                    hasProductStickers = stickers,
                )
            }
        }
    } else {
        // Stacked tiles are spaced 32dp on compact or medium layouts and 24dp otherwise.
        // hasProductStickers is false here, so each tile's CTA offset depends only on its own
        // sticker list.
        Column(
            modifier = modifier.withSemantics(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(if (isCompact || isMedium) 32.dp else 24.dp),
        ) {
            mosaicBlocks.forEachIndexed { index, block ->
                HomepageMosaicContent(
                    url = block.url(),
                    contentType = block.imageContentType(),
                    headerText = block.headerText(),
                    mainText = block.mainText(),
                    contentDescription = block.contentDescription(),
                    buttonLabel = block.buttonLabel(),
                    buttonNuance = block.buttonNuance(),
                    onMosaicRedirectRequested = { onMosaicRedirectRequested(block, index + 1) },
                    nuance = block.nuance(),
                    trackImpressionMosaic = { trackImpressionMosaic(block, index) },
                    hasProductStickers = false,
                    productStickerList = block.productStickers(),
                )
            }
        }
    }
}
