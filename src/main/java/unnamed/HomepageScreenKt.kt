/*
 * Builds the homepage screen in Compose. HomepageScreen gets a HomepageViewModel, collects its
 * list of combined ui states and pulls each typed state out of that list. It then picks one of two
 * layouts: HomepageContent, which is driven by the CMS, or HomepageContentWithError, a reduced
 * layout. User actions leave the screen either through the navigation lambdas the caller passes
 * in, or through view-model setters and tracking methods. Several one-shot flags (cart navigation,
 * contact form, location error, scroll to top) are cleared through the view model right after they
 * are acted on, so they do not fire again. Both layouts share the same scroll reporting,
 * scroll-to-top handling and top-shadow logic.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import com.lanlevio.chronodrive.R
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.compose.component.store.details.models.StoreDetailComponentUiState
import com.lanlevio.chronodrive.compose.ui.homepage.models.CurrentSiteInfos
import com.lanlevio.chronodrive.compose.ui.homepage.models.HomepageUiState
import com.lanlevio.chronodrive.compose.ui.homepage.models.WithoutKioskUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.cart.ProductListCartUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductLvOfferEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductOnDemandPopinEvent
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.api.cms.homepage.CmsHomepageFullContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageBlock
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.homepage.footer.CmsFooterContent
import com.lanlevio.chronodrive.model.api.cms.homepage.sticky.CmsStickyMessageContent
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.homepage.HomePageOrders
import com.lanlevio.chronodrive.model.popin.PopinCtaType
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.util.shopping_tools.OpecoParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper

// Picks the first combined ui state of the given type, failing loudly when it is missing
private inline fun <reified T : Any> List<Any>.requireUiState(): T =
    try {
        // filterIsInstance keeps the elements whose runtime type is T or a subtype of it. If
        // several match, only the earliest in list order is returned. On an empty result, first()
        // throws NoSuchElementException, which is turned into the message below.
        filterIsInstance<T>().first()
    } catch (e: NoSuchElementException) {
        // The rethrow is a plain Exception that names the missing type. The caught exception is
        // not attached as its cause.
        throw Exception(
            "There is no uiState matching type " + T::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }

/**
 * Entry composable for the homepage. It owns only the local isScrolled flag and the map-intent
 * lambda; everything else comes from the view model or goes out through the caller's callbacks.
 * The full content shows only when both CMS homepage and footer content exist and there is no load
 * error. Otherwise the error layout shows, but only when not busy. While busy with missing
 * content, the screen shows only the store detail component, any contact form sheet and the
 * loading overlay.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun HomepageScreen(
    onHomepageLoaded: () -> Unit,
    onClickOrder: (String?, String, String, Boolean) -> Unit,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onCopyPromoCodeRequested: (Boolean) -> Unit,
    onProductBlockRedirectRequested: (String) -> Unit,
    onNavigateToDeeplinkRequested: (String?, OpecoParameters?) -> Unit,
    onShowDeliveryAddressEligibilityRequested: () -> Unit,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    onShowNonEligibleAddressRequested: () -> Unit,
    onNavigateToSlotsRequested: () -> Unit,
    onStoryClickRequested: (CmsStoryBlock) -> Unit,
    onCategoryRequested: (Category) -> Unit,
    onCartRedirectionRequested: () -> Unit,
    onTinderNewsRequested: () -> Unit,
    onWidgetsOnboardingRequested: () -> Unit,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    onSeeProductDetailRequested: (Product) -> Unit,
    onSearchRequested: () -> Unit,
    onSeeAllClicked: (String, String, Int, String) -> Unit,
    navigateToWithoutKioskPromotion: () -> Unit,
    onGeolocationErrorAccepted: (Boolean) -> Unit,
    onPostContactSuccess: () -> Unit,
    onPostContactError: () -> Unit,
    onNoInternet: () -> Unit,
    onChangeStoreRequested: () -> Unit,
) {
    // Captured during composition so the map lambda below can start an activity without reading a
    // composition local inside a click handler.
    val context = LocalContext.current
    // The factory is used only inside the viewModel initializer below.
    val viewModelFactory = rememberViewModelFactory()
    // The initializer runs only when the current ViewModelStoreOwner holds no HomepageViewModel
    // yet. On later recompositions, the existing instance is returned and the factory is not
    // called again.
    val viewModel: HomepageViewModel = viewModel {
        viewModelFactory.create(HomepageViewModel::class.java, createSavedStateHandle())
    }
    // Collection stops while the lifecycle is below STARTED. Each new emitted list recomposes the
    // screen, and every typed state below is re-read from that same list.
    val uiStates by viewModel.uiStates.collectAsStateWithLifecycle()
    // HomepageUiState is required. If it is absent, composition fails with the descriptive
    // exception from requireUiState.
    val state = uiStates.requireUiState<HomepageUiState>()
    val content = uiStates[1] as CmsHomepageFullContent
    // Unlike requireUiState, a missing entry here, or in the next line, throws
    // NoSuchElementException directly, with no custom message.
    val withoutKioskUiState = uiStates.filterIsInstance<WithoutKioskUiState>().first()
    val messageUiState = uiStates.filterIsInstance<HomepageMessageUiState>().first()
    // The handlers come straight from the view model. Only their ui states travel through the
    // collected list.
    val cartState = uiStates.requireUiState<ProductListCartUiState>()
    val productPopinHandler = viewModel.productPopinHandler
    val productPopinUiState = uiStates.requireUiState<ProductPopinUiState>()
    val storeDetailHandler = viewModel.storeDetailHandler
    val storeDetailUiState = uiStates.requireUiState<StoreDetailComponentUiState>()
    // Each of these three can be null. A null homepage or footer content sends the screen to the
    // error-or-busy branch instead of the full content.
    val cmsHomepageContent = content.cmsHomepageContent
    val cmsFooterContent = content.cmsFooterContent
    val cmsStickyMessageContent = content.cmsStickyMessageContent
    val currentSiteInfos = state.currentSiteInfos
    // Computed during composition because stringResource is composable and cannot be called inside
    // the click lambda. When currentSiteInfos is null, geoString is null. Otherwise the first
    // format argument joins latitude and longitude with a comma; for example, 48.85 and 2.35 give
    // "48.85, 2.35".
    val geoString = currentSiteInfos?.let {
        stringResource(
            2132018871,
            "${it.latitude}, ${it.longitude}",
            it.address,
            it.zipCode,
            it.city,
        )
    }
    // Shared by both layouts. It opens the formatted string as a Uri with the VIEW action, using
    // the geoString captured in the composition that created this lambda.
    val onMapNavigationRequested: () -> Unit = {
        if (geoString != null) {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(geoString))
            try {
                // If no installed activity resolves the intent, ActivityNotFoundException is
                // caught and logged, so the tap does nothing instead of crashing. Other exceptions
                // are not caught.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.error(e, "No map application found")
            }
        } else {
            // With no site infos there is no string to open, so the tap only logs a warning.
            Logger.warning("No geostring to open map")
        }
    }

    BindViewModelToLifecycle(viewModel, LocalLifecycleOwner.current.lifecycle)

    // Keyed on the value, so the view model receives it on the first composition and again only
    // when a recomposition reads a different resource value.
    val isTablet = booleanResource(2131034123)
    LaunchedEffect(isTablet) {
        viewModel.setIsTablet(isTablet)
    }
    // The effect restarts each time isLoaded changes. The callback fires on each change to true,
    // and not on later recompositions while isLoaded stays true.
    LaunchedEffect(state.isLoaded) {
        if (state.isLoaded) {
            onHomepageLoaded()
        }
    }
    // One-shot flag: navigate, then reset it. The reset changes the effect key back to false, so a
    // later request that sets it to true again restarts the effect. If the flag stayed true, a new
    // request would not change the key and would be ignored.
    LaunchedEffect(state.shouldNavigateToCart) {
        if (state.shouldNavigateToCart) {
            onCartRedirectionRequested()
            viewModel.setShouldNavigateToCart(false)
        }
    }

    // Plain remember, so the value is lost on configuration change. It is written by onScroll from
    // either layout and read by the top bar header.
    var isScrolled by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            HomepageTopBar(
                onSearchRequested = onSearchRequested,
                onCartRequested = onCartRedirectionRequested,
            ) {
                // The header is hidden while busy. The icon shows once content has scrolled, or
                // when the CMS title is null or empty. A missing logo id is passed as -1.
                if (!state.isBusy) {
                    val title = cmsHomepageContent?.titleMainText()
                    HomepageHeader(
                        title = title ?: "",
                        showIcon = isScrolled || title.isNullOrEmpty(),
                        iconRes = state.logoResourceId ?: -1,
                    )
                }
            }
        },
        containerColor = HomepageBackgroundColor,
        contentColor = HomepageBackgroundColor,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        StoreDetailComponent(storeDetailUiState, storeDetailHandler, onChangeStoreRequested, {})

        // Every outcome of the sheet, including dismissal, clears the flag, so the sheet leaves
        // composition. Success and error also notify the caller first.
        if (state.shouldShowContactForm) {
            ContactFormBottomSheet(
                storeId = state.storeId,
                onNoInternet = onNoInternet,
                onPostContactSuccess = {
                    onPostContactSuccess()
                    viewModel.setShouldShowContactForm(false)
                },
                onPostContactError = {
                    onPostContactError()
                    viewModel.setShouldShowContactForm(false)
                },
                onDismiss = {
                    viewModel.setShouldShowContactForm(false)
                },
            )
        }

        // Smart casts after these null checks let the lambdas below call CMS helpers on
        // cmsHomepageContent without null handling.
        if (cmsHomepageContent != null && cmsFooterContent != null && !state.isLoadError) {
            // The popin redirect callback is a no-op on this screen.
            ProductPopins(
                handler = productPopinHandler,
                uiState = productPopinUiState,
                onRedirectRequested = {},
            )

            // Each of the three popin actions clears the location-error flag. The first forwards
            // the bypass flag to the caller. The other two record a popin click for the same panel
            // type before or after their own action.
            if (state.shouldShowLocationError) {
                LocationErrorPopin(
                    state.isBypassKiosklessGeolocEnabled,
                    {
                        onGeolocationErrorAccepted(state.isBypassKiosklessGeolocEnabled)
                        viewModel.setShouldShowLocationError(false)
                    },
                    {
                        navigateToWithoutKioskPromotion()
                        viewModel.setShouldShowLocationError(false)
                        viewModel.trackPopinClick(PopinPanelType.WITHOUT_KIOSK_AREA_LIMIT_POPIN, "infos sans borne")
                    },
                    {
                        viewModel.setShouldShowLocationError(false)
                        viewModel.trackPopinClick(
                            PopinPanelType.WITHOUT_KIOSK_AREA_LIMIT_POPIN,
                            PopinCtaType.OUTSIDE_CLOSURE.value,
                        )
                    },
                )
            }

            // innerPadding is applied only to the content layouts. The other children of this
            // Scaffold content ignore it.
            HomepageContent(
                modifier = Modifier.padding(innerPadding),
                cmsHomepageContent = cmsHomepageContent,
                cmsFooterContent = cmsFooterContent,
                cartState = cartState,
                onCopyPromoCodeRequested = {
                    onCopyPromoCodeRequested(viewModel.copyPromoCode(cmsHomepageContent.promoCodeBannerPromoCode()))
                },
                trackImpressionPromoCodeBanner = viewModel::trackImpressionPromoCodeBanner,
                onPromoRedirectRequested = { isTabletLayout ->
                    cmsHomepageContent.promoRedirect()?.let { redirect ->
                        viewModel.trackPromoBannerClick(cmsHomepageContent, isTabletLayout)
                        // Runs only when the CMS gives a promo redirect. The click is tracked
                        // before navigating, and the campaign falls back to "" when it is missing.
                        onNavigateToDeeplinkRequested(
                            redirect,
                            ShoppingToolsHelper.getHomepageOpecoParameters(
                                "bansup_hp_app",
                                cmsHomepageContent.promoCampaign() ?: "",
                            ),
                        )
                    }
                },
                onLittleThemeRedirectRequested = {
                    cmsHomepageContent.littleThemeRedirect()?.let { redirect ->
                        onNavigateToDeeplinkRequested(
                            redirect,
                            ShoppingToolsHelper.getHomepageOpecoParameters(
                                "little_theme",
                                cmsHomepageContent.littleThemeCampaignName(),
                            ),
                        )
                    }
                },
                trackViewImpressionPromoBanner = viewModel::trackViewImpressionPromoBanner,
                onNewsRedirectRequested = { cmsHomepageBlock, index ->
                    cmsHomepageBlock.redirect()?.let { redirect ->
                        viewModel.trackNewsClick(cmsHomepageBlock, index)
                        // The tracking label embeds the block index; for example, index 2 gives
                        // "news_2".
                        onNavigateToDeeplinkRequested(
                            redirect,
                            ShoppingToolsHelper.getHomepageOpecoParameters(
                                "news_$index",
                                cmsHomepageBlock.campaignName(),
                            ),
                        )
                    }
                },
                trackImpressionNews = viewModel::trackImpressionNews,
                antiRoutineShelves = state.carouselDataList,
                orders = state.orders,
                onOrderRequested = onClickOrder,
                onWithKioskRequested = onWithKioskRequested,
                onWithoutKioskRequested = onWithoutKioskRequested,
                onTrackOrdersImpressionRequested = { trackingLabel, trackingDescription ->
                    viewModel.trackOrdersImpression(trackingLabel, trackingDescription)
                },
                onNavigateToDeeplinkRequested = onNavigateToDeeplinkRequested,
                onMosaicRedirectRequested = { cmsHomepageBlock, index ->
                    cmsHomepageBlock.redirect()?.let { redirect ->
                        viewModel.trackMosaicClick(cmsHomepageBlock, index)
                        // Same pattern as news, with a different label prefix; for example, index
                        // 3 gives "idees_3".
                        onNavigateToDeeplinkRequested(
                            redirect,
                            ShoppingToolsHelper.getHomepageOpecoParameters(
                                "idees_$index",
                                cmsHomepageBlock.campaignName(),
                            ),
                        )
                    }
                },
                trackImpressionMosaic = viewModel::trackImpressionMosaic,
                onProductBlockRedirectRequested = { redirect ->
                    onProductBlockRedirectRequested(redirect)
                },
                currentSiteInfos = state.currentSiteInfos,
                customerEvaluations = state.customerEvaluations,
                onShowStoreDetailBottomSheetRequested = {
                    viewModel.setStoreDetailBottomSheetVisible(it)
                },
                isScrollToTopRequested = state.isScrollToTopRequested,
                updateIsScrollToTop = viewModel::updateIsScrollToTop,
                noStockRequested = state.noStockRequested,
                updateNoStockRequested = viewModel::updateNoStockRequested,
                productLvStatusRequested = state.productLvStatusRequested,
                updateProductLvStatusRequested = viewModel::updateProductLvStatusRequested,
                driveSiteName = state.driveSiteName,
                siteNextSlotLabel = state.siteNextSlotLabel,
                isDriveEligibleToDelivery = state.isDriveEligibleToDelivery,
                deliveryAddress = state.deliveryAddress,
                deliverySlotLabel = state.deliverySlotLabel,
                isTemporaryMessageActivated = state.isTemporaryMessageActivated,
                isAnimationEnabled = state.isAnimationEnabled,
                onSwitchToDeliveryRequested = {
                    if (!viewModel.isModeSwitchBlocked()) {
                        // Decision order when switching is not blocked. No delivery address leads
                        // to two tracking calls and the address-eligibility request. An address
                        // that is not eligible leads to one tracking call and the non-eligible
                        // request. Only an eligible address switches. If switching is blocked,
                        // nothing happens at all.
                        if (state.deliveryAddress == null) {
                            viewModel.trackDeliveryUnavailable()
                            viewModel.trackMissingDeliveryAddress()
                            onShowDeliveryAddressEligibilityRequested()
                        } else if (!state.isAddressEligible) {
                            viewModel.trackDeliveryUnavailable()
                            onShowNonEligibleAddressRequested()
                        } else {
                            onSwitchToDeliveryRequested()
                        }
                    }
                },
                onSwitchToDriveRequested = {
                    if (!viewModel.isModeSwitchBlocked()) {
                        // The drive switch checks only the block. It has no address or eligibility
                        // checks.
                        onSwitchToDriveRequested()
                    }
                },
                deliveryModeType = state.deliveryModeType,
                onNavigateToSlotsRequested = {
                    viewModel.trackSlotsClick()
                    onNavigateToSlotsRequested()
                },
                cmsStickyMessageContent = cmsStickyMessageContent,
                isStickyMessageVisible = state.isStickyMessageVisible,
                onCloseStickyMessageRequested = viewModel::closeStickyMessage,
                onScroll = { isScrolled = it },
                stories = state.stories,
                onStoryClickRequested = { cmsStoryBlock, index ->
                    viewModel.trackStoryClick(cmsStoryBlock, index)
                    onStoryClickRequested(cmsStoryBlock)
                },
                onStoryVisible = viewModel::onStoryVisible,
                trackImpressionProductBlock = viewModel::trackImpressionProductBlock,
                trackClickProductBlock = viewModel::trackClickProductBlock,
                categories = state.categories,
                onCategoryRequested = onCategoryRequested,
                trackImpressionCategories = viewModel::trackImpressionCategories,
                trackImpressionLittleTheme = viewModel::trackImpressionLittleTheme,
                trackClickLittleTheme = viewModel::trackClickLittleTheme,
                onMapNavigationRequested = onMapNavigationRequested,
                onFaqRequested = {
                    onNavigateToDeeplinkRequested(DeepLinkDestination.FAQ.value, null)
                },
                onContactFormRequested = {
                    viewModel.setShouldShowContactForm(true)
                },
                onTinderNewsRequested = onTinderNewsRequested,
                onWidgetsOnboardingRequested = onWidgetsOnboardingRequested,
                isWithoutKioskLoading = withoutKioskUiState is WithoutKioskUiState.Loading,
                onNavigateToWithoutKioskPromotionRequested = onNavigateToWithoutKioskPromotionRequested,
                trackTinderBannerImpression = viewModel::trackTinderBannerImpression,
                onSeeProductDetailRequested = onSeeProductDetailRequested,
                onProductVisible = viewModel::onProductVisible,
                cartEvent = { event, position, campaignName, identifier, quantity ->
                    viewModel.onCartEvent(event, position, campaignName, identifier, quantity)
                },
                onSeeAllClicked = onSeeAllClicked,
                onDemandPopinEvent = { onDemandEvent ->
                    viewModel.onDemandPopinEvent(onDemandEvent)
                },
                lvOfferEvent = { lvOfferEvent ->
                    viewModel.onLvOfferEvent(lvOfferEvent)
                },
                errorComponent = {
                    HomepageMessage(
                        Modifier
                            .padding(bottom = 32.dp)
                            .padding(horizontal = 16.dp),
                        viewModel.messageHandler,
                        messageUiState,
                    )
                },
            )
        } else if (!state.isBusy) {
            // Shown when CMS content is missing or loading failed, and only once not busy. It
            // reuses the same state fields and view-model calls as the full content, minus every
            // CMS-driven section.
            HomepageContentWithError(
                modifier = Modifier.padding(innerPadding),
                cmsFooterContent = cmsFooterContent,
                orders = state.orders,
                onOrderRequested = onClickOrder,
                onWithKioskRequested = onWithKioskRequested,
                onWithoutKioskRequested = onWithoutKioskRequested,
                onNavigateToWithoutKioskPromotionRequested = onNavigateToWithoutKioskPromotionRequested,
                currentSiteInfos = state.currentSiteInfos,
                customerEvaluations = state.customerEvaluations,
                onShowStoreDetailBottomSheetRequested = {
                    viewModel.setStoreDetailBottomSheetVisible(it)
                },
                isScrollToTopRequested = state.isScrollToTopRequested,
                updateIsScrollToTop = viewModel::updateIsScrollToTop,
                driveSiteName = state.driveSiteName,
                siteNextSlotLabel = state.siteNextSlotLabel,
                isDriveEligibleToDelivery = state.isDriveEligibleToDelivery,
                deliveryAddress = state.deliveryAddress,
                deliverySlotLabel = state.deliverySlotLabel,
                onSwitchToDeliveryRequested = {
                    if (!viewModel.isModeSwitchBlocked()) {
                        // The same three-way delivery decision as in the full content: missing
                        // address, address not eligible, or switch.
                        if (state.deliveryAddress == null) {
                            viewModel.trackDeliveryUnavailable()
                            viewModel.trackMissingDeliveryAddress()
                            onShowDeliveryAddressEligibilityRequested()
                        } else if (!state.isAddressEligible) {
                            viewModel.trackDeliveryUnavailable()
                            onShowNonEligibleAddressRequested()
                        } else {
                            onSwitchToDeliveryRequested()
                        }
                    }
                },
                onSwitchToDriveRequested = {
                    if (!viewModel.isModeSwitchBlocked()) {
                        // As in the full content, only the mode-switch block is checked here.
                        onSwitchToDriveRequested()
                    }
                },
                deliveryModeType = state.deliveryModeType,
                onNavigateToSlotsRequested = {
                    viewModel.trackSlotsClick()
                    onNavigateToSlotsRequested()
                },
                onScroll = { isScrolled = it },
                categories = state.categories,
                onCategoryRequested = onCategoryRequested,
                trackImpressionCategories = viewModel::trackImpressionCategories,
                isWithoutKioskLoading = withoutKioskUiState is WithoutKioskUiState.Loading,
                onFaqRequested = {
                    onNavigateToDeeplinkRequested(DeepLinkDestination.FAQ.value, null)
                },
                onMapNavigationRequested = onMapNavigationRequested,
                onContactFormRequested = {
                    viewModel.setShouldShowContactForm(true)
                },
                onTrackOrdersImpressionRequested = { trackingLabel, trackingDescription ->
                    viewModel.trackOrdersImpression(trackingLabel, trackingDescription)
                },
            )
        }

        // Emitted last among the Scaffold content children, so it is drawn after them. It receives
        // isBusy on every composition, whichever branch is active.
        LoadingOverlay(Modifier.fillMaxSize(), state.isBusy)
    }
}

/**
 * Stateless homepage body: every value and action comes from the caller. It shows at most one top
 * banner, then the delivery header, then orders when present. The CMS sections follow in the CMS
 * reference order, then the fixed stories, categories, banner, store info and footer blocks. The
 * sticky message, error component and top shadow sit above the scrolling column. Besides drawing,
 * it reports scroll state through onScroll and consumes scroll-to-top requests.
 */
