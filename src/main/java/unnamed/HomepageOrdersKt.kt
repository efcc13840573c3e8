/*
 * Renders the home page's block of orders as a lazy grid with one column on phones and two on
 * tablets, holding up to four kinds of order cell: in progress, drive ready, drive ready with a
 * kiosk choice, and delivery ready. HomepageOrdersContainer works out a fixed grid height from the
 * order count and from the taller kiosk-choice cell. It uses orderSpanCount and orderItemSpan to
 * let some cells fill a whole row, and picks each cell by comparing the order with the fields of
 * HomePageOrders. Each cell builds its texts from resources and styles its card through orderCard.
 * It passes those same texts to the click and impression callbacks it receives.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.homepage.HomePageOrders
import com.lanlevio.chronodrive.model.homepage.HomepageOrder

/** Text styles of the order cells: title, body and the bold drive name. */
private val orderTitleStyle = title3.copy(fontWeight = FontWeight.Bold)
private val orderBodyStyle = body1
private val orderBodyBoldStyle = body1.copy(fontWeight = FontWeight.Bold)

/** Colours of the order cells: the block's background, the in-progress and the ready cells. */
fun ThemeColors.ordersBackground() = Color(0xFFF2F4F7)
fun ThemeColors.inProgressBackground() = Color(0xFFE2EFFB)
fun ThemeColors.inProgressText() = Color(0xFF1F5FA8)
fun ThemeColors.readyBackground() = Color(0xFFDDF4EA)
fun ThemeColors.readyText() = Color(0xFF00775A)

@Composable
fun HomepageOrdersContainer(
    modifier: Modifier = Modifier,
    orders: HomePageOrders,
    isAnimating: Boolean,
    onOrderRequested: (String?, String, String, Boolean) -> Unit,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
) {
    // On tablets the grid has two columns; the height branch below and the span functions both
    // depend on this flag.
    val twoColumns = booleanResource(R.bool.isTablet)
    // A var because the one-column branch decrements it to get the number of gaps or other cells.
    var count = orders.count()
    val withoutKioskOrder = orders.driveWithoutKioskReadyOrderData
    val hasWithoutKioskOrder = withoutKioskOrder != null
    val showsPromotionalBanner = withoutKioskOrder != null && withoutKioskOrder.shouldShowPromotionalBanner
    val spacing = 16f
    val cellHeight = 68f
    // Must stay equal to the height given to the kiosk-choice cell in the grid below, or the fixed
    // grid height will not fit its content.
    val kioskCellHeight = if (showsPromotionalBanner) 240f else 128f
    // The grid gets a fixed height computed from its cells; the without-kiosk cell is taller than the others.
    val gridHeight: Float
    if (!twoColumns) {
        if (hasWithoutKioskOrder) {
            // The kiosk cell is counted apart, so this leaves the other cells: three orders with a
            // kiosk order give 2*68 + 128 + 2*16 = 296.
            count--
            val otherCells = count.toFloat()
            gridHeight = otherCells * cellHeight + kioskCellHeight + otherCells * spacing
        } else {
            val cellsHeight = count * cellHeight
            // There is one gap fewer than cells: three orders give 3*68 + 2*16 = 236.
            count--
            gridHeight = cellsHeight + count * spacing
        }
    } else {
        // Two columns: one or two orders fit in a single row, so the height is one cell.
        // Otherwise the first fills a row and the others share rows of two, with one gap between
        // rows. With three orders and a kiosk order that is 68+16+128 = 212, and without one it
        // is 2*68 + 16 = 152.
        gridHeight = if (count != 1 && count != 2) {
            // Integer division makes the rows 1 + count/2. Five orders give 1 + 2 = 3 rows (one
            // full row, then two pairs), and four orders also give 3 rows, the last one half
            // filled.
            val rows = maxOf(2, 1 + count / 2)
            // The kiosk cell takes one row's slot, so only the extra height above a normal cell is
            // added.
            rows * cellHeight + (rows - 1) * spacing + if (hasWithoutKioskOrder) kioskCellHeight - cellHeight else 0f
        } else {
            if (hasWithoutKioskOrder) kioskCellHeight else cellHeight
        }
    }
    // The cells come from this list, while the height and spans use orders.count(), so both have
    // to describe the same orders.
    val list = orders.nonNullOrders()
    // heightIn comes before height, so the computed height is held within 0 to 782 dp whatever the
    // order count.
    LazyVerticalGrid(
        columns = GridCells.Fixed(if (twoColumns) 2 else 1),
        modifier = modifier
            .heightIn(0.dp, 782.dp)
            .background(ThemeColors.ordersBackground())
            .height(gridHeight.dp),
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.homepage_orders_horizontal_padding)),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
    ) {
        // The span lambda defers to orderSpanCount only in two-column mode; orderItemSpan gives 1
        // otherwise.
        items(list, span = { order -> orderItemSpan(twoColumns, { orderSpanCount(orders, it) }, order) }) { order ->
            if (order == orders.inProgressOrderData) {
                HomepageOrderInProgressCell(Modifier.fillMaxWidth().height(68.dp), order, onOrderRequested, onTrackOrdersImpressionRequested)
            } else if (order == orders.driveReadyOrderData) {
                // A null site name becomes empty, which makes the cell use the label without a
                // drive name.
                HomepageOrderDriveReadyCell(Modifier.fillMaxWidth().height(68.dp), order, order.driveSiteName ?: "", onOrderRequested, onTrackOrdersImpressionRequested)
            } else if (order == orders.driveWithoutKioskReadyOrderData) {
                // The height follows the promotional-banner flag just as kioskCellHeight does
                // above.
                HomepageOrderDriveReadyWithKioskChoiceCell(
                    Modifier.fillMaxWidth().height(if (order.shouldShowPromotionalBanner) 240.dp else 128.dp),
                    order, order.driveSiteName ?: "", isAnimating,
                    onWithKioskRequested, onWithoutKioskRequested, onNavigateToWithoutKioskPromotionRequested,
                    onTrackOrdersImpressionRequested,
                )
            } else if (order == orders.deliveryReadyOrderData) {
                // This cell sets its own 68 dp height inside, unlike the others, which get it
                // here.
                HomepageOrderDeliveryReadyCell(Modifier.fillMaxWidth(), order, onOrderRequested, onTrackOrdersImpressionRequested)
            }
        }
    }
}

