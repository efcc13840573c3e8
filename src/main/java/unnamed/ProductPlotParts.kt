/*
 * Stateless composable pieces that product cards put together. Each function takes an optional UI
 * model or plain values and returns early, drawing nothing, when that input is null or empty;
 * otherwise it renders with the shared theme colours and typography. Nothing here holds state.
 * Loading flags, favourite status and quantities come in as parameters, and user actions go back
 * out through the onClick and on…Requested lambdas, so the caller owns every change. Text goes
 * through AppText, and pictures through painterResource or, for remote advisory pictures, Coil's
 * AsyncImage.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.InformationBadgeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductPriceUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.advisory.AdvisoryUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.banner.InformationBannerUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.origin.ProductLabelTypeUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.packing.PackingResources
import com.lanlevio.chronodrive.compose.ui.product_list.models.tag.TagUiModel

// The parts the product cards (list, carousel, mini and tablet cards) are made of.

/** The border of a product card that needs attention. */
val ProductBorderColor = Color(0xFFC8102E)

/** A product card's background. */
val ProductCardBackgroundColor = ThemeColors.surface

/** A product card's texts. */
val ProductTextColor = ThemeColors.textPrimary

/** A product's specificities (weight, volume) under its title. */
val SpecificitiesLabelStyle = TypographyStyles.caption

/** The price of a product, its crossed-out former price and its promotion capsule. */
@Composable
fun ProductPrice(
    modifier: Modifier,
    price: ProductPriceUiModel?,
    isCompact: Boolean = false,
) {
    // A null price returns before the Column is built, so nothing is laid out and the caller's
    // modifier spacing is not applied either.
    if (price == null) return
    Column(modifier = modifier) {
        // The capsule prefers a ready-made amount; only when that is null is the rate turned into
        // a discount text, so a rate of 20 gives "-20%". With neither value, or with no capsule
        // information at all, no capsule is drawn. Its background uses the price colour so the
        // capsule matches the price below it.
        price.capsuleInformationToDisplay?.let { it.amount ?: it.rate?.let { rate -> "-$rate%" } }?.let { capsule ->
            AppText(
                text = capsule,
                style = TypographyStyles.caption,
                color = ThemeColors.white,
                modifier = Modifier
                    .background(price.priceColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            )
        }
        // Bottom alignment keeps the caption-sized crossed-out price level with the bottom of the
        // larger current price.
        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Each price may be missing on its own, so a crossed price can appear without a
            // current one. Compact cards shrink the current price from 20sp to 16sp.
            price.price?.let {
                AppText(
                    text = it,
                    style = TextStyle(fontSize = if (isCompact) 16.sp else 20.sp, fontWeight = FontWeight.Bold),
                    color = price.priceColor,
                )
            }
            // The former price always uses the secondary text colour with a strike-through,
            // whatever the price colour is.
            price.crossedPrice?.let {
                AppText(
                    text = it,
                    style = TypographyStyles.caption.copy(textDecoration = TextDecoration.LineThrough),
                    color = ThemeColors.textSecondary,
                )
            }
        }
    }
}

/** The deposit added to a product's price (returnable packaging). */
@Composable
fun DepositPriceLabel(modifier: Modifier, label: String?) {
    // Both null and empty labels draw nothing.
    if (label.isNullOrEmpty()) return
    AppText(text = label, style = TypographyStyles.caption, color = ThemeColors.textSecondary, modifier = modifier)
}

/** The button adding a product's loyalty (LV) offer to the cart; a wheel while it is added. */
@Composable
fun LvOfferButton(modifier: Modifier, isLoyalty: Boolean, isLoading: Boolean, onClick: () -> Unit) {
    // The border colour tells loyalty offers (accent) from others (primary), while the label keeps
    // the primary colour in both cases. Clicks are disabled while loading, so onClick cannot fire
    // again until the add finishes.
    Box(
        modifier = modifier
            .border(1.dp, if (isLoyalty) ThemeColors.accent else ThemeColors.primary, RoundedCornerShape(16.dp))
            .clickable(enabled = !isLoading, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 16dp wheel takes the label's place inside the same padded, bordered box.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp))
        } else {
            AppText(text = stringResource(R.string.product_lv_offer_add), style = TypographyStyles.caption, color = ThemeColors.primary)
        }
    }
}

/** The button removing a product from a shopping list. */
@Composable
fun TrashAction(modifier: Modifier, onClick: () -> Unit) {
    // The size is applied before clickable and padding, so the whole 32dp square responds to taps
    // while the icon is drawn inside 4dp of padding.
    Image(
        painter = painterResource(R.drawable.ic_trash),
        contentDescription = stringResource(R.string.product_remove_from_list),
        modifier = modifier
            .size(32.dp)
            .clickable(onClick = onClick)
            .padding(4.dp),
    )
}

