/*
 * Shows, hides and routes clicks for a category page banner. setCategory stores the category, then
 * in the given scope loads the site id and the category's banners. It keeps a sponsored (kamino)
 * banner, or else a monetization one, unless that banner was dismissed, then pushes its content
 * into visibilityState and records impressions. onClick sends the held banner's redirect to
 * DeeplinkManager and posts a RedirectEvent; onClose saves the dismissal and hides the banner. The
 * held banner, category id and label, and siteId are shared between the coroutine and the click,
 * close and tracking methods, so redirects and dismissals need a load to have stored a banner
 * first.
 */
package unnamed

import android.content.Context
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.api.cms.monetization.CmsMonetizationContent
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.util.shopping_tools.OpecoParameters
import com.lanlevio.chronodrive.util.shopping_tools.SponsoredProductListParameters
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BannerHandler {
    @Inject
    lateinit var configProvider: CmsMessageProvider

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var categoryBannerManager: CategoryBannersRepository

    @Inject
    lateinit var kaminoTrackingManager: KaminoTracking

    @Inject
    lateinit var getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase

    @Inject
    lateinit var context: Context

    private val tag = BannerHandler::class.java.simpleName

    /**
     * Each setCategory load sets at most one of monetizationContent or kaminoElement; click, close
     * and tracking code act on whichever is non-null.
     */
    private var monetizationContent: CmsMonetizationContent? = null
    private var kaminoElement: KaminoElement? = null
    private var categoryLabel: String = ""
    private var categoryId: String = ""
    private var siteId: String = ""

    /**
     * visibilityState is written here; visibilityFlow is its read-only view for observers.
     */
    val visibilityState = MutableStateFlow(BannerUiState())
    val visibilityFlow = visibilityState.asStateFlow()

    init {
        // Fills every @Inject field at construction, so the lateinit fields are set before any
        // public method runs.
        AppInjector.getComponent().inject(this)
    }

    private fun handleRedirect() {
        monetizationContent?.redirect()?.let { redirect ->
            trackClick()
            // The first DeepLinkDestination whose value appears in the redirect decides the
            // target, and the rest of the string, with that value removed, is URL-decoded as the
            // data. With no match, nothing is opened, though the click was already tracked.
            DeepLinkDestination.entries.firstOrNull { redirect.contains(it.value) }?.let { destination ->
                val encodedUrl = redirect.replace(destination.value, "")
                deeplinkManager.handleDeeplink(
                    Deeplink(
                        deeplinkEnum = destination,
                        data = Utils.decodeUrl(encodedUrl),
                        shoppingToolsParams = OpecoParameters().apply {
                            opecoType("reassurance")
                            origin("rayons")
                            campaignName(monetizationContent?.campaignName() ?: "")
                            originDetails(categoryLabel)
                        }
                    )
                )
                EventBus.post(RedirectEvent())
            }
        }

        kaminoElement?.image()?.redirect?.let { redirectLink ->
            trackClick()
            kaminoElement?.trackingLinks?.let { kaminoTrackingManager.trackClickLink(it, "redirect", "format") }
            // News, promotion and numeric redirects open a category; other alphanumeric ones a sponsored product list.
            if (redirectLink.equals("news", true) || redirectLink.equals("promotion", true) || redirectLink.all { it.isDigit() }) {
                // An empty redirect also lands here, since all is true on an empty string, as do
                // "12345" and "NEWS".
                deeplinkManager.handleDeeplink(
                    Deeplink(
                        deeplinkEnum = DeepLinkDestination.CATEGORY,
                        data = Utils.decodeUrl(redirectLink),
                        shoppingToolsParams = OpecoParameters().apply {
                            opecoType("reassurance")
                            origin("rayons")
                            kaminoElement?.let {
                                campaignName(it.tradeCampaignName())
                            }
                            originDetails(categoryLabel)
                        }
                    )
                )
            } else if (redirectLink.all { it.isLetterOrDigit() }) {
                // Letters and digits such as "abc123" open the sponsored product list keyed by the
                // redirect.
                deeplinkManager.handleDeeplink(
                    Deeplink(
                        deeplinkEnum = DeepLinkDestination.KAMINO_SPONSORED_PRODUCT_LIST,
                        params = SponsoredProductsListNavigationParams.getDeeplinkParamsFrom(
                            key = redirectLink,
                            title = kaminoElement?.title(),
                            campaignName = kaminoElement?.tradeCampaignName()
                        ),
                        shoppingToolsParams = SponsoredProductListParameters().apply {
                            opecoType("reassurance")
                            origin("rayons")
                            originDetails(categoryLabel)
                            kaminoElement?.let {
                                campaignName(it.tradeCampaignName())
                            }
                        }
                    )
                )
            } else {
                // Anything else, such as "a-b", stops here after click tracking, and no
                // RedirectEvent is posted.
                return
            }
            EventBus.post(RedirectEvent())
        }
    }

    /**
     * Saves dismissal under a site-scoped id for monetization banners and a category-scoped id for
     * sponsored ones, so setCategory skips them later. The close is tracked and the banner hidden
     * even when nothing is held.
     */
    fun onClose() {
        monetizationContent?.let {
            categoryBannerManager.dismissBanner(it.prefsId(siteId))
        }
        kaminoElement?.let {
            categoryBannerManager.dismissBanner(it.getBannerPrefId(categoryId))
        }
        trackingManager.trackClickAction(clickName = "fermeture publisher", chapter1 = kaminoElement?.campaignName() ?: "")
        hideBanner()
    }

    fun onClick() {
        handleRedirect()
    }

    /**
     * Only hides; unlike reset, the held banner and category stay.
     */
    fun hideBanner() {
        setVisible(false)
    }

    fun reset() {
        setVisible(false)
        monetizationContent = null
        categoryId = ""
        categoryLabel = ""
        kaminoElement = null
    }

    /**
     * Category fields are set before the coroutine starts, so click and close handlers use the new
     * label at once, while banner data arrives later.
     */
    fun setCategory(categoryId: String, categoryLabel: String, scope: CoroutineScope) {
        this.categoryId = categoryId
        this.categoryLabel = categoryLabel
        scope.launch {
            try {
                // siteId is fetched first because monetization dismissal ids are built from it.
                siteId = getCurrentSiteIdUseCase.execute()
                val banners = categoryBannerManager.getBannersAsync(categoryId = categoryId)
                val sponsoredBanner = banners.sponsoredBanner()
                // A sponsored banner wins; the monetization banner is only looked at when no
                // sponsored one exists.
                if (sponsoredBanner != null) {
                    if (categoryBannerManager.isBannerDismissed(sponsoredBanner.getBannerPrefId(categoryId))) {
                        // A dismissed banner clears all state, including the category just set,
                        // and leaves the view hidden.
                        reset()
                        return@launch
                    }
                    visibilityState.update {
                        it.copy(
                            isVisible = true,
                            url = sponsoredBanner.imageUrl(false)
                        )
                    }
                    // Stored before trackImpressions, which reads the banner from this field.
                    kaminoElement = sponsoredBanner
                    trackImpressions()
                    sponsoredBanner.trackingLinks?.let {
                        kaminoTrackingManager.trackComponentImpression(it)
                        kaminoTrackingManager.trackComponentView(sponsoredBanner, withLimit = false)
                    }
                    return@launch
                }
                val monetizationBanner = banners.monetizationBanner()
                if (monetizationBanner != null) {
                    if (categoryBannerManager.isBannerDismissed(monetizationBanner.prefsId(siteId))) {
                        reset()
                        return@launch
                    }
                    visibilityState.update {
                        it.copy(
                            isVisible = true,
                            nuance = monetizationBanner.nuance() ?: "BLACK",
                            headerText = monetizationBanner.headerText(),
                            mainText = monetizationBanner.mainText(),
                            footerText = monetizationBanner.footerText(),
                            url = monetizationBanner.url()
                        )
                    }
                    monetizationContent = monetizationBanner
                    trackImpressions()
                }
            } catch (e: Exception) {
                // Any exception during the load clears state and hides the banner.
                reset()
                val apiResponseError = ApiResponseError(e, error = e.message)
            }
        }
    }

    private fun trackClick() {
        monetizationContent?.let {
            trackingManager.trackCampaignClick(
                campaignName = it.campaignName(),
                creation = it.url(),
            )
        }
        kaminoElement?.let {
            trackingManager.trackCampaignClick(
                campaignName = "RM_${it.campaignId}_${it.dsa?.brand}",
                creation = it.imageUrl(),
            )
        }
    }

    /**
     * Sends one promo impression for each held banner, with an id such as "12-Fruits" built from
     * categoryId and categoryLabel.
     */
    private fun trackImpressions() {
        monetizationContent?.let {
            trackingManager.trackImpressionPromo(
                id = "$categoryId-$categoryLabel",
                imageUrl = it.url(),
                generalPlacement = "navigation_rayons",
                detailedPlacement = categoryLabel,
                onSiteAdCampaign = it.campaignName(),
            )
        }
        kaminoElement?.let {
            trackingManager.trackImpressionPromo(
                id = "$categoryId-$categoryLabel",
                imageUrl = it.imageUrl(),
                generalPlacement = "navigation_rayons",
                detailedPlacement = categoryLabel,
                onSiteAdCampaign = "RM_${it.campaignId}_${it.dsa?.brand}",
                onSiteAdAdvertiser = "retail_media",
            )
        }
    }

    /**
     * copy changes only isVisible and keeps text, url and nuance as they were.
     */
    private fun setVisible(isVisible: Boolean) {
        visibilityState.update {
            it.copy(isVisible = isVisible)
        }
    }
}