// A single order, or the first of more than two, fills a whole row.
fun orderSpanCount(orders: HomePageOrders, order: HomepageOrder): Int {
    // With one order it spans 2. With two orders each spans 1 and they share a row. With three or
    // more, only the order at index 0 spans 2 and the rest span 1.
    val count = orders.count()
    if (count != 1) {
        if (count != 2 && orders.getIndexOf(order) == 0) {
            return 2
        }
        return 1
    }
    return 2
}

fun orderItemSpan(twoColumns: Boolean, spanCount: (HomepageOrder) -> Int, order: HomepageOrder): GridItemSpan {
    // spanCount is called only in two-column mode; one column always gives a span of 1.
    return GridItemSpan(if (twoColumns) spanCount(order) else 1)
}

/** The card of a cell: a rounded background with a 12 padding, clickable without ripple when [onClick] is given. */
@Composable
private fun Modifier.orderCard(background: Color, onClick: (() -> Unit)?, onImpression: () -> Unit): Modifier {
    // Background comes before padding, so the rounded colour also covers the 12 dp inner margin.
    val card = background(background, RoundedCornerShape(12.dp)).padding(12.dp)
    // The impression callback is attached whether or not the card is clickable.
    return (if (onClick != null) card.noRippleClickable(onClick) else card).onVisible(onImpression)
}

