/*
 * Two composables for the search screen: a scrolling column of suggestion rows built straight from
 * the lists it is given, and a dialog for a scan that matched nothing. The column keeps no state
 * beyond its scroll position; each row only forwards its item to a callback, and cart actions go
 * to SearchProducts, which reports them through onProductCartClicked and onDemandPopinEvent. The
 * sections always come in the same order: keywords, then shelves, then products.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.category.SearchSuggestionsCategory
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem

/**
 * The suggestions of the typed text: the suggested keywords (a tap searches it), the shelves
 * found (a tap opens the shelf), then the products found with their cart buttons (their labels,
 * deposit included, when [shouldShowDeposit]). [shouldShowPopular] is not used by this list.
 */
@Composable
fun SearchResults(
    modifier: Modifier,
    searchSuggestions: List<SearchSuggestionItem>,
    onOpenSelectedResultRequested: (String) -> Unit,
    products: List<ProductUiModel>,
    categories: List<SearchSuggestionsCategory>,
    cartState: ProductListCartUiState,
    shouldShowPopular: Boolean,
    shouldShowDeposit: Boolean,
    onSeeProductDetail: (Product) -> Unit,
    onProductCartClicked: (ProductCartEvent, Int) -> Unit,
    onCategoryInProductSection: (SearchSuggestionsCategory) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
) {
    // The whole column scrolls as one, so nothing here is lazy: every row is composed even when it
    // is off screen.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // Keyword rows come first, with no header or divider; a tap sends the suggestion's label,
        // while its query is only passed as the secondary text.
        searchSuggestions.forEach { suggestion ->
            TextWithStyle(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onOpenSelectedResultRequested(suggestion.label) }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                text = suggestion.label,
                style = TypographyStyles.body2,
                secondary = suggestion.query,
            )
        }
        // An empty category list hides the divider and header as well as the rows, so no empty
        // section appears.
        if (categories.isNotEmpty()) {
            HorizontalDivider(color = DividerColor)
            SearchCommonHeader(modifier = Modifier.fillMaxWidth(), headerText = R.string.search_categories_header)
            categories.forEach { category ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { onCategoryInProductSection(category) }
                        .padding(horizontal = 20.dp, vertical = 12.dp),
                ) {
                    // Title and subtitle come from the category itself; the subtitle uses the
                    // caption style and the secondary text colour.
                    AppText(text = category.title(), style = TypographyStyles.body2)
                    AppText(text = category.subtitle(), style = TypographyStyles.caption, color = ThemeColors.textSecondary)
                }
            }
        }
        // Products follow the same rule: the section, with its divider and header, exists only
        // when the list is not empty.
        if (products.isNotEmpty()) {
            HorizontalDivider(color = DividerColor)
            SearchCommonHeader(modifier = Modifier.fillMaxWidth(), headerText = R.string.search_products_header)
            // Products are always clickable here, and the deposit flag decides whether their
            // labels show; cart events reach the caller along with an Int.
            SearchProducts(
                modifier = Modifier.padding(vertical = 16.dp),
                products = products,
                cartState = cartState,
                isClickable = true,
                showLabels = shouldShowDeposit,
                onSeeProductDetailRequested = onSeeProductDetail,
                cartEvent = onProductCartClicked,
                onDemandPopinEvent = onDemandPopinEvent,
            )
        }
    }
}

/** A scanned code matched no product; the dialog's button closes it. */
@Composable
fun NoScanResultDialog(onDismiss: () -> Unit) {
    // A dismissal from outside the dialog and a tap on its only button both call onDismiss, so the
    // caller hides the dialog in one place.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        text = { AppText(text = androidx.compose.ui.res.stringResource(R.string.search_scan_no_result), style = TypographyStyles.body2) },
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) {
                AppText(text = androidx.compose.ui.res.stringResource(R.string.Close), style = LabelTextStyle)
            }
        },
    )
}
