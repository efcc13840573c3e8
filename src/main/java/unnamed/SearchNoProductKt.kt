/*
 * Builds the Compose screen shown when a search finds no products, with the searched keyword shown
 * in the title and body text. SearchNoProductView reads one large-screen flag and passes it to
 * every child, so the image, title, text and button all switch together between a centred layout
 * and a start-aligned, full-width layout. A Box stacks a bottom-anchored illustration under a
 * top-anchored column holding the title, the text and a button that calls onNewSearchClick.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*
 * Show no product found view
 *
 * @param modifier Modifier
 * @param keyword Searched keyword
 * @param onNewSearchClick Callback invoked when new search button is pressed
 */
@Composable
fun SearchNoProductView(
    modifier: Modifier = Modifier,
    keyword: String,
    onNewSearchClick: () -> Unit,
) {
    // Read once here and passed down, so that every child uses the same value in a single
    // composition.
    val isLarge = booleanResource(R.bool.is_large_screen)

    // The Box's TopCenter alignment places the content column, and the image overrides it with its
    // own BottomCenter alignment.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .padding(top = 16.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Drawn first so the content column, which is drawn next, sits on top of the illustration
        // wherever the two overlap.
        SearchNoProductImage(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            isLarge = isLarge,
        )

        // Only horizontal padding is added here, because the Box already supplies the top padding.
        SearchNoProductContent(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.dimen_2x),
                end = dimensionResource(R.dimen.dimen_2x),
            ),
            isLarge = isLarge,
            keyword = keyword,
            onNewSearchClick = onNewSearchClick,
        )
    }
}

@Composable
fun SearchNoProductContent(
    modifier: Modifier = Modifier,
    isLarge: Boolean,
    keyword: String,
    onNewSearchClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = when {
            // Centring only has a visible effect for children that do not fill the width, namely
            // the wrap-content text and button. The title always fills the width, so it depends on
            // its own textAlign instead.
            isLarge -> Alignment.CenterHorizontally
            else -> Alignment.Start
        },
    ) {
        SearchNoProductTitle(
            keyword = keyword,
            isLarge = isLarge,
        )

        SearchNoProductContentText(
            keyword = keyword,
            isLarge = isLarge,
        )

        SearchNoProductNewSearchButton(
            isLarge = isLarge,
            onNewSearchClick = onNewSearchClick,
        )
    }
}

@Composable
fun SearchNoProductContentText(keyword: String, isLarge: Boolean) {
    // The keyword is passed as a format argument to the string resource as typed, while the title
    // uppercases it.
    Text(
        text = stringResource(R.string.search_page_no_result_secondary_text_1, keyword),
        modifier = Modifier
            .let {
                when {
                    // On large screens the text shrinks to its content so the column can centre
                    // it. Otherwise it spans the full width and textAlign decides its placement.
                    isLarge -> it.wrapContentWidth()
                    else -> it.fillMaxWidth()
                }
            }
            .padding(
                top = dimensionResource(R.dimen.dimen_half),
            ),
        color = colorResource(R.color.nc1000),
        style = TypographyStyles.heading2,
        textAlign = if (isLarge) {
            TextAlign.Center
        } else {
            TextAlign.Start
        },
    )
}

@Composable
fun SearchNoProductImage(isLarge: Boolean, modifier: Modifier = Modifier) {
    Image(
        modifier = modifier,
        painter = when {
            // A separate drawable is used for each screen size.
            isLarge -> painterResource(R.drawable.ic_cera_no_match_result_large)
            else -> painterResource(R.drawable.ic_cera_no_match_result_small)
        },
        contentScale = when {
            // Fit keeps the whole large image inside its bounds. FillWidth scales the small image
            // to the full width while keeping its aspect ratio.
            isLarge -> ContentScale.Fit
            else -> ContentScale.FillWidth
        },
        contentDescription = null,
    )
}

@Composable
fun SearchNoProductNewSearchButton(isLarge: Boolean, onNewSearchClick: () -> Unit) {
    AppButton(
        modifier = Modifier
            .let {
                when {
                    // Same width rule as the body text: the button wraps its content and is
                    // centred on large screens, and stretches to full width otherwise.
                    isLarge -> it.wrapContentWidth()
                    else -> it.fillMaxWidth()
                }
            }
            .padding(top = dimensionResource(R.dimen.dimen_one_and_a_half))
            .height(dimensionResource(R.dimen.dimen_1x)),
        text = stringResource(R.string.search_page_secondary_button),
        onClick = onNewSearchClick,
        iconSize = 24.dp,
        iconRes = R.drawable.ic_search,
    )
}

@Composable
fun SearchNoProductTitle(keyword: String, isLarge: Boolean) {
    // The title always fills the width, so its centring on large screens depends on textAlign
    // rather than on the column alignment.
    StyledText(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.search_page_no_result_primary_text, keyword.uppercase()),
        style = when {
            isLarge -> TitleTextStyles.large
            else -> TitleTextStyles.regular
        },
        textAlign = if (isLarge) {
            TextAlign.Center
        } else {
            TextAlign.Start
        },
    )
}
