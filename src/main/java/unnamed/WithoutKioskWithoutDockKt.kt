/*
 * Shows a screen where the user picks one dock from a row of round chips, then chooses which
 * orders to include, and confirms with a bottom button. The chosen dock and the ticked order ids
 * live in remembered Compose state inside WithoutKioskWithoutDock. They reach onValidate only when
 * the button is pressed. OrderAvailable draws one order card and keeps no state of its own: it
 * reports the wanted checked value through onChecked, and the caller updates the list. Analytics
 * events fire when the screen appears and whenever the chosen dock changes to a non-empty value.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.material3.Checkbox
import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.user.order.OrderContent

/** Colours of the dock and order choices: the selected one in the brand's colours. */
fun ThemeColors.primary() = highlight()
/**
 * These map role names onto the theme's own colours. primaryContainer fills selected chips and
 * cards, onPrimaryContainer colours the text of a selected card, and onSurface colours the
 * headings and unselected card text.
 */
fun ThemeColors.primaryContainer() = redBackground
fun ThemeColors.onPrimaryContainer() = redLabel
fun ThemeColors.onSurface() = textPrimary()

@Composable
internal fun WithoutKioskWithoutDock(
    modifier: Modifier = Modifier,
    docks: List<String>,
    orders: List<OrderContent>,
    needAuth: Boolean,
    trackingManager: AnalyticsTracker,
    onValidate: (String, List<String>) -> Unit
) {
    // An empty string means no dock is chosen, and it gates the order section, the second
    // analytics event and the button. Docks are compared by name, so two docks with the same name
    // highlight together.
    val selectedQuai = remember { mutableStateOf("") }
    // Seeded once, on first composition, with every order id, so each order that has an id starts
    // ticked. Orders with a null id are left out and can never be ticked, because onChecked
    // ignores them. remember has no key, so later changes to orders do not reseed the list.
    val orderSelected = remember { mutableStateListOf<String>().apply { addAll(orders.mapNotNull { it.id }) } }
    // Height of the bottom bar in dp, written by its onSizeChanged callback. It is 0 until the
    // first measure.
    var paddingBottom by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition.
    LaunchedEffect(Unit) {
        trackingManager.trackClickAction(
            clickName = "parcours sans borne",
            chapter1 = "choix du quai"
        )
    }

    // Restarts whenever the chosen dock changes. Tapping the dock that is already chosen leaves
    // the value equal, so no new event is sent. The initial empty value sends nothing.
    LaunchedEffect(selectedQuai.value) {
        if (selectedQuai.value.isNotEmpty()) {
            trackingManager.trackClickAction(
                clickName = "parcours sans borne",
                chapter1 = "choix des commandes"
            )
        }
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The bottom padding follows the measured bar. For example, a 48dp button inside the bar's
        // 20dp padding gives an 88dp bar, so the content gets 104dp of bottom padding and its last
        // card can scroll clear of the bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    top = 20.dp,
                    bottom = paddingBottom + 16.dp
                )
        ) {
            // Modifier chains are immutable, so this one value can be shared by both headings and
            // every order card.
            val horizontalPadding = Modifier.padding(horizontal = 20.dp)
            AppText(
                modifier = horizontalPadding.fillMaxWidth(),
                text = stringResource(R.string.without_automate_dock_choice_text),
                style = heading2,
                color = ThemeColors.onSurface(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            // Absolute.Center centres the chips whatever the layout direction. Chips that overflow
            // the width scroll horizontally.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.Center
            ) {
                // A click sets this entry's name as the chosen dock. Nothing in this row ever
                // clears the choice.
                items(docks.size) { index ->
                    val isSelected = docks[index] == selectedQuai.value
                    val borderColor = if (isSelected) {
                        ThemeColors.primary()
                    } else {
                        ThemeColors.outline()
                    }
                    val backgroundColor = if (isSelected) {
                        ThemeColors.primaryContainer()
                    } else {
                        ThemeColors.surface()
                    }
                    // Padding comes before the border, so the 8dp gap lies outside the 80dp-wide
                    // circle.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .border(width = 1.dp, color = borderColor, shape = CircleShape)
                            .width(80.dp)
                            .background(backgroundColor, CircleShape)
                            .clickable {
                                selectedQuai.value = docks[index]
                            }
                    ) {
                        AppText(
                            modifier = Modifier.align(Alignment.Center),
                            text = docks[index],
                            style = bodyLarge,
                            color = ThemeColors.primary(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            Spacer(Modifier.height(30.dp))

            // Only a fade-in is given. The orders appear once the first dock is chosen and stay
            // shown, since the dock cannot be cleared.
            AnimatedVisibility(
                visible = selectedQuai.value.isNotEmpty(),
                enter = fadeIn()
            ) {
                Column {
                    AppText(
                        modifier = horizontalPadding.fillMaxWidth(),
                        text = stringResource(R.string.without_automate_choice_your_order_text),
                        style = heading2,
                        color = ThemeColors.onSurface(),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // A plain loop inside the scrolling column composes every order at once. The
                    // 8dp spacers above and below each card leave 16dp between neighbouring cards.
                    orders.forEach { content ->
                        Spacer(modifier = Modifier.height(8.dp))
                        // isOrderSelected is recomputed from the state list on each recomposition.
                        // onChecked adds or removes the id, and that change redraws the card.
                        OrderAvailable(
                            modifier = horizontalPadding,
                            title = content.id,
                            subtitle = content.withdrawalDate,
                            amount = content.amounts?.totalOrderAmount,
                            isOrderSelected = orderSelected.any { selectedId -> selectedId == content.id },
                            onChecked = { checked ->
                                content.id?.let { id ->
                                    if (checked) orderSelected.add(id) else orderSelected.remove(id)
                                }
                            }
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }

        // The measured height of the bottom bar keeps the scrolling content clear of it
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onSizeChanged {
                    // onSizeChanged sits before background and padding in the chain, so the
                    // reported height includes the 20dp padding at the top and bottom.
                    paddingBottom = with(density) { it.height.toDp() }
                }
                .background(ThemeColors.surface())
                .padding(20.dp)
        ) {
            // onValidate receives the chosen dock and a copy of the ticked ids taken at click
            // time. The button is enabled only with a dock, at least one ticked order and needAuth
            // false. While needAuth is true it shows loading instead.
            ButtonWithStyle(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.without_automate_verify),
                onClick = {
                    onValidate(selectedQuai.value, orderSelected.toList())
                },
                enabled = selectedQuai.value.isNotEmpty() && orderSelected.isNotEmpty() && !needAuth,
                isLoading = needAuth
            )
        }
    }
}

/**
 * A stateless card: the caller owns the selection and must pass the new isOrderSelected after
 * onChecked fires.
 */
@Composable
fun OrderAvailable(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String?,
    amount: Double?,
    isOrderSelected: Boolean,
    onChecked: (Boolean) -> Unit
) {
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = if (isOrderSelected) ThemeColors.primary() else ThemeColors.outline(),
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = if (isOrderSelected) ThemeColors.primaryContainer() else ThemeColors.surface(),
                shape = RoundedCornerShape(8.dp)
            ).clickable {
                // Tapping anywhere on the card asks for the opposite of the current state. The
                // Checkbox passes its own new value to the same callback, so both paths request
                // the same change.
                onChecked(!isOrderSelected)
            }
    ) {
        Row(
            modifier = Modifier
                .padding(start = 4.dp, end = 20.dp)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textColor = if (isOrderSelected) ThemeColors.onPrimaryContainer() else ThemeColors.onSurface()
            val context = LocalContext.current
            Checkbox(
                checked = isOrderSelected,
                onCheckedChange = onChecked
            )
            Column(
                modifier = Modifier.weight(1f)
            ) {
                AppText(
                    text = context.getString(R.string.without_automate_card_title, title),
                    style = heading4,
                    color = textColor,
                )
                // A blank date is turned into null before formatting, so both reformatDate calls
                // never receive an empty or whitespace-only string.
                val withdrawalDate = if (subtitle.isNullOrBlank()) null else subtitle
                // The same timestamp with a zone offset is parsed twice, once with the day pattern
                // and once with the hour pattern from resources, to fill the two placeholders.
                AppText(
                    text = context.getString(
                        R.string.without_automate_withdrawal_date_text,
                        DateUtils.reformatDate(
                            "yyyy-MM-dd'T'HH:mm:ssXXX",
                            context.getString(R.string.withdrawal_day_format),
                            withdrawalDate
                        ),
                        DateUtils.reformatDate(
                            "yyyy-MM-dd'T'HH:mm:ssXXX",
                            context.getString(R.string.withdrawal_hour_format),
                            withdrawalDate
                        )
                    ),
                    style = bodySmall,
                    color = textColor
                )
            }

            // A null amount becomes an empty string in the price text, not a zero.
            AppText(
                text = context.getString(R.string.without_automate_price, amount?.formatAmount().orEmpty()),
                style = bodyCompact,
                color = textColor
            )
        }
    }
}