@Composable
fun HomepageContent(
    modifier: Modifier = Modifier,
    cmsHomepageContent: CmsHomepageContent,
    cmsFooterContent: CmsFooterContent?,
    cartState: ProductListCartUiState,
    onCopyPromoCodeRequested: () -> Unit,
    trackImpressionPromoCodeBanner: (String) -> Unit,
    onPromoRedirectRequested: (Boolean) -> Unit,
    onLittleThemeRedirectRequested: (String) -> Unit,
    trackViewImpressionPromoBanner: (CmsHomepageContent, Boolean) -> Unit,
    onNewsRedirectRequested: (CmsHomepageBlock, Int) -> Unit,
    trackImpressionNews: (CmsHomepageBlock, Int) -> Unit,
    antiRoutineShelves: List<AntiRoutineShelf>,
    orders: HomePageOrders?,
    onOrderRequested: (String?, String, String, Boolean) -> Unit,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
    onNavigateToDeeplinkRequested: (String?, OpecoParameters?) -> Unit,
    onMosaicRedirectRequested: (CmsHomepageBlock, Int) -> Unit,
    trackImpressionMosaic: (CmsHomepageBlock, Int) -> Unit,
    onProductBlockRedirectRequested: (String) -> Unit,
    currentSiteInfos: CurrentSiteInfos?,
    customerEvaluations: CustomerEvaluations?,
    onShowStoreDetailBottomSheetRequested: (Boolean) -> Unit,
    isScrollToTopRequested: Boolean,
    updateIsScrollToTop: (Boolean) -> Unit,
    noStockRequested: Pair<Product, Int>?,
    updateNoStockRequested: (Pair<Product, Int>?) -> Unit,
    productLvStatusRequested: Pair<Product, String>?,
    updateProductLvStatusRequested: (Pair<Product, String>?) -> Unit,
    driveSiteName: String,
    siteNextSlotLabel: String,
    isDriveEligibleToDelivery: Boolean,
    deliveryAddress: String?,
    deliverySlotLabel: String?,
    isTemporaryMessageActivated: Boolean,
    isAnimationEnabled: Boolean,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    deliveryModeType: DeliveryMode,
    onNavigateToSlotsRequested: () -> Unit,
    cmsStickyMessageContent: CmsStickyMessageContent?,
    isStickyMessageVisible: Boolean,
    onCloseStickyMessageRequested: () -> Unit,
    onScroll: (Boolean) -> Unit,
    stories: List<CmsStoryBlock>,
    onStoryClickRequested: (CmsStoryBlock, Int) -> Unit,
    onStoryVisible: (CmsStoryBlock, Int) -> Unit,
    trackImpressionProductBlock: (String, String) -> Unit,
    trackClickProductBlock: (String, String) -> Unit,
    categories: List<Category>,
    onCategoryRequested: (Category) -> Unit,
    trackImpressionCategories: () -> Unit,
    trackImpressionLittleTheme: (CmsHomepageContent) -> Unit,
    trackClickLittleTheme: (CmsHomepageContent) -> Unit,
    onMapNavigationRequested: () -> Unit,
    onFaqRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    onTinderNewsRequested: () -> Unit,
    onWidgetsOnboardingRequested: () -> Unit,
    isWithoutKioskLoading: Boolean,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    trackTinderBannerImpression: (String) -> Unit,
    onSeeProductDetailRequested: (Product) -> Unit,
    onProductVisible: (Product, String, Int, Int) -> Unit,
    cartEvent: (ProductCartEvent, Int, String, String, Int) -> Unit,
    onSeeAllClicked: (String, String, Int, String) -> Unit,
    onDemandPopinEvent: (ProductOnDemandPopinEvent) -> Unit,
    lvOfferEvent: (ProductLvOfferEvent) -> Unit,
    errorComponent: @Composable () -> Unit,
) {
    // Both flags come from boolean resources. isTablet chooses media variants, news layout and
    // banner eligibility. isCompactScreen sets only one bottom spacing.
    val isTablet = booleanResource(2131034123)
    val isCompactScreen = booleanResource(2131034122)
    val scrollState = rememberScrollState()
    // Reading scrollState.value in composition makes each scroll step recompose this body. While a
    // scroll is in progress, every recomposition reports whether the offset is above 0. Once the
    // scroll stops, nothing more is reported, so the last reported value stays in effect.
    if (scrollState.isScrollInProgress) {
        onScroll(scrollState.value > 0)
    }
    // Recomputed on every composition from the pixel offset. An offset of 11 shows the shadow,
    // while 10 or less hides it.
    var showTopShadow by remember { mutableStateOf(false) }
    showTopShadow = scrollState.value > 10

    // The flag is cleared before scrolling, so the effect does not loop. scrollTo jumps to the top
    // without animation.
    LaunchedEffect(isScrollToTopRequested) {
        if (isScrollToTopRequested) {
            updateIsScrollToTop(false)
            scrollState.scrollTo(0)
        }
    }

    // The Box stacks the sticky message, error component and shadow over the scrolling column.
    // Later children are drawn above earlier ones.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            // Top banner precedence: promo code first, then sponsor, then onboarding on non-tablet
            // layouts only. At most one banner is shown.
            if (cmsHomepageContent.hasPromoCodeBanner()) {
                // A missing content or promo code renders as an empty AnnotatedString instead of
                // hiding the banner.
                val bannerContent = cmsHomepageContent.promoCodeBannerContent()?.richText(ignoreTrailingWhitespaceChild = true)
                    ?: AnnotatedString("")
                val promoCode = cmsHomepageContent.promoCodeBannerContentPromoCode()?.richText()
                    ?: AnnotatedString("")
                PromoCodeBannerView(
                    promoCode = promoCode,
                    annotatedString = bannerContent,
                    gradientColors = cmsHomepageContent.promoCodeBannerBgColors().map { it.color },
                    textColor = CmsNuance.colorCompose(cmsHomepageContent.promoCodeBannerNuance()),
                    onShown = {
                        trackImpressionPromoCodeBanner(cmsHomepageContent.promoCodeBannerAnalyticsId() ?: "")
                    },
                    onPromoCodeCopyToClipboardRequested = {
                        onCopyPromoCodeRequested()
                    },
                    onBannerClicked = {},
                )
            } else if (cmsHomepageContent.hasSponsorBanner()) {
                // A sponsor banner has no promo code and no copy action. A click navigates without
                // opeco parameters, and only when a redirect is present.
                val bannerContent = cmsHomepageContent.sponsorBannerContent()?.richText()
                    ?: AnnotatedString("")
                PromoCodeBannerView(
                    promoCode = AnnotatedString(""),
                    annotatedString = bannerContent,
                    gradientColors = cmsHomepageContent.sponsorBannerBgColors().map { it.color },
                    textColor = CmsNuance.colorCompose(cmsHomepageContent.sponsorBannerNuance()),
                    onShown = {
                        trackImpressionPromoCodeBanner(cmsHomepageContent.sponsorBannerAnalyticsId())
                    },
                    onPromoCodeCopyToClipboardRequested = {},
                    onBannerClicked = {
                        cmsHomepageContent.sponsorBannerRedirect()?.let { redirect ->
                            onNavigateToDeeplinkRequested(redirect, null)
                        }
                    },
                )
            } else if (cmsHomepageContent.hasOnboardingBanner() && !isTablet) {
                // hasOnboardingBanner alone is not enough. The banner appears only for the kind
                // flagged by isTinderOnboarding, or for widgets onboarding when the widgets
                // resource flag is true. Otherwise, no top banner renders.
                val isTinderOnboarding = cmsHomepageContent.isTinderOnboarding()
                val isWidgetsOnboarding = cmsHomepageContent.isWidgetsOnboarding()
                // This resource is read through the context's resources rather than
                // booleanResource.
                val areWidgetsSupported = LocalContext.current.resources.getBoolean(2131034124)
                if (isTinderOnboarding || (isWidgetsOnboarding && areWidgetsSupported)) {
                    val bannerContent = cmsHomepageContent.onboardingBannerContent()?.richText()
                        ?: AnnotatedString("")
                    // If both onboarding flags are true, the first flag wins the click.
                    val onBannerClick = if (isTinderOnboarding) onTinderNewsRequested else onWidgetsOnboardingRequested
                    PromoCodeBannerView(
                        promoCode = AnnotatedString(""),
                        annotatedString = bannerContent,
                        gradientColors = cmsHomepageContent.onboardingBannerBgColors().map { it.color },
                        textColor = CmsNuance.colorCompose(cmsHomepageContent.onboardingBannerNuance()),
                        onShown = {
                            if (isTinderOnboarding) {
                                // The impression is tracked only for the first onboarding kind.
                                // The widgets banner reports none. The literal is passed as-is to
                                // the analytics-id helper.
                                trackTinderBannerImpression(
                                    cmsHomepageContent.onboardingBannerAnalyticsId("bandeau swipe nouveautes")
                                )
                            }
                        },
                        onPromoCodeCopyToClipboardRequested = {},
                        onBannerClicked = onBannerClick,
                    )
                }
            }

            Spacer(Modifier.height(8.dp))

            // Opening the store detail from the header passes true to the visibility setter.
            DeliveryModeHeader(
                driveSiteName = driveSiteName,
                siteNextSlotLabel = siteNextSlotLabel,
                deliveryModeType = deliveryModeType,
                deliveryAddress = deliveryAddress,
                deliverySlotLabel = deliverySlotLabel,
                onStoreDetailRequested = { onShowStoreDetailBottomSheetRequested(true) },
                onSwitchToDeliveryRequested = onSwitchToDeliveryRequested,
                onSwitchToDriveRequested = onSwitchToDriveRequested,
                onNavigateToSlotsRequested = onNavigateToSlotsRequested,
                isOnHomepage = true,
                isDriveEligibleToDelivery = isDriveEligibleToDelivery,
            )

            // The orders block exists only when orders are present, together with its leading
            // spacer.
            if (orders != null) {
                Spacer(Modifier.height(24.dp))
                HomepageOrdersContainer(
                    Modifier.align(Alignment.CenterHorizontally),
                    orders,
                    isWithoutKioskLoading,
                    onOrderRequested,
                    onWithKioskRequested,
                    onWithoutKioskRequested,
                    onNavigateToWithoutKioskPromotionRequested,
                    onTrackOrdersImpressionRequested,
                )
            }

            // Sections are laid out in the order given by the CMS
            var productCarouselIndex = 0
            // References the CMS list does not know render nothing. A repeated reference renders
            // its section again.
            cmsHomepageContent.referenceList().forEach { reference ->
                when (reference) {
                    "little_theme" -> {
                        if (cmsHomepageContent.littleThemeImageUrls().isNotEmpty()) {
                            Spacer(Modifier.height(24.dp))
                            HomepageLittleTheme(
                                Modifier
                                    .fillMaxWidth()
                                    .onVisible { trackImpressionLittleTheme(cmsHomepageContent) },
                                cmsHomepageContent.littleThemeTitle(),
                                cmsHomepageContent.littleThemeImageUrls(),
                            ) {
                                trackClickLittleTheme(cmsHomepageContent)
                                cmsHomepageContent.littleThemeRedirect()?.let { redirect ->
                                    onLittleThemeRedirectRequested(redirect)
                                }
                            }
                        }
                    }

                    "product_carousel" -> {
                        // The n-th "product_carousel" reference pairs with the n-th shelf and the
                        // n-th products reference. For example, the references [product_carousel,
                        // mosaic, product_carousel] use index 0 and then index 1, shown as
                        // positions 1 and 2.
                        val sectionReferences = cmsHomepageContent.productsReferences()
                        val shelf = antiRoutineShelves.getOrNull(productCarouselIndex)
                        val sectionReference = sectionReferences.getOrNull(productCarouselIndex)
                        // If either the shelf or the section reference is missing at this index,
                        // the carousel and its spacer are skipped.
                        if (shelf != null && sectionReference != null) {
                            Spacer(Modifier.height(30.dp))
                            ProductCarouselSection(
                                title = sectionReference.header?.text() ?: "",
                                campaignName = sectionReference.campaignName ?: "",
                                blockId = sectionReference.blockId ?: "",
                                shelf = shelf,
                                position = productCarouselIndex + 1,
                                cartState = cartState,
                                isTemporaryMessageActivated = isTemporaryMessageActivated,
                                isAnimationEnabled = isAnimationEnabled,
                                noStockRequested = noStockRequested,
                                updateNoStockRequested = updateNoStockRequested,
                                productLvStatusRequested = productLvStatusRequested,
                                updateProductLvStatusRequested = updateProductLvStatusRequested,
                                onSeeProductDetailRequested = onSeeProductDetailRequested,
                                onProductVisible = onProductVisible,
                                cartEvent = cartEvent,
                                onSeeAllClicked = onSeeAllClicked,
                                onDemandPopinEvent = onDemandPopinEvent,
                                lvOfferEvent = lvOfferEvent,
                            )
                        }
                        // The index advances even when a carousel was skipped, so later carousels
                        // stay paired with their own shelf and reference.
                        productCarouselIndex++
                    }

                    "mosaic" -> {
                        // The mosaic and its spacer are skipped when the CMS gives no blocks.
                        if (cmsHomepageContent.mosaicBlocks().isNotEmpty()) {
                            Spacer(Modifier.height(24.dp))
                            HomepageMosaic(
                                Modifier.fillMaxWidth(),
                                cmsHomepageContent.mosaicBlocks(),
                                onMosaicRedirectRequested,
                                trackImpressionMosaic,
                            )
                        }
                    }

                    "hp_promo_banner" -> {
                        // Unlike the other sections, the promo banner has no emptiness check and
                        // renders whenever it is referenced. isTablet picks the media URL and
                        // type, and it is passed through to the click and impression callbacks.
                        Spacer(Modifier.height(24.dp))
                        HomepagePromoBanner(
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(2131165530)),
                            cmsHomepageContent.promoAcessibilityDescription(),
                            cmsHomepageContent.promoUrl(isTablet),
                            cmsHomepageContent.promoMediaContentType(isTablet),
                            cmsHomepageContent.promoHeaderText(),
                            cmsHomepageContent.promoMainTitleText(),
                            cmsHomepageContent.promoFooterText(),
                            cmsHomepageContent.promoButtonLabel(),
                            cmsHomepageContent.promoNuance(),
                            { onPromoRedirectRequested(isTablet) },
                            { trackViewImpressionPromoBanner(cmsHomepageContent, isTablet) },
                        )
                    }

                    "product_block" -> {
                        // Media is chosen per layout. With no media for the current layout, the
                        // whole block is skipped.
                        val media = cmsHomepageContent.productBlockMedia(isTablet)
                        if (media != null) {
                            Spacer(Modifier.height(24.dp))
                            ProductBlock(
                                Modifier.padding(horizontal = dimensionResource(2131165530)),
                                media.url(),
                                media.contentType(),
                                cmsHomepageContent.productBlockAccessibility(),
                                cmsHomepageContent.productBlockCampaignName(),
                                {
                                    // A click with no redirect does nothing.
                                    cmsHomepageContent.productBlockRedirect()?.let { redirect ->
                                        onProductBlockRedirectRequested(redirect)
                                    }
                                },
                                trackImpressionProductBlock,
                                trackClickProductBlock,
                            )
                        }
                    }

                    "news_carousel" -> {
                        // News renders whenever it is referenced, even with an empty block list.
                        // Tablets lay the items out as a row.
                        Spacer(Modifier.height(24.dp))
                        HomepageNews(
                            newsList = cmsHomepageContent.newsBlocks(),
                            isRow = isTablet,
                            onNewsRedirectRequested = onNewsRedirectRequested,
                            trackImpressionNews = trackImpressionNews,
                        )
                    }
                }
            }

            // From here on, the sections are fixed and do not depend on the CMS reference list.
            Spacer(Modifier.height(24.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(32.dp))
            // Marked as a heading so accessibility services can navigate between sections.
            StyledText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semantics { heading() },
                text = stringResource(2132018068),
                style = SectionTitleTextStyle,
            )
            Spacer(Modifier.height(16.dp))
            StoriesCarousel(
                stories = stories,
                onStoryClickRequested = onStoryClickRequested,
                onStoryVisible = onStoryVisible,
                isTablet = isTablet,
            )
            Spacer(Modifier.height(32.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(32.dp))
            // Becoming visible triggers the categories impression tracking.
            StyledText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .onVisible { trackImpressionCategories() }
                    .semantics { heading() },
                text = stringResource(2132018034),
                style = SectionTitleTextStyle,
            )
            Spacer(Modifier.height(16.dp))
            HomepageCategories(
                categories = categories,
                onCategoryRequested = onCategoryRequested,
            )
            Spacer(Modifier.height(dimensionResource(2131165524)))
            // Receives the whole CMS content, and its redirect goes through the same callback as
            // the product block.
            HomepageBanner(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165530)),
                cmsHomepageContent,
                onProductBlockRedirectRequested,
            )
            Spacer(Modifier.height(40.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(40.dp))
            // The store info block passes false to the same visibility setter that the header sets
            // to true.
            StoreInformationBlock(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                currentSiteInfos,
                customerEvaluations,
                onContactFormRequested,
                onFaqRequested,
                { onShowStoreDetailBottomSheetRequested(false) },
                onMapNavigationRequested,
            )
            // Compact screens get 24 dp here, and others get 32 dp.
            Spacer(Modifier.height(if (isCompactScreen) 24.dp else 32.dp))

            if (cmsFooterContent != null) {
                // The footer and both of its dividers show only when all three texts are
                // non-blank. A null or blank value in any one of them hides the whole footer.
                if (!cmsFooterContent.headerText().isNullOrBlank() &&
                    !cmsFooterContent.mainText().isNullOrBlank() &&
                    !cmsFooterContent.footerText().isNullOrBlank()
                ) {
                    HorizontalDivider(thickness = 2.dp, color = FooterDividerColor)
                    HomepageFooter(
                        headerText = cmsFooterContent.headerText(),
                        mainText = cmsFooterContent.mainText(),
                        footerText = cmsFooterContent.footerText(),
                        url = cmsFooterContent.url(),
                        accessibility = cmsFooterContent.accessibility,
                        contentType = cmsFooterContent.contentType(),
                    )
                    HorizontalDivider(thickness = 2.dp, color = FooterDividerColor)
                }
            }
        }

        // Visibility comes from state, not from the content. With null content, the main text
        // falls back to "" and the label and redirect are null. A click then navigates with a null
        // redirect.
        if (isStickyMessageVisible) {
            val redirect = cmsStickyMessageContent?.redirect()
            HomepageSticky(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = dimensionResource(2131166522),
                        end = dimensionResource(2131166522),
                        bottom = dimensionResource(2131166521),
                    ),
                cmsStickyMessageContent?.mainText() ?: "",
                redirect,
                cmsStickyMessageContent?.buttonLabel(),
                onCloseStickyMessageRequested,
                { onNavigateToDeeplinkRequested(redirect, null) },
            )
        }

        // Emitted after the sticky message, so it is drawn above it where the two overlap at the
        // bottom.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            errorComponent()
        }

        // Drawn last, as an 8 dp gradient at the top edge over the scrolled content.
        if (showTopShadow) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(Brush.verticalGradient(listOf(TopShadowStartColor, TopShadowEndColor))),
            )
        }
    }
}

