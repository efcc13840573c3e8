/*
 * Declares the contract for an event-tracking service, mostly one Unit method per event, with no
 * behaviour of its own. Only three members return a value: isScreenTracked, getTrackingSessionId
 * and encodeFacets. Three methods take the caller's CoroutineScope, trackCartProductQuantity
 * suspends, and trackClickProduct takes an RxJava CompositeDisposable, so the caller's lifetime
 * object travels with those events. Default argument values live here, and Kotlin forbids
 * overrides from redeclaring them, so changing a default here changes every call that omits that
 * argument.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.PostCartResponseContent
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.notification.Notification
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.kamino.KaminoTrackingContext
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

/**
 * Interface points d'entrée des analytics de l'application.
 */
interface AnalyticsTracker {
    fun trackAppLaunch()

    fun trackSessionStart()

    fun trackLogout()

    fun skipNextTrackFor(screenName: String)

    /**
     * Has the same parameter list as trackProductSelected. Unlike trackProductImpression,
     * screenInfo has no default here, so callers without one must pass null explicitly.
     */
    fun trackProductView(
        product: Product,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    )

    fun trackCartOpened()

    fun trackClick(clickName: String)

    fun trackDeliveryOpened()

    fun trackPermissionRequest()

    fun isScreenTracked(screenName: String): Boolean

    fun trackStoryBlockClick(
        cmsStoryBlock: CmsStoryBlock,
        position: Int,
    )

    /**
     * cartSize and cartTotalItems are both Int, so swapping them still compiles; pass them by
     * name.
     */
    fun trackCartUpdate(
        cartId: String,
        cartSize: Int,
        cartTotalItems: Int,
        cartTotalPrice: Double,
    )

    /**
     * This overload is used when a PopinPanelType is at hand; the seven-argument String overload
     * further down is chosen by argument types.
     */
    fun trackPopinDisplayed(panelType: PopinPanelType)

    fun trackStoreId()

    /**
     * Seven String parameters in a row come before stepCount, so a positional call can misorder
     * them without any compile error; named arguments keep each value in its slot.
     */
    fun trackAdImpression(
        eventName: String,
        categoryId: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        onSiteAdCategory: String,
        onSiteAdAdvertiser: String,
        stepCount: Int,
    )

    /**
     * Only screenName is required among 17 parameters, and the rest default to null.
     * searchResultNumber and productPrice are Strings, so callers format numbers before passing
     * them. Any later parameter has to be set by name.
     */
    fun trackScreen(
        screenName: String,
        level1: String? = null,
        level2: String? = null,
        level3: String? = null,
        level4: String? = null,
        searchResultNumber: String? = null,
        searchKeyword: String? = null,
        productId: String? = null,
        productName: String? = null,
        productPrice: String? = null,
        isError: Boolean? = null,
        errorMessage: String? = null,
        isPromoAvailable: Boolean? = null,
        fullUrl: String? = null,
        notificationCount: Int? = null,
        prediggoHeaders: PrediggoHeaders? = null,
        totalProducts: Int? = null,
    )

    fun trackScreenLeave(currentScreenName: String)

    /**
     * Takes the caller's CoroutineScope as coroutineScope. shoppingTools defaults to an empty map and
     * screenInfo to null.
     */
    fun trackProductImpression(
        coroutineScope: CoroutineScope,
        product: Product,
        productPosition: Int,
        shoppingTools: Map<String, String> = mapOf(),
        screenInfo: ScreenInfo? = null,
    )

    fun trackCheckoutStart()

    /**
     * Also takes the caller's CoroutineScope, but here shoppingTools and cartId have no defaults and must be
     * passed.
     */
    fun trackCartProducts(
        coroutineScope: CoroutineScope,
        productList: List<PostCartResponseContent>,
        shoppingTools: Map<String, String>,
        cartId: String,
    )

    /**
     * The last two parameters share one enum type and both default to null, so swapping them
     * compiles; name them at the call site.
     */
    fun trackKaminoVideoEvent(
        eventName: String,
        campaignId: String,
        brand: String,
        holderType: KaminoSponsoredType? = null,
        kaminoType: KaminoSponsoredType? = null,
    )