/** The heart adding a product to, or removing it from, the favourites. */
@Composable
fun FavoriteAction(modifier: Modifier, isFavorite: Boolean, isEnabled: Boolean = true, onClick: () -> Unit = {}) {
    // The icon and its spoken description both follow isFavorite, so the description names the
    // action a tap would take, such as removing a product that is already a favourite. With
    // isEnabled false the heart still shows its state but ignores taps; the default onClick does
    // nothing.
    Image(
        painter = painterResource(if (isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off),
        contentDescription = stringResource(if (isFavorite) R.string.product_favorite_remove else R.string.product_favorite_add),
        modifier = modifier
            .size(32.dp)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(4.dp),
    )
}

/** A product's information banner (promotion, best-before offer, loyalty offer). */
@Composable
fun InformationBanner(
    modifier: Modifier,
    model: InformationBannerUiModel?,
    isLoading: Boolean = false,
    onLvdRequested: () -> Unit = {},
    displayLvdCtaButton: Boolean = true,
) {
    // Nothing is drawn without a model or when the model says it should not be shown.
    if (model == null || !model.shouldBeShown) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(model.bannerColor.backgroundColor)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        model.leadingIcon?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
        // The weighted column takes the leftover width, which pushes the discount label and the
        // call to action to the row's end.
        Column(Modifier.weight(1f)) {
            model.label?.let { AppText(text = it, style = TypographyStyles.caption, color = model.bannerColor.labelColor) }
            model.subLabel?.let { AppText(text = it, style = TypographyStyles.caption, color = model.bannerColor.labelColor) }
        }
        model.discountLabel?.let { AppText(text = it, style = LabelTextStyle, color = model.bannerColor.labelColor) }
        // The see-replacements action appears only when the caller allows it and the model has at
        // least one replacement product id. While isLoading is true it becomes a wheel, so
        // onLvdRequested cannot be triggered again until loading ends.
        if (displayLvdCtaButton && !model.replacementProductIds.isNullOrEmpty()) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp))
            } else {
                AppText(
                    text = stringResource(R.string.product_lvd_see),
                    style = LabelTextStyle,
                    color = ThemeColors.link,
                    modifier = Modifier.clickable(onClick = onLvdRequested),
                )
            }
        }
    }
}

/** Asks to confirm removing a product (its message), over the card. */
@Composable
fun ProductActionConfirmation(modifier: Modifier, messageRes: Int, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // A 95%-opaque surface fills the parent, so when the overlay is stacked over a card it hides
    // the card's content almost entirely.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.surface.copy(alpha = 0.95f))
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // messageRes is resolved with stringResource, so it must name a string resource.
        AppText(text = stringResource(messageRes), style = TypographyStyles.body2)
        Spacer(Modifier.size(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Cancel comes first as the secondary button and confirm second as the primary one.
            // Neither button closes the overlay itself; the caller reacts to onCancel or
            // onConfirm.
            SecondaryButton(text = stringResource(R.string.common_cancel), onClick = onCancel)
            PrimaryButton(text = stringResource(R.string.common_confirm), onClick = onConfirm)
        }
    }
}

