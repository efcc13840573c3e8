/*
 * Renders the homepage news blocks either as a horizontally scrolling row of fixed-width cards or
 * as a paged carousel with tappable dot indicators, chosen by HomepageNews from isRow. Both paths
 * feed each block's fields into HomepageNewsContent, which lays header, main text, an optional
 * button and footer over a clipped, clickable image using the constraint classes. Clicks report a
 * 1-based position in both paths, while impressions report the 0-based index. The row fires
 * impressions when a card becomes visible, and the pager fires them when its current page changes.
 * The pager's state and a remembered coroutine scope are shared with the indicator dots, which
 * scroll to their page on tap.
 */
package unnamed

import com.lanlevio.chronodrive.R
import android.content.Context
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Exposes an indicator dot to accessibility as a button with the given label, marked selected only
 * while the pager's current page equals its index.
 */
fun applyPageSelection(pagerState: PagerState, index: Int, label: String, context: SemanticsPropertyReceiver){context.role = Role.Button
context.selected = pagerState.currentPage==index
context.contentDescription = label
}

/**
 * Adds one lazy item per block, identified by position only, and lets NewsRowItem look up the
 * block for each index.
 */
fun LazyListScope.buildNewsRowItems(list: List<CmsHomepageBlock>, onNewsRedirectRequested: (CmsHomepageBlock, Int) -> Unit, trackImpressionNews: (CmsHomepageBlock, Int) -> Unit) {
    items(list.size) { index ->
        NewsRowItem(list, onNewsRedirectRequested, trackImpressionNews, index)
    }
}

/**
 * Click callbacks get a 1-based position: the third card (index 2) reports 3, unlike impressions,
 * which keep the 0-based index.
 */
fun invokeNewsClick(onNewsRedirectRequested: (CmsHomepageBlock, Int) -> Unit, list: CmsHomepageBlock, i: Int): Unit =
    onNewsRedirectRequested(list,i+1)

/**
 * Impression callbacks get the raw 0-based index, so the third card reports 2.
 */
fun invokeNewsImpression(trackImpressionNews: (CmsHomepageBlock, Int) -> Unit, block: CmsHomepageBlock, i: Int): Unit =
    trackImpressionNews(block,i)

/**
 * Side padding and item gap come from the same two dimension resources that the pager uses for
 * content padding and page spacing, so both layouts share their insets.
 */
@Composable
fun HomepageNewsRow(modifier: Modifier, newsList: List<CmsHomepageBlock>, onNewsRedirectRequested: (CmsHomepageBlock, Int) -> Unit, trackImpressionNews: (CmsHomepageBlock, Int) -> Unit) {
    // Kept local to this row, so no caller can read or drive its scroll position.
    val lazyListState: LazyListState = rememberLazyListState()

    LazyRow(
        modifier = modifier.background(NewsBackgroundColor),
        state = lazyListState,
        contentPadding = PaddingValues(dimensionResource(2131165530), 0.dp),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131165531))
    ) {

        buildNewsRowItems(
            list = newsList,
            onNewsRedirectRequested = onNewsRedirectRequested,
            trackImpressionNews = trackImpressionNews
        )

    }
}


/**
 * Builds one 320 dp card for newsList[index], so index must lie within the list. The onVisible
 * callback reports the impression with the 0-based index, and clicks go through invokeNewsClick
 * with the 1-based one.
 */
@Composable
fun NewsRowItem(newsList: List<CmsHomepageBlock>, onNewsRedirectRequested: (CmsHomepageBlock, Int) -> Unit, trackImpressionNews: (CmsHomepageBlock, Int) -> Unit, index: Int) {
    val curBlock = newsList[index]
    HomepageNewsContent(
        modifier = Modifier
            .width(320.dp)
            .onVisible { invokeNewsImpression(trackImpressionNews, curBlock, index) },
        url = curBlock.url(),
        contentType = curBlock.imageContentType(),
        headerText = curBlock.headerText(),
        mainText = curBlock.mainText(),
        contentDescription = curBlock.contentDescription(),
        footerText = curBlock.footerText(),
        buttonLabel = curBlock.buttonLabel(),
        nuance = curBlock.nuance(),
        onNewsRedirectRequested = { invokeNewsClick(onNewsRedirectRequested, curBlock, index) }
    )
}

/**
 * Passing true for isRow gives the lazy row and false gives the pager. The redirect callback is
 * handed to the pager as onClickNews, so both paths report clicks through the same function.
 */