    fun trackDeliveryModeSwitch()

    /**
     * productType is nullable but has no default, so callers without one pass null explicitly;
     * shoppingTools is likewise required.
     */
    fun trackCartProductAdded(
        cartId: String,
        product: Product,
        productType: ProductType?,
        shoppingTools: Map<String, String>,
    )

    /**
     * Only this entry point suspends and declares TrackingDisabledException. Call it from a coroutine and
     * catch the exception yourself, because Kotlin does not force callers to handle it.
     */
    @Throws(TrackingDisabledException::class)
    suspend fun trackCartProductQuantity(
        productQuantityType: ProductQuantityType,
        cartId: String,
        product: Product,
        index: Int,
        category: Category?,
        quantity: Int,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
        kaminoTrackingContext: KaminoTrackingContext?,
    )

    /**
     * keyword and withResult have no defaults but come after optional level parameters, so a call
     * that skips any level must pass keyword and withResult by name.
     */
    fun trackSearch(
        screenName: String,
        level1: String? = null,
        level2: String? = null,
        level3: String? = null,
        keyword: String,
        withResult: Boolean,
        searchType: String? = null,
    )

    fun trackPopinCta(
        panelType: PopinPanelType,
        ctaType: String,
    )

    /** A CTA click on a popin that has no [PopinPanelType], named by its label. */
    fun trackPopin(
        panelName: String,
        ctaType: String,
    )

    fun trackModifyAddress()

    fun trackDeliverySlots(
        slotDay: String,
        slotList: List<Slot>,
    )

    fun trackSubstitution(originalProductId: String)