@Composable
fun HomepageOrderInProgressCell(
    modifier: Modifier = Modifier,
    homepageOrder: HomepageOrder,
    onClickOrderRequested: (String?, String, String, Boolean) -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
) {
    val title = stringResource(R.string.homepage_orders_in_progress_title)
    // The count is passed twice: once to choose the plural form and once to fill the placeholder.
    val countText = pluralStringResource(R.plurals.homepage_orders_in_progress_count, homepageOrder.count, homepageOrder.count)
    // A click reports the order id with the title and count text and the flag false; an impression
    // reports the same two texts.
    Row(
        modifier = modifier.orderCard(
            ThemeColors.inProgressBackground(),
            onClick = { onClickOrderRequested(homepageOrder.orderId, title, countText, false) },
            onImpression = { onTrackOrdersImpressionRequested(title, countText) },
        ),
    ) {
        // The weighted text column takes the free width, which pushes the icon to the end of the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = orderTitleStyle, color = ThemeColors.inProgressText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = countText, style = orderBodyStyle, color = ThemeColors.inProgressText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Icon(
            painter = painterResource(R.drawable.ic_environment),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = colorResource(R.color.homepage_orders_in_progress_icon),
        )
    }
}

@Composable
fun HomepageOrderDeliveryReadyCell(
    modifier: Modifier = Modifier,
    homepageOrder: HomepageOrder,
    onClickOrderRequested: (String?, String, String, Boolean) -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
) {
    val countText = pluralStringResource(R.plurals.homepage_orders_delivery_ready_count, homepageOrder.count, homepageOrder.count)
    // The time window's two values fill the string's placeholders; without a window the subtitle
    // is empty but the line is still laid out.
    val subtitle = homepageOrder.deliveryTimeWindow?.let {
        stringResource(R.string.homepage_orders_delivery_time_window, it.first, it.second)
    } ?: ""
    // Clicks pass the count text as title and the time window as subtitle, with the flag false.
    Row(
        modifier = modifier.fillMaxWidth().height(68.dp).orderCard(
            ThemeColors.readyBackground(),
            onClick = { onClickOrderRequested(homepageOrder.orderId, countText, subtitle, false) },
            onImpression = { onTrackOrdersImpressionRequested(countText, subtitle) },
        ),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = countText, style = orderTitleStyle, color = ThemeColors.readyText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = subtitle, style = orderBodyStyle, color = ThemeColors.readyText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Icon(
            painter = painterResource(R.drawable.ic_environment),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = colorResource(R.color.homepage_orders_ready_icon),
        )
    }
}

/** A ready label, followed by a space and the drive name in bold unless the name is empty. */
private fun readyLabel(label: String, driveName: String): AnnotatedString = buildAnnotatedString {
    // Only the font size is taken from the body styles; the colour is set on each span, since the
    // Text showing this label sets no colour.
    withStyle(SpanStyle(fontSize = orderBodyStyle.fontSize, color = ThemeColors.readyText())) { append(label) }
    if (driveName.isNotEmpty()) {
        withStyle(SpanStyle(fontSize = orderBodyBoldStyle.fontSize, fontWeight = FontWeight.Bold, color = ThemeColors.readyText())) {
            // The leading space separates the name from the label, and it is added only when a
            // name exists.
            append(" $driveName")
        }
    }
}