@Composable
fun HomepageNews(modifier: Modifier = Modifier, newsList: List<CmsHomepageBlock>, isRow: Boolean, onNewsRedirectRequested: (CmsHomepageBlock, Int) -> Unit, trackImpressionNews: (CmsHomepageBlock, Int) -> Unit) {
    if(isRow){
        HomepageNewsRow(
            modifier = modifier,
            newsList = newsList,
            onNewsRedirectRequested = onNewsRedirectRequested,
            trackImpressionNews = trackImpressionNews
        )
    }
    else{
        HomepageNewsPager(
            modifier = modifier,
            newsList = newsList,
            onClickNews = onNewsRedirectRequested,
            trackImpressionNews = trackImpressionNews
        )
    }

}

/**
 * Resolves an image request from url and contentType for the home-news category, then uses a
 * ConstraintLayout to overlay text on that image. The image and the optional button both call
 * onNewsRedirectRequested, and buttonUrl goes only to the button.
 */
@Composable
fun HomepageNewsContent(modifier: Modifier = Modifier, url: String, contentType: String, headerText: String, mainText: String, contentDescription: String, footerText: String, buttonLabel: String? = null, buttonUrl: String? = null, nuance: String? = null, onNewsRedirectRequested: () -> Unit) {
    // One boolean resource drives both the placeholder choice and the button, so the two switch
    // together.
    val isVisible: Boolean = booleanResource(2131034123)

    val context: Context = LocalContext.current
    val imageLoaderRequest =
        ContentLinkResolver.resolve(
            context,
            url,
            ImageCategory.HOME_NEWS,
            contentType
        )

    // The outer 24 dp clip rounds the whole card, while the image inside gets its own 16 dp
    // corners.
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
    ) {
        // Header, main text and footer are all positioned against imageRef, directly or through
        // the header, so the image defines where the overlaid text sits.
        val (imageRef, buttonRef, mainTextRef, headerRef, footerRef) = createRefs()

        // Tapping the image shows no ripple because indication is null. Its accessible label comes
        // from contentDescription through ContentDescriptionSemantics.
        GifCompatibleAsyncImage(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .constrainAs(imageRef, ImageConstraints)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onNewsRedirectRequested
                )
                .semantics(properties = ContentDescriptionSemantics(contentDescription)),
            url = imageLoaderRequest,
            contentScale = ContentScale.Crop,
            placeholderRes = ContentLinkResolver.placeholder(ImageCategory.HOME_NEWS, isVisible)
        )

        // The header starts 32 dp below the image's top edge, and the main text then hangs off the
        // header's bottom.
        StyledText(
            Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(headerRef, HeaderConstraints(imageRef))
                .withSemantics(),
            headerText,
            TypographyStyles.caption.copy(),
            CmsNuance.colorCompose(nuance),
            TextAlign.Center
        )

        // Unlike the header and footer, this text takes its color and alignment only from the
        // copied style rather than from separate arguments.
        AppText(
            mainText,
            TypographyStyles.title2.copy(
                color = CmsNuance.colorCompose(nuance),
                textAlign = TextAlign.Center
            ),
            Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(mainTextRef, MainTextConstraints(imageRef, headerRef))
                .withSemantics()
        )

        // The button is composed only for a non-null, non-empty label; otherwise it is left out of
        // the card entirely.
        if (!buttonLabel.isNullOrEmpty()) {
            NewsActionButton(
                buttonLabel,
                buttonUrl,
                isVisible,
                Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(buttonRef, ButtonConstraints(imageRef))
                    .withSemantics(),
                onNewsRedirectRequested
            )
        }

        // The footer is pinned to the image's bottom edge and centered in the card, with a tight 9
        // sp line height.
        StyledText(
            Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .constrainAs(footerRef, FooterConstraints(imageRef))
                .withSemantics(),
            footerText,
            TypographyStyles.footnote.copy(
                color = CmsNuance.colorCompose(nuance),
                textAlign = TextAlign.Center,
                lineHeight = 9.sp
            ),
            CmsNuance.colorCompose(nuance)
        )
    }

}

/**
 * Builds the pager variant. The page count follows newsList.size, impressions come from a flow of
 * the current page, and dot taps scroll through the coroutine scope remembered here.
 */
