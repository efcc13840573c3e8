/*
 * Shows the first-run intro as a horizontal pager of six pages: five picture pages from
 * onboardingPages, then the dispatch screen as the last page. The current page drives three
 * things: page tracking, the dot indicator, and whether the skip and next controls appear. Skip
 * reports to the view model and then calls onFinish, while next animates one page forward. On the
 * dispatch page that overlay is gone, and DispatchScreen's callbacks are the only way on.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R
import kotlinx.coroutines.launch

/** The intro pages: picture, title and text of each, in order. */
private val onboardingPages = listOf(
    Triple(R.drawable.tuto_one, R.string.onboarding_title_1, R.string.onboarding_text_1),
    Triple(R.drawable.tuto_two, R.string.onboarding_title_2, R.string.onboarding_text_2),
    Triple(R.drawable.tuto_four, R.string.onboarding_title_3, R.string.onboarding_text_3),
    Triple(R.drawable.tuto_five, R.string.onboarding_title_4, R.string.onboarding_text_4),
    Triple(R.drawable.tuto_six, R.string.onboarding_title_5, R.string.onboarding_text_5),
)

/** Index of the last page, the dispatch screen (the index DispatchScreen waits for to load). */
private const val DISPATCH_PAGE = 5

/**
 * The first-run onboarding: the intro pages, then the dispatch screen as the last page (log in,
 * create an account, visit the shop). [onFinish] skips to the dispatch route; the other callbacks
 * are the dispatch page's.
 */
@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    onFinish: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToCreateAccount: () -> Unit,
    onNavigateToStoreLocator: () -> Unit,
    onNavigateToEnvironment: () -> Unit,
) {
    // The initializer runs only when no OnboardingViewModel exists yet for this owner, so its
    // init, which marks onboarding as seen, runs once rather than on every recomposition.
    val viewModelFactory = currentViewModelFactory()
    val viewModel = viewModel<OnboardingViewModel> {
        viewModelFactory.create(OnboardingViewModel::class.java, createSavedStateHandle())
    }
    // The pager has DISPATCH_PAGE + 1 = 6 pages: indexes 0 to 4 are intro pages and 5 is dispatch.
    // onboardingPages must keep DISPATCH_PAGE entries, or the lookup below fails for a missing
    // index.
    val pagerState = rememberPagerState(pageCount = { DISPATCH_PAGE + 1 })
    val scope = rememberCoroutineScope()

    // Keyed on the current page, so the effect reruns on each page change, including a return to
    // an earlier page. Page 0 is tracked as etape1, and the dispatch page is not tracked here.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage < DISPATCH_PAGE) viewModel.onPageShown(pagerState.currentPage)
    }

    Box(modifier = modifier.fillMaxSize().background(ThemeColors.background())) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            if (page == DISPATCH_PAGE) {
                // DispatchScreen gets the pager state and its own index, so it can compare them
                // itself.
                DispatchScreen(
                    onLoginRequested = onNavigateToLogin,
                    onCreateAccountRequested = onNavigateToCreateAccount,
                    onStoreLocatorRequested = onNavigateToStoreLocator,
                    onEnvironmentSelectRequested = onNavigateToEnvironment,
                    pagerState = pagerState,
                    pageIndex = DISPATCH_PAGE,
                )
            } else {
                // Pages 0 to 4 map straight onto onboardingPages; each triple splits into its
                // drawable, title and text resource ids.
                val (image, title, text) = onboardingPages[page]
                OnboardingPage(image, stringResource(title), stringResource(text))
            }
        }
        // Skip, dots and next are drawn only over the intro pages; on the dispatch page none of
        // them appear.
        if (pagerState.currentPage < DISPATCH_PAGE) {
            // Skip sends tracking first, then leaves through onFinish; it does not scroll to the
            // dispatch page.
            TextButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .padding(8.dp),
                onClick = {
                    viewModel.onSkip()
                    onFinish()
                },
            ) {
                AppText(text = stringResource(R.string.onboarding_skip), style = title3)
            }
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .windowInsetsPadding(WindowInsets.systemBars)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Six dots, one per page: the current one is dark grey and the rest light
                    // grey. Because the row is drawn only before the dispatch page, the sixth dot
                    // is always shown unlit.
                    repeat(DISPATCH_PAGE + 1) { index ->
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(
                                    if (index == pagerState.currentPage) ThemeColors.darkGrey else Color(0xFFB9B7B0),
                                    CircleShape,
                                )
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                // Next animates to currentPage + 1 in a coroutine from the remembered scope. From
                // page 4 this lands on the dispatch page, after which the button is no longer
                // drawn.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.onboarding_next),
                    onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                )
            }
        }
    }
}

@Composable
private fun OnboardingPage(image: Int, title: String, text: String) {
    // The insets padding comes first, so the 72dp vertical and 24dp side margins are measured
    // inside the system bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(horizontal = 24.dp, vertical = 72.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture fills the width within a 240dp-high box and is scaled with Fit, so it is
        // never cropped.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(240.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(32.dp))
        AppText(text = title, style = heading1, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(12.dp))
        AppText(text = text, style = bodyLarge, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
    }
}