/**
 * Fallback homepage body for when CMS content is missing or failed to load. It keeps the delivery
 * header, orders, categories, store info and footer. The CMS banners, sections and stories are
 * replaced by one error block. Scroll reporting, scroll-to-top and top-shadow work exactly as in
 * HomepageContent. There is no sticky message or error component overlay.
 */
@Composable
fun HomepageContentWithError(
    modifier: Modifier = Modifier,
    cmsFooterContent: CmsFooterContent?,
    orders: HomePageOrders?,
    onOrderRequested: (String?, String, String, Boolean) -> Unit,
    onWithKioskRequested: (String, String, String) -> Unit,
    onWithoutKioskRequested: (String, String, String) -> Unit,
    onNavigateToWithoutKioskPromotionRequested: () -> Unit,
    currentSiteInfos: CurrentSiteInfos?,
    customerEvaluations: CustomerEvaluations?,
    onShowStoreDetailBottomSheetRequested: (Boolean) -> Unit,
    isScrollToTopRequested: Boolean,
    updateIsScrollToTop: (Boolean) -> Unit,
    driveSiteName: String,
    siteNextSlotLabel: String,
    isDriveEligibleToDelivery: Boolean,
    deliveryAddress: String?,
    deliverySlotLabel: String?,
    onSwitchToDeliveryRequested: () -> Unit,
    onSwitchToDriveRequested: () -> Unit,
    deliveryModeType: DeliveryMode,
    onNavigateToSlotsRequested: () -> Unit,
    onScroll: (Boolean) -> Unit,
    categories: List<Category>,
    onCategoryRequested: (Category) -> Unit,
    trackImpressionCategories: () -> Unit,
    isWithoutKioskLoading: Boolean,
    onFaqRequested: () -> Unit,
    onMapNavigationRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    onTrackOrdersImpressionRequested: (String, String) -> Unit,
) {
    // The scroll state is remembered per layout, so switching between the two layouts starts from
    // a fresh offset.
    val scrollState = rememberScrollState()
    val isCompactScreen = booleanResource(2131034122)
    // As in the full content, a scroll in progress reports whether the offset is above 0 on each
    // recomposition.
    if (scrollState.isScrollInProgress) {
        onScroll(scrollState.value > 0)
    }
    var showTopShadow by remember { mutableStateOf(false) }
    // The same 10-pixel threshold as the full content.
    showTopShadow = scrollState.value > 10

    // Clears the request before jumping to the top, so the effect does not run again for the same
    // request.
    LaunchedEffect(isScrollToTopRequested) {
        if (isScrollToTopRequested) {
            updateIsScrollToTop(false)
            scrollState.scrollTo(0)
        }
    }

    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            // The delivery header comes first here, because there is no top banner in this layout.
            DeliveryModeHeader(
                driveSiteName = driveSiteName,
                siteNextSlotLabel = siteNextSlotLabel,
                deliveryModeType = deliveryModeType,
                deliveryAddress = deliveryAddress,
                deliverySlotLabel = deliverySlotLabel,
                onStoreDetailRequested = { onShowStoreDetailBottomSheetRequested(true) },
                onSwitchToDeliveryRequested = onSwitchToDeliveryRequested,
                onSwitchToDriveRequested = onSwitchToDriveRequested,
                onNavigateToSlotsRequested = onNavigateToSlotsRequested,
                isOnHomepage = true,
                isDriveEligibleToDelivery = isDriveEligibleToDelivery,
            )

            // The spacer before orders is 20 dp here, against 24 dp in the full content.
            if (orders != null) {
                Spacer(Modifier.height(20.dp))
                HomepageOrdersContainer(
                    Modifier.align(Alignment.CenterHorizontally),
                    orders,
                    isWithoutKioskLoading,
                    onOrderRequested,
                    onWithKioskRequested,
                    onWithoutKioskRequested,
                    onNavigateToWithoutKioskPromotionRequested,
                    onTrackOrdersImpressionRequested,
                )
            }

            Spacer(Modifier.height(30.dp))
            // Fills the place the CMS sections take in the full layout.
            HomepageError(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165530))
            )
            Spacer(Modifier.height(20.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(20.dp))
            // Unlike the full layout, this title has no heading semantics. It still tracks the
            // categories impression when it becomes visible.
            StyledText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .onVisible { trackImpressionCategories() },
                text = stringResource(2132018034),
                style = SectionTitleTextStyle,
            )
            Spacer(Modifier.height(16.dp))
            HomepageCategories(
                categories = categories,
                onCategoryRequested = onCategoryRequested,
            )
            // Computed here but applied only after the store information block.
            val bottomSpacing = if (isCompactScreen) 24.dp else 32.dp
            Spacer(Modifier.height(40.dp))
            HorizontalDivider(color = SectionDividerColor)
            Spacer(Modifier.height(40.dp))
            // As in the full content, this block passes false to the store detail setter, and the
            // header passes true.
            StoreInformationBlock(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                currentSiteInfos,
                customerEvaluations,
                onContactFormRequested,
                onFaqRequested,
                { onShowStoreDetailBottomSheetRequested(false) },
                onMapNavigationRequested,
            )
            // The total bottom gap is the compact-dependent 24 or 32 dp plus the
            // dimension-resource spacer that follows.
            Spacer(Modifier.height(bottomSpacing))
            Spacer(Modifier.height(dimensionResource(2131165524)))

            // The same rule as the full content: all three footer texts must be non-blank, or the
            // footer and its dividers are omitted.
            if (cmsFooterContent != null) {
                if (!cmsFooterContent.headerText().isNullOrBlank() &&
                    !cmsFooterContent.mainText().isNullOrBlank() &&
                    !cmsFooterContent.footerText().isNullOrBlank()
                ) {
                    HorizontalDivider(thickness = 2.dp, color = FooterDividerColor)
                    HomepageFooter(
                        headerText = cmsFooterContent.headerText(),
                        mainText = cmsFooterContent.mainText(),
                        footerText = cmsFooterContent.footerText(),
                        url = cmsFooterContent.url(),
                        accessibility = cmsFooterContent.accessibility,
                        contentType = cmsFooterContent.contentType(),
                    )
                    HorizontalDivider(thickness = 2.dp, color = FooterDividerColor)
                }
            }
        }

        // A gradient overlay at the top edge, drawn once the offset passes 10 pixels.
        if (showTopShadow) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(Brush.verticalGradient(listOf(TopShadowStartColor, TopShadowEndColor))),
            )
        }
    }
}
