/*
 * Shows a header and a scrollable list of popular search terms; tapping a term hands that string
 * to onSelectPopularItemRequested. Accessibility order is set explicitly: the outer column is a
 * traversal group and items are numbered after the header.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp

@Composable
fun SearchPopular(
    modifier: Modifier,
    popularSearchesItems: List<String>,
    onSelectPopularItemRequested: (String) -> Unit,
) = Column(
    modifier = modifier.semantics(false) {
        // Grouping keeps the header and items ordered together, and mergeDescendants false leaves
        // each item separately focusable.
        isTraversalGroup = true
    },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    SearchPopularHeader(modifier = Modifier)
    // Content
    Column(
        modifier = Modifier
            .padding(bottom = 68.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        popularSearchesItems.forEachIndexed { index, item ->
            SearchPopularItem(
                modifier = Modifier
                    .noRippleClickable { onSelectPopularItemRequested(item) }
                    .semantics(false) {
                        // Items get 1, 2, 3 and so on, so they follow the header, which keeps the
                        // default index 0.
                        traversalIndex = index + 1f
                    },
                text = item,
            )
        }
    }
}

/**
 * Passes the popular-section header string to SearchCommonHeader.
 */
@Composable
fun SearchPopularHeader(
    modifier: Modifier,
) {
    SearchCommonHeader(modifier = modifier, headerText = R.string.search_empty_section_popular)
}

/**
 * Shows one term through SearchCommonItem with the given modifier.
 */
@Composable
fun SearchPopularItem(
    modifier: Modifier,
    text: String,
) {
    SearchCommonItem(modifier = modifier, label = text)
}
