/*
 * Builds a Glance app widget that shows a client card panel beside an orders panel, switching both
 * between a logged-in and a logged-out layout from one flag. ChronodriveOrdersWidget takes the
 * Context from LocalContext and passes it, with the counts and click Actions, down through
 * ordersWidgetRow, which places the card panel on the left and ordersWidgetColumn on the right.
 * When logged in, the right side becomes two clickable rows, each showing an icon with a count
 * badge and a label. When logged out, it shows a login prompt and a button wired to the login
 * Action. Counts, the client name and the Actions come in as parameters, while fixed labels are
 * read from string resources.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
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
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import com.lanlevio.chronodrive.R

/**
 * Stacks two rows that share the column's free height equally, because both use defaultWeight,
 * with a fixed 16dp gap between them. The ready row uses the caller's description, but the
 * in-progress row loads its label from resources, which is why Context is passed along here.
 */
@Composable
fun ColumnScope.loggedInOrdersColumn(
    onReadyOrdersClick: Action,
    onInProgressOrdersClick: Action,
    readyCount: Int,
    readyDescription: String,
    inProgressCount: Int,
    context: Context
) {
    // The clickable is on the whole row, so tapping anywhere in it, not only the icon or text,
    // fires onReadyOrdersClick.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .defaultWeight()
            .background(ImageProvider(R.drawable.readyordersbackground))
            .padding(horizontal = 12.dp)
            .clickable(onReadyOrdersClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        orderCountRow(readyCount, readyDescription)
    }
    Spacer(modifier = GlanceModifier.height(16.dp))
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .defaultWeight()
            .background(ImageProvider(R.drawable.inprogressordersbackground))
            .padding(horizontal = 12.dp)
            .clickable(onInProgressOrdersClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        inProgressOrdersRow(inProgressCount, context)
    }
}

/**
 * The count is shown with plain toString and no cap or formatting, so 3 appears as "3" and 250 as
 * "250" in the badge. This row uses the top badge background and the ready-orders text color.
 */
@Composable
fun RowScope.orderCountRow(readyCount: Int, readyDescription: String) {
    val readyOrdersIcon = R.drawable.order

    WidgetLoggedInOrderStatus(
        readyOrdersIcon,
        R.drawable.topbackground,
        readyCount.toString(),
        readyDescription,
        WidgetTheme.colors.readyOrdersText
    )
}

/**
 * Same layout as orderCountRow, but with the bottom badge background, the in-progress color and a
 * label that is fixed in resources rather than supplied by the caller.
 */
@Composable
fun RowScope.inProgressOrdersRow(inProgressCount: Int, context: Context) {
    val inProgressOrdersIcon = R.drawable.inprogressorder

    WidgetLoggedInOrderStatus(
        inProgressOrdersIcon,
        R.drawable.bottombackground,
        inProgressCount.toString(),
        context.getString(R.string.chronodriveappwidget_in_progress_orders_text), WidgetTheme.colors.inProgressOrdersText
    )
}

/**
 * Size comes from the caller's modifier; ordersWidgetColumn passes fillMaxSize. The column adds
 * only the background drawable, 12dp of padding and centering around the login prompt.
 */
@Composable
private fun WidgetLoggedOutOrderContent(modifier: GlanceModifier, context: Context, onLoginRequested: Action) {
    Column(
        modifier = modifier
            .background(ImageProvider(R.drawable.orderbackground))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        loggedOutOrderColumn(context, onLoginRequested)
    }
}

/**
 * Shows a bold info line, a 12dp gap, then a full-width button that fires onLoginRequested. Both
 * strings are resolved through the given Context on every composition.
 */
@Composable
fun ColumnScope.loggedOutOrderColumn(context: Context, onLoginRequested: Action) {
    val loginInfo = context.getString(R.string.chronodriveappwidget_loginInfo)
    WidgetText(
        text = loginInfo,
        fontSize = 13.sp,
        color = WidgetTheme.colors.loginInfoText,
        fontWeight = FontWeight.Bold
    )
    Spacer(modifier = GlanceModifier.height(12.dp))

    val loginText = context.getString(R.string.chronodriveappwidget_login)
    WidgetTextButton(
        text = loginText,
        fontSize = 14.sp,
        modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
        onClick = onLoginRequested
    )

}