@Composable
fun HomepageOrderDriveReadyWithKioskChoiceCell(
    modifier: Modifier = Modifier,
    homepageOrder: HomepageOrder,
    driveName: String,
    isAnimating: Boolean,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    navigateToWithoutKioskPromotionScreen: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
) {
    val countText = pluralStringResource(R.plurals.homepage_orders_drive_ready_count, homepageOrder.count, homepageOrder.count)
    // An empty drive name selects the label string without a site; otherwise the "_at" variant is
    // followed by the bold name.
    val readyLabel = if (driveName.isEmpty()) {
        readyLabel(stringResource(R.string.homepage_orders_kiosk_choice_ready_label), "")
    } else {
        readyLabel(stringResource(R.string.homepage_orders_kiosk_choice_ready_label_at), driveName)
    }
    // With no onClick the card itself is not clickable, so the kiosk buttons are its only actions;
    // impressions report the label as plain text.
    Column(
        modifier = modifier.fillMaxWidth().orderCard(
            ThemeColors.readyBackground(),
            onClick = null,
            onImpression = { onTrackOrdersImpressionRequested(countText, readyLabel.toString()) },
        ),
    ) {
        Text(text = countText, style = orderTitleStyle, color = ThemeColors.readyText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        // No colour is given here; the ready colour comes from the spans built by readyLabel.
        Text(text = readyLabel, style = orderBodyStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.height(12.dp))
        // The 48 dp buttons, the 12 dp spacer and the title lines make up the 128 dp cell height
        // assumed by the container.
        KioskChoiceButtons(
            Modifier.fillMaxWidth().height(48.dp), countText, readyLabel, isAnimating,
            onWithKioskRequested, onWithoutKioskRequested,
        )
        // The banner and its spacer are what the 240 dp height accounts for; the container reads
        // the same flag.
        if (homepageOrder.shouldShowPromotionalBanner) {
            Spacer(modifier = Modifier.height(12.dp))
            WithoutKioskPromotionalBanner(Modifier.fillMaxWidth(), navigateToWithoutKioskPromotionScreen)
        }
    }
}

/**
 * The two ways to collect a ready drive order: at the kiosk, or without it (the site's dock). Each
 * reports the cell's count text and label with the button's own label; while [isAnimating] (the
 * location of the without-kiosk request is being checked) that button shows a progress indicator.
 */
@Composable
fun KioskChoiceButtons(
    modifier: Modifier = Modifier,
    countText: String,
    readyLabel: AnnotatedString,
    isAnimating: Boolean,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
) {
    val withKiosk = stringResource(R.string.homepage_orders_with_kiosk)
    val withoutKiosk = stringResource(R.string.homepage_orders_without_kiosk)
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The kiosk button stays enabled during the animation; only the other button is locked.
        androidx.compose.material3.OutlinedButton(
            modifier = Modifier.weight(1f),
            onClick = { onWithKioskRequested(countText, readyLabel.toString(), withKiosk) },
        ) {
            Text(text = withKiosk, style = orderBodyBoldStyle, color = ThemeColors.readyText(), maxLines = 1)
        }
        // Disabled while isAnimating, so further taps cannot send another without-kiosk request
        // until the check ends.
        androidx.compose.material3.Button(
            modifier = Modifier.weight(1f),
            enabled = !isAnimating,
            onClick = { onWithoutKioskRequested(countText, readyLabel.toString(), withoutKiosk) },
        ) {
            if (isAnimating) {
                // The indicator is held to 20 dp so it fits the button without changing the row's
                // 48 dp height.
                androidx.compose.material3.CircularProgressIndicator(modifier = Modifier.height(20.dp).width(20.dp), strokeWidth = 2.dp)
            } else {
                Text(text = withoutKiosk, style = orderBodyBoldStyle, maxLines = 1)
            }
        }
    }
}

@Composable
fun HomepageOrderDriveReadyCell(
    modifier: Modifier = Modifier,
    homepageOrder: HomepageOrder,
    driveName: String,
    onClickOrderRequested: (String?, String, String, Boolean) -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
) {
    val countText = pluralStringResource(R.plurals.homepage_orders_drive_ready_count, homepageOrder.count, homepageOrder.count)
    val readyLabel = if (driveName.isEmpty()) {
        readyLabel(stringResource(R.string.homepage_orders_drive_ready_label), "")
    } else {
        readyLabel(stringResource(R.string.homepage_orders_drive_ready_label_at), driveName)
    }
    // Unlike the other clickable cells, this one passes true as the last argument, with the count
    // text and the plain label text.
    Row(
        modifier = modifier.orderCard(
            ThemeColors.readyBackground(),
            onClick = { onClickOrderRequested(homepageOrder.orderId, countText, readyLabel.toString(), true) },
            onImpression = { onTrackOrdersImpressionRequested(countText, readyLabel.toString()) },
        ),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = countText, style = orderTitleStyle, color = ThemeColors.readyText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A fixed 20 sp line height keeps the label line steady inside the 68 dp cell whatever
            // the bold span's size.
            Text(text = readyLabel, style = orderBodyStyle.copy(lineHeight = 20.sp), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Color.Unspecified applies no tint, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(R.drawable.ic_order_drive_ready),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = Color.Unspecified,
        )
    }
}