@Composable
fun HomepageNewsPager(modifier: Modifier, newsList: List<CmsHomepageBlock>, onClickNews: (CmsHomepageBlock, Int) -> Unit, trackImpressionNews: (CmsHomepageBlock, Int) -> Unit) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val pagerState: PagerState =
        rememberPagerState { newsList.size
    }

    // Keyed on pagerState only. The collector reads the latest newsList and callback on each
    // page change.
    val latestNewsList = rememberUpdatedState(newsList)
    val latestTrackImpressionNews = rememberUpdatedState(trackImpressionNews)
    // snapshotFlow emits the first page at once and afterwards only when currentPage changes to a
    // different value. For example, swiping from page 0 to 1 and back reports indices 0, 1, 0.
    LaunchedEffect(pagerState) {
        // A new emitter is built for each page so that it holds the list and callback current at
        // that moment.
        snapshotFlow {pagerState.currentPage}.collect { page ->
            PagerBlockEmitter(latestNewsList.value, latestTrackImpressionNews.value).emit(page)
        }
    }

    // Impressions keep coming from the effect above even while the box below composes nothing.
    HomepageNewsPagerBox(
        modifier = modifier
            .fillMaxWidth()
            .background(NewsBackgroundColor),
        pagerState = pagerState,
        newsList = newsList,
        onClickNews = onClickNews,
        scope = coroutineScope
    )


}

/**
 * Reads the available width first and composes the pager and dots only when maxWidth is positive,
 * stacking them 4 dp apart and centered.
 */
@Composable
private fun HomepageNewsPagerBox(modifier: Modifier, pagerState: PagerState, newsList: List<CmsHomepageBlock>, onClickNews: (CmsHomepageBlock, Int) -> Unit, scope: CoroutineScope) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        if (maxWidth > 0.dp) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Overscroll is disabled for the pager and its indicator
                CompositionLocalProvider(LocalOverscrollFactory provides null) {
                    HomepageNewsPagerContent(
                        pagerState = pagerState,
                        newsList = newsList,
                        onClickNews = onClickNews,
                        scope = scope
                    )
                }
            }
        }
    }


}

/**
 * Emits the pager and its dot row as siblings, so the caller's Column stacks them vertically. Each
 * dot scrolls to its own page through scope.
 */
@Composable
fun HomepageNewsPagerContent(pagerState: PagerState, newsList: List<CmsHomepageBlock>, onClickNews: (CmsHomepageBlock, Int) -> Unit, scope: CoroutineScope) {

    // The pager's own scope is passed down as the PagerScope, while the coroutine scope stays with
    // the dots.
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = dimensionResource(2131165530)),
        pageSpacing = dimensionResource(2131165531)
    ) { page ->
        HomepagePagerItem(
            newsList = newsList,
            onClickNews = onClickNews,
            scope = this,
            index = page
        )
    }

    Row(
        modifier = Modifier
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Draws one dot per page. Because this body reads currentPage, every page change
        // recomposes the row and refreshes each dot's color and selected state.
        val pageCount = pagerState.pageCount

        repeat(pageCount){ index: Int ->
            val isSelected = pagerState.currentPage == index
            val color =
                if(isSelected){
                    IndicatorSelectedColor
                }
                else{
                    IndicatorUnselectedColor
                }
            // The label gets the 1-based dot number and the total, so the first of three dots
            // receives 1 and 3.
            val label = stringResource(2132018067, index + 1, pagerState.pageCount)

            // Each dot occupies 20 by 24 dp including padding, but only the inner 8 dp area takes
            // taps, because clickable comes after the padding.
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 8.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { scrollToPage(scope, pagerState, index) }
                    .semantics { applyPageSelection(pagerState, index, label, this) }
            )

        }

    }

}

/**
 * Builds the card for one page. Clicks report index+1 through invokePagerClick, and impressions
 * are left to the pager's current-page flow.
 */
@Composable
private fun HomepagePagerItem(newsList: List<CmsHomepageBlock>, onClickNews: (CmsHomepageBlock, Int) -> Unit, scope: PagerScope, index: Int) {
    val curBlock = newsList[index]
    HomepageNewsContent(
        modifier = Modifier.fillMaxWidth(),
        url = curBlock.url(),
        contentType = curBlock.imageContentType(),
        headerText = curBlock.headerText(),
        mainText = curBlock.mainText(),
        contentDescription = curBlock.contentDescription(),
        footerText = curBlock.footerText(),
        buttonLabel = curBlock.buttonLabel(),
        nuance = curBlock.nuance(),
        onNewsRedirectRequested = { invokePagerClick(onClickNews, curBlock, index) }
    )
}

/**
 * Uses the same 1-based convention as the row, so page 0 is reported as position 1.
 */
fun invokePagerClick(onClickNews: (CmsHomepageBlock, Int) -> Unit, curBlock: CmsHomepageBlock, index: Int) {

    onClickNews(curBlock,index+1)
}

/**
 * Launches the animated scroll in the given scope, so the click handler returns at once while the
 * animation runs.
 */
fun scrollToPage(scope: CoroutineScope, pagerState: PagerState, page: Int) {
    scope.launch { ScrollToPageEffect(pagerState, page).scroll() }
}