/**
 * Entry point of the widget layout. readyCtaText is passed on as clientCardDescription, but it
 * ends up as the label of the ready-orders row, not on the card panel. driveInClientName may be
 * null and is shown only when isUserLoggedIn is true. onLoginRequested is reachable both from the
 * card panel and from the login button when logged out.
 */
@Composable
fun ChronodriveOrdersWidget(
    modifier: GlanceModifier = GlanceModifier,
    isUserLoggedIn: Boolean,
    driveInClientName: String?,
    readyOrdersCount: Int,
    inProgressOrdersCount: Int,
    readyCtaText: String,
    onLoginRequested: Action,
    onCardRequested: Action,
    onReadyOrdersRequested: Action,
    onInProgressOrdersRequested: Action
) {
    // Read once here and handed down, so the child composables that call getString do not each
    // read LocalContext.
    val context = LocalContext.current
    Row(
        modifier = modifier
            .background(ImageProvider(R.drawable.cardbackground))
            .padding(16.dp),
    ) {
        ordersWidgetRow(
            isUserLoggedIn = isUserLoggedIn, onReadyClick = onReadyOrdersRequested,
            onInProgressClick = onInProgressOrdersRequested,
            driveInClientName = driveInClientName,
            context = context,
            readyOrdersCount = readyOrdersCount,
            inProgressOrdersCount = inProgressOrdersCount,
            clientCardDescription = readyCtaText,
            onLoginClick = onLoginRequested,
            onCardClick = onCardRequested
        )

    }
}

/**
 * The card panel gets padding on start, end and top but none at the bottom. In the logged-out case
 * the card image adds its own 12dp bottom padding to make up for this.
 */
@Composable
fun RowScope.ordersWidgetRow(
    isUserLoggedIn: Boolean,
    onReadyClick: Action,
    onInProgressClick: Action,
    driveInClientName: String?,
    context: Context,
    readyOrdersCount: Int,
    inProgressOrdersCount: Int,
    clientCardDescription: String,
    onLoginClick: Action,
    onCardClick: Action
) {
    // The card background drawable is chosen by login state, and the click action in the next call
    // follows the same flag.
    val clientCardBackground = if (isUserLoggedIn) R.drawable.cardsplacecardlogged else R.drawable.loggedout

    // Logged-in users open their card, others are sent to the login
    WidgetClientCardStatus(
        modifier = GlanceModifier
            .fillMaxHeight()
            .background(ImageProvider(clientCardBackground))
            .padding(start = 12.dp, end = 12.dp)
            .padding(top = 12.dp)
            .clickable(if (isUserLoggedIn) onCardClick else onLoginClick),
        isUserLoggedIn = isUserLoggedIn,
        driveInClientName = driveInClientName,
        context = context
    )

    Spacer(
        modifier = GlanceModifier.width(16.dp)
    )

    // This column takes the space left after the card panel and the 16dp spacer and centers the
    // orders content in it.
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ordersWidgetColumn(
            isUserLoggedIn = isUserLoggedIn,
            context = context,
            readyOrdersCount = readyOrdersCount,
            inProgressOrdersCount = inProgressOrdersCount,
            clientCardDescription = clientCardDescription,
            onReadyOrdersRequested = onReadyClick,
            onLoginRequested = onLoginClick,
            onInProgressOrdersRequested = onInProgressClick,
        )

    }
}

/**
 * Single branch point for the right-hand panel. The two order Actions are used only when logged
 * in, and onLoginRequested only when logged out.
 */
@Composable
fun ColumnScope.ordersWidgetColumn(
    isUserLoggedIn: Boolean,
    context: Context,
    readyOrdersCount: Int,
    inProgressOrdersCount: Int,
    clientCardDescription: String,
    onLoginRequested: Action,
    onReadyOrdersRequested: Action,
    onInProgressOrdersRequested: Action
) {
    if (isUserLoggedIn) {
        WidgetLoggedInOrdersContent(
            modifier = GlanceModifier.fillMaxSize(),
            context = context,
            readyCount = readyOrdersCount,
            inProgressCount = inProgressOrdersCount,
            readyDescription = clientCardDescription,
            onReadyOrdersClick = onReadyOrdersRequested,
            onInProgressOrdersClick = onInProgressOrdersRequested
        )
    } else {
        WidgetLoggedOutOrderContent(modifier = GlanceModifier.fillMaxSize(), onLoginRequested = onLoginRequested, context = context)
    }
}

/**
 * Centers the card content both ways. Background, padding and click handling all come from the
 * caller's modifier.
 */