/** The on-demand (or sponsored) mark in a product card's corner. */
@Composable
fun OnDemandBanner(modifier: Modifier, isSponsored: Boolean, isVertical: Boolean = false) {
    // Sponsored products get the sponsored text on a background in the secondary text colour; the
    // others get the on-demand text on the primary colour. Only the bottom-start corner is rounded
    // (8dp), and no corner is rounded when isVertical is true.
    AppText(
        text = stringResource(if (isSponsored) R.string.product_sponsored else R.string.product_on_demand),
        style = TypographyStyles.caption,
        color = ThemeColors.white,
        modifier = modifier
            .background(if (isSponsored) ThemeColors.textSecondary else ThemeColors.primary, RoundedCornerShape(bottomStart = if (isVertical) 0.dp else 8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}

/** A product's origin label (a flag, a label or a picture) above its image. */
@Composable
fun ProductOriginLabel(modifier: Modifier, origin: ProductLabelTypeUiModel?) {
    if (origin == null) return
    // A literal label wins over a label resource. With neither, only the flag is shown, if there
    // is one.
    val label = origin.labelToDisplay ?: origin.labelResourceToDisplay?.let { stringResource(it) }
    // The accessibility description prefers the model's own description and falls back to the
    // label; when both are null, no description is set. The flag image has no description of its
    // own, so the row speaks for it.
    Row(
        modifier = modifier.semantics {
            (origin.contentDescription ?: label)?.let { contentDescription = it }
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        origin.flagToDisplay?.let { Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp)) }
        if (label != null) {
            AppText(
                text = label,
                style = TypographyStyles.caption,
                color = origin.labelColor,
                modifier = Modifier
                    .border(1.dp, origin.borderColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp),
            )
        }
    }
}

/** The pack size picture over a product's image. */
@Composable
fun PackingSizeBadge(modifier: Modifier, packing: PackingResources?) {
    // Without packing or without an image resource nothing is drawn. The description is optional
    // and stays null when there is no resource.
    val image = packing?.packingImageResource ?: return
    Image(
        painter = painterResource(image),
        contentDescription = packing.contentDescriptionResource?.let { stringResource(it) },
        modifier = modifier.size(24.dp),
    )
}

/** The mark of a product the shop listens to its customers about. */
@Composable
fun ListeningBadge(modifier: Modifier) {
    // Plain text in the primary colour, with no background or border, unlike the other marks.
    AppText(
        text = stringResource(R.string.product_listening),
        style = TypographyStyles.caption,
        color = ThemeColors.primary,
        modifier = modifier,
    )
}

/** A product's badges (nutrition and energy grades, eco score). */
@Composable
fun InformationBadges(modifier: Modifier, badges: List<InformationBadgeUiModel>?) {
    if (badges.isNullOrEmpty()) return
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Badges without a resource to use are skipped, so the row can be shorter than the list; a
        // list made only of such badges still lays out an empty row.
        badges.forEach { badge ->
            badge.resourceIdToUse?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = badge.contentDescriptionResource?.let { res -> stringResource(res) },
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}

/** A product's advisory picture (an event or a feature). */
@Composable
fun AdvisoryBadge(modifier: Modifier, advisory: AdvisoryUiModel?) {
    // Coil loads the picture from the URL. Without an advisory or a URL nothing is drawn, and the
    // picture's size comes entirely from the caller's modifier.
    val url = advisory?.advisoryPictureUrl ?: return
    AsyncImage(model = url, contentDescription = advisory.contentDescription, modifier = modifier)
}

/** A product's tags (new, promotion, organic...). */
@Composable
fun TagRow(modifier: Modifier, tags: List<TagUiModel>?) {
    if (tags.isNullOrEmpty()) return
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each tag brings its own label resource and colours, and the tags appear in list order.
        tags.forEach { tag ->
            AppText(
                text = stringResource(tag.tagLabelResource),
                style = TypographyStyles.caption,
                color = tag.tagLabelColor,
                modifier = Modifier
                    .background(tag.tagBackgroundColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            )
        }
    }
}

/** A product's unit price: its quantity, and its price per unit. */
@Composable
fun UnitPriceRow(modifier: Modifier, quantity: String?, unitLabel: String?, pricePerUnit: String?) {
    // The per-unit price gets "/unit" only when a unit label exists, and a unit label without a
    // price is dropped. For example, quantity "500 g", price "3,20 €" and unit "kg" give "500 g -
    // 3,20 €/kg"; with a null unit the result is "500 g - 3,20 €".
    val text = listOfNotNull(quantity, pricePerUnit?.let { price -> unitLabel?.let { "$price/$it" } ?: price })
        .joinToString(" - ")
    // The text is empty when neither a quantity nor a per-unit price is given, or when only an
    // empty quantity is given, and then nothing is drawn.
    if (text.isEmpty()) return
    AppText(text = text, style = TypographyStyles.caption, color = ThemeColors.textSecondary, modifier = modifier)
}

/** A product title's first line (its name) on compact cards. */
val ProductTitleStyle = TypographyStyles.body2.copy(fontWeight = FontWeight.Bold)

/** A product title's second line (its brand) on compact cards. */
val ProductSubtitleStyle = TypographyStyles.caption

/** A product's title on compact cards. */
val ProductTitleColor = ThemeColors.textPrimary

/**
 * The quantity selector of a compact card ([AddToCartButton]): [index] is the product's position
 * in its list, read out with its quantity.
 */
@Composable
fun QuantitySelector(
    modifier: Modifier,
    quantity: Int,
    index: Int,
    isDecreaseDisabled: Boolean,
    isEnabled: Boolean,
    onAddQuantityRequested: () -> Unit,
    onRemoveQuantityRequested: () -> Unit,
) {
    // The accessibility description joins the one-based position with the quantity, so index 0
    // with quantity 3 reads "1: 3". The maximum quantity is Int.MAX_VALUE, so this selector adds
    // no upper limit of its own.
    AddToCartButton(
        modifier = modifier.semantics { contentDescription = "${index + 1}: $quantity" },
        quantity = quantity,
        maxQuantity = Int.MAX_VALUE,
        enabledDec = isDecreaseDisabled,
        enabledInc = isEnabled,
        onAddQuantityRequested = onAddQuantityRequested,
        onRemoveQuantityRequested = onRemoveQuantityRequested,
    )
}