    fun trackSearchFeedback(
        clientFeedback: String,
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackLabelTap(label: String)

    /**
     * Requires a HashMap rather than a Map, so a read-only map from mapOf has to be copied, for
     * example with HashMap(map), before the call.
     */
    fun trackUtmCampaign(utm: HashMap<String, String>)

    fun trackNotificationClick(
        action: String,
        notification: Notification? = null,
    )

    /**
     * Both chapters default to null, so trackClickAction(name) alone is valid; chapter2 can be set
     * without chapter1 only by name.
     */
    fun trackClickAction(clickName: String, chapter1: String? = null, chapter2: String? = null)

    fun trackPageExit()

    fun trackCheckoutEnd()

    fun updateDeviceProperties()

    fun updateUserProperties()

    /**
     * The order differs from the 7-argument trackPopinDisplayed: campaign comes fifth and chapter1 last.
     * onSiteAdAdvertiser defaults to internal and chapter1 to an empty string.
     */
    fun trackImpressionPromo(
        id: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        onSiteAdCampaign: String,
        onSiteAdAdvertiser: String = "internal",
        chapter1: String = "",
    )

    /**
     * Returns a non-null String and is one of the three members that return a value.
     */
    fun getTrackingSessionId(): String

    fun trackNavigationClick(
        screenDestinationName: String,
        notificationCount: Int? = null,
    )

    fun trackCrossSellClick(
        originalProductId: String,
        isCrossSell: Boolean,
    )

    fun trackBannerClick(bannerName: String?)

    fun trackFilterApplied(filterName: String, filterFormattedValue: String)

    fun trackFilterCleared()

    /**
     * Both the input and the result are nullable, so callers must handle a null result even when
     * they pass a non-null list.
     */
    fun encodeFacets(facets: List<Facet>?): String?

    fun trackClickProduct(
        disposable: CompositeDisposable,
        cartId: String,
        product: Product,
        index: Int,
        category: Category? = null,
        fromDeeplink: Boolean = false,
    )

    fun trackProductShare(
        productName: String,
        productId: String,
        productBrand: String,
    )

    fun trackVideoPlay(playerId: String)

    fun trackVideoEnd()

    fun trackSlotSelected(
        slotDay: String,
        slot: String,
        deliveryFee: Double,
    )

    fun trackRecipesOpened()

    fun trackProductFavorite(
        name: String,
        brand: String,
        id: String,
    )

    /**
     * This overload carries the facets; the no-argument trackFiltersOpened further down is a
     * separate method, chosen when nothing is passed.
     */
    fun trackFiltersOpened(filters: List<Facet>)

    fun trackWidgetClick(
        widgetName: String,
        label: String,
    )

    /**
     * The five leading parameters are all required Strings. A positional call written in
     * trackImpressionPromo's order still compiles but fills the wrong fields, so use names.
     */
    fun trackPopinDisplayed(
        id: String,
        onSiteAdCampaign: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        chapter1: String = "",
        onSiteAdAdvertiser: String = "internal",
    )

    fun trackProductSelected(
        product: Product,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    )

    fun trackMenuOpened()

    fun trackFeedbackPopin(
        buttonName: String,
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackCartCleared()

    fun trackLogin()

    fun trackPromoApplied(promoCode: String?)

    fun trackSearchOpened()

    /**
     * Only click is required among nine parameters; the rest default to null, and any later one
     * has to be set by name.
     */
    fun trackClickNavigation(
        click: String,
        clickChapter1: String? = null,
        clickChapter2: String? = null,
        clickChapter3: String? = null,
        type: String? = null,
        id: String? = null,
        name: String? = null,
        generalPlacement: String? = null,
        detailedPlacement: String? = null,
    )

    fun trackOnboardingSkipped()

    /**
     * keyword comes first here, while trackSearchRefined, trackSearchSubmitted and
     * trackSearchResultsShown take formattedDateSeen first. All are Strings, so a swap compiles
     * silently.
     */
    fun trackSearchResponse(
        keyword: String,
        formattedDateSeen: String,
        clientResponse: String,
    )

    fun trackProductSelectedList()

    fun trackSearchRefined(
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackOrderNotification(
        trackingLabel: String,
        trackingDescription: String,
    )

    fun trackFiltersOpened()

    fun trackCampaignClick(
        campaignName: String?,
        creation: String,
    )

    /**
     * This is the no-argument overload; trackTabSelected(label) further down carries the tab
     * label.
     */
    fun trackTabSelected()

    fun trackPositionClick(
        label: String,
        position: Int,
    )

    fun trackSearchResultsShown(
        formattedDateSeen: String,
        keyword: String,
    )

    /**
     * notificationCount is nullable but has no default, so callers must pass null explicitly when
     * no count is known.
     */
    fun trackNotificationCount(notificationCount: Int?)

    /**
     * Calling it with no argument passes shouldClear = false.
     */
    fun setPendingWidgetSource(shouldClear: Boolean = false)

    fun trackWebSocketTime(wsTimeSpent: Long)

    fun trackProductHidden(originalProductId: String)

    fun trackOneClickOffer(
        productId: String,
        screenInfo: ScreenInfo?,
    )

    fun trackSearchSubmitted(
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackNotificationsOpened()

    fun clearScreenInfo()

    fun trackSearchCleared()

    /**
     * Takes the caller's CoroutineScope. Only screenName and shelf are required; the other arguments default
     * to null or false.
     */
    fun trackCategory(
        coroutineScope: CoroutineScope,
        screenName: String,
        shelf: Category,
        keyword: String? = null,
        isFromSearchWithShelf: Boolean = false,
        isPromoAvailable: Boolean? = null,
        prediggoHeaders: PrediggoHeaders? = null,
        totalProducts: Int? = null,
    )

    fun trackCampaignUrl(
        campaignName: String,
        url: String,
    )

    fun trackAccountOpened()

    fun trackTabSelected(label: String)

    fun trackPromoOpened(
        campaignName: String?,
        creation: String,
    )

    /**
     * Shares its exact parameter list with trackCrossSellClick, so the compiler cannot catch a
     * call to the wrong one.
     */
    fun trackCrossSell(
        originalProductId: String,
        isCrossSell: Boolean,
    )
}

/** The name most callers inject the tracker under. */
typealias TrackingManager = AnalyticsTracker
