/*
 * Renders a search history panel with a fixed title row above a scrollable list of tappable
 * entries. SearchHistory places the shared header, wired to the clear callback, above one item per
 * history string, and each click hands that string back. The header and item composables are
 * generic building blocks that the history wrappers fill with fixed resources.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp

@Composable
fun SearchHistoryHeader(modifier: Modifier, clearHistory: () -> Unit) {
    // Uses the history title and clear-label resources; clearHistory runs when the action text is
    // tapped.
    SearchCommonHeader(modifier = modifier,
        headerText = R.string.search_history_header,
        actionButtonText = R.string.search_history_clear,
        onActionButtonClick = clearHistory)
}

@Composable
fun SearchHistoryItem(modifier: Modifier, item: String) {
    SearchCommonItem(modifier = modifier, label = item)
}

/**
 * headerText and actionButtonText are string resource ids. The action text is drawn only when
 * onActionButtonClick is non-null, and it shows an empty string if no label id is given.
 */
@Composable
fun SearchCommonHeader(
    modifier: Modifier,
    headerText: Int,
    actionButtonText: Int? = null,
    onActionButtonClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .background(color = ThemeColors.secondaryBackground)
            .padding(horizontal = dimensionResource(id = R.dimen.standard_margin))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f gives the title all leftover width, which pushes the action text to the row's
        // end.
        Text(
            text = stringResource(id = headerText),
            modifier = Modifier.weight(weight = 1f).padding(
                vertical = 16.dp
            ).semantics { heading() },
            style = LabelTextStyle
        )
        onActionButtonClick?.let {
            val actionText = actionButtonText?.let {
                stringResource(
                    id = actionButtonText
                )
            } ?: ""
            Text(
                text = actionText,
                modifier = Modifier.align(Alignment.CenterVertically).clickable {
                    // This it is the outer let's callback, because the inner let's scope closes
                    // before this Text.
                    it()
                }.semantics {
                    role = Role.Button
                },
                style = LabelTextStyle,
                color = ThemeColors.accent
            )
        }
    }
}

@Composable
fun SearchCommonItem(modifier: Modifier, label: String) {
    // The item adds no click handling itself, so callers supply clickable through modifier while
    // the item sets the Button role.
    Column(
        modifier = modifier.semantics {
            role = Role.Button
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_margin), vertical = 16.dp),
            style = TypographyStyles.body2
        )
        // A full-width divider follows every entry, including the last one.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
    }
}

@Composable
fun SearchHistory(
    modifier: Modifier,
    historyItems: List<String>,
    onClearHistoryRequested: () -> Unit,
    onSelectHistoryItemRequested: (String) -> Unit
) {
    Column(
        modifier = modifier.semantics {
            // Grouping the whole panel lets the traversalIndex values set on the items order
            // screen-reader focus within this panel.
            isTraversalGroup = true
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchHistoryHeader(Modifier, onClearHistoryRequested)
        // Only this inner column scrolls, so the header stays in place above the list.
        Column(
            modifier = Modifier.verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each index becomes the traversal order. For example, the third entry gets 2f, so
            // focus follows list order.
            historyItems.forEachIndexed { index, item ->
                SearchHistoryItem(modifier = Modifier.clickable {
                    // The callback receives the entry's text rather than its index, so duplicate
                    // entries cannot be told apart.
                    onSelectHistoryItemRequested(item)
                }.semantics {
                    this.traversalIndex = index.toFloat()
                }, item = item)
            }
        }
    }
}