@Composable
private fun WidgetClientCardStatus(
    modifier: GlanceModifier,
    isUserLoggedIn: Boolean,
    driveInClientName: String?,
    context: Context
) {
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        clientCardStatusColumn(isUserLoggedIn, context, driveInClientName)
    }
}

@Composable
fun ColumnScope.clientCardStatusColumn(
    isUserLoggedIn: Boolean,
    context: Context,
    driveInClientName: String?
) {
    // When logged in, a welcome line and the client name sit above the card icon, followed by a
    // 16dp gap. When logged out, only the icon is shown.
    if (isUserLoggedIn) {
        WidgetText(
            text = context.getString(R.string.chronodriveappwidget_user_welcome_text),
            fontSize = 14.sp,
            color = WidgetTheme.colors.overlayText,
            textAlign = TextAlign.Center
        )
        // A null name becomes an empty string, so the text element is still laid out, just with no
        // characters.
        WidgetText(
            text = driveInClientName ?: "",
            fontSize = 13.sp,
            color = WidgetTheme.colors.overlayText
        )
        Spacer(modifier = GlanceModifier.height(16.dp))
    }

    val cardIcon = if (isUserLoggedIn) R.drawable.iconcardsrounded else R.drawable.nocardselected

    // Bottom padding is added only in the logged-out case, where no texts or spacer sit above the
    // icon.
    Image(
        modifier = GlanceModifier.wrapContentSize().let { if (!isUserLoggedIn) it.padding(bottom = 12.dp) else it },
        provider = ImageProvider(cardIcon),
        contentDescription = null
    )
}

/**
 * Emits three siblings straight into the caller's Row: the icon-and-badge box, a 6dp spacer and
 * the description text in the given color.
 */
@Composable
private fun WidgetLoggedInOrderStatus(
    orderIcon: Int,
    orderIconBackground: Int,
    orderCount: String,
    orderDescription: String,
    orderColor: ColorProvider,
) {
    // TopEnd alignment pins the 20dp badge to the box's top-right corner. The 32dp icon keeps 6dp
    // of padding at its top and end, so its image is inset into a 26dp square, and the badge
    // overlaps the icon's upper-right corner.
    Box(modifier = GlanceModifier.wrapContentSize(), contentAlignment = Alignment.TopEnd) {
        loggedInOrderStatusContent(orderIcon, orderIconBackground, orderCount)
    }
    Spacer(modifier = GlanceModifier.width(6.dp))
    WidgetText(
        text = orderDescription,
        fontSize = 14.sp,
        color = orderColor,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun loggedInOrderStatusContent(
    orderIcon: Int,
    orderIconBackground: Int,
    orderCount: String
) {
    // The Image comes before the badge Box so the badge is drawn on top of the icon.
    Image(
        modifier = GlanceModifier
            .size(32.dp)
            .padding(top = 6.dp, end = 6.dp),
        provider = ImageProvider(orderIcon),
        contentDescription = null
    )

    // Fixed 20dp square whose background drawable is chosen by the caller: the top one for ready
    // orders, the bottom one for in-progress orders.
    Box(
        modifier = GlanceModifier
            .size(20.dp)
            .background(ImageProvider(orderIconBackground)),
        contentAlignment = Alignment.Center
    ) {
        loggedInOrderStatusText(orderCount)
    }
}

@Composable
private fun loggedInOrderStatusText(orderCount: String) {
    // The count text is 12sp and centered inside the 20dp badge box, in the overlay color used for
    // all badges.
    WidgetText(
        text = orderCount,
        fontSize = 12.sp,
        color = WidgetTheme.colors.overlayText,
        textAlign = TextAlign.Center,
    )
}

/**
 * Gives loggedInOrdersColumn a Column parent, which its two rows need for defaultWeight to split
 * the height. Centering and the caller's modifier, which is fillMaxSize here, apply to that
 * column.
 */
@Composable
private fun WidgetLoggedInOrdersContent(
    modifier: GlanceModifier,
    context: Context,
    readyCount: Int,
    inProgressCount: Int,
    readyDescription: String,
    onReadyOrdersClick: Action,
    onInProgressOrdersClick: Action
) {
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        loggedInOrdersColumn(
            onReadyOrdersClick = onReadyOrdersClick,
            onInProgressOrdersClick = onInProgressOrdersClick,
            readyCount = readyCount,
            readyDescription = readyDescription,
            inProgressCount = inProgressCount,
            context = context
        )
    }
}
