/*
 * Animates a pager to one page; scroll suspends until that animation ends.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState

class ScrollToPageEffect constructor(
    private val pagerState: PagerState,
    private val page: Int
) {
    suspend fun scroll(){
        pagerState.animateScrollToPage(page)
    }
}
