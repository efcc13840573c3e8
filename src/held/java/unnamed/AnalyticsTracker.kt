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

/**
 * Interface points d'entrée des analytics de l'application.
 */
interface AnalyticsTracker {
    fun trackAppLaunch()

    fun trackSessionStart()

    fun trackLogout()

    fun trackScreenEntry(screenName: String)

    fun trackArticleView(
        product: Product,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    )

    fun trackPanierOpened()

    fun trackClic(clickName: String)

    fun trackClickDrawer()

    fun trackPersonalisationAcceptance()

    fun isScreenTracked(screenName: String): Boolean

    fun trackStoryBlockClick(
        cmsStoryBlock: CmsStoryBlock,
        position: Int,
    )

    /**
     * Cart size and total items are separate Int counts, while the total price is a Double.
     */
    fun trackProductsPageModification(
        cartId: String,
        cartSize: Int,
        cartTotalItems: Int,
        cartTotalPrice: Double,
    )

    fun trackPopinPanel(panelType: PopinPanelType)

    fun trackWidgetBannerPerformanceHidden()

    /**
     * Seven String parameters sit in a row, so pass them by name to keep placements and advertiser
     * from being swapped.
     */
    fun trackKanimCiblAdPerformance(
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
     * Every argument after screenName defaults to null. Many of them are Strings, so pass them by
     * name to keep values from shifting into the wrong slot.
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

    fun trackScreenExit(currentScreenName: String)

    /**
     * Takes the caller's xn3 as coroutineScope. shoppingTools defaults to an empty map and
     * screenInfo to null.
     */
    fun trackProductImpression(
        coroutineScope: xn3,
        product: Product,
        productPosition: Int,
        shoppingTools: Map<String, String> = mapOf(),
        screenInfo: ScreenInfo? = null,
    )

    fun trackWidgetImpression()

    /**
     * Also takes the caller's xn3, but here shoppingTools and cartId have no defaults and must be
     * passed.
     */
    fun trackPanierImpression(
        coroutineScope: xn3,
        productList: List<PostCartResponseContent>,
        shoppingTools: Map<String, String>,
        cartId: String,
    )

    /**
     * holderType and kaminoType have the same type and both default to null, so name the one you
     * pass alone.
     */
    fun trackSponsoredVideo(
        eventName: String,
        campaignId: String,
        brand: String,
        holderType: KaminoSponsoredType? = null,
        kaminoType: KaminoSponsoredType? = null,
    )

    fun trackStartRetrait()

    fun trackPanierMAJ(
        cartId: String,
        product: Product,
        productType: ProductType?,
        shoppingTools: Map<String, String>,
    )

    /**
     * Only this entry point suspends and declares TrackingException. Call it from a coroutine and
     * catch the exception yourself, because Kotlin does not force callers to handle it.
     */
    @Throws(TrackingException::class)
    suspend fun trackProductMAJ(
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
     * keyword and withResult are required but come after optional levels, so skipping any level
     * needs named arguments.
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

    fun trackOpenPopin(
        panelType: PopinPanelType,
        ctaType: String,
    )

    fun trackCreneau(
        slotDay: String,
        slotList: List<Slot>,
    )

    fun trackSubstitution(originalProductId: String)

    fun trackSubmitReco(
        clientFeedback: String,
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackLetterNavigation(label: String)

    /**
     * Requires a HashMap, so a plain Map has to be copied into one before calling.
     */
    fun trackUTM(utm: HashMap<String, String>)

    fun trackClickNotification(
        action: String,
        notification: Notification? = null,
    )

    fun trackClickAction(clickName: String, chapter1: String? = null, chapter2: String? = null)

    fun trackExitSite()

    fun trackEndRetrait()

    /**
     * The order differs from trackClickPromo: campaign comes fifth and chapter1 last.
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

    fun getTrackingSessionId(): String

    /**
     * An Int second argument selects this overload; a String second argument selects the
     * nine-parameter one below.
     */
    fun trackClickNavigation(
        screenDestinationName: String,
        notificationCount: Int? = null,
    )

    fun trackCrossSell(
        originalProductId: String,
        isCrossSell: Boolean,
    )

    fun trackStartWidgetBannerPerformance(bannerName: String?)

    fun trackCritereAboutTrackC(filterName: String, filterFormattedValue: String)

    fun trackResetFilters()

    /**
     * Accepts a null facet list and may itself return null.
     */
    fun parseCriteriaForAboutTrack(facets: List<Facet>?): String?

    fun trackClickProduct(
        disposable: e73,
        cartId: String,
        product: Product,
        index: Int,
        category: Category? = null,
        fromDeeplink: Boolean = false,
    )

    fun trackShareProduct(
        productName: String,
        productId: String,
        productBrand: String,
    )

    fun trackPlayAFC(playerId: String)

    fun trackStopAFC()

    fun trackCreneauMAJ(
        slotDay: String,
        slot: String,
        deliveryFee: Double,
    )

    fun trackClickRechercheAboutTrack()

    fun trackFavorisProduit(
        name: String,
        brand: String,
        id: String,
    )

    fun trackOpenFilter(filters: List<Facet>)

    fun trackWidgetClick(
        widgetName: String,
        label: String,
    )

    /**
     * Here campaign is the second argument and chapter1 comes before onSiteAdAdvertiser. Use named
     * arguments so both promo calls stay consistent.
     */
    fun trackClickPromo(
        id: String,
        onSiteAdCampaign: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        chapter1: String = "",
        onSiteAdAdvertiser: String = "internal",
    )

    fun trackProductDisplay(
        product: Product,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    )

    fun trackOuvertureHome()

    fun trackButtonDate(
        buttonName: String,
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackClickPanier()

    fun trackPaiementAcceptance()

    fun trackCommandCodePromo(promoCode: String?)

    fun trackClickCode()

    /**
     * Only click is required; every other field defaults to null.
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

    fun trackPaiementOpenCGV()

    fun trackFeedbackResponse(
        keyword: String,
        formattedDateSeen: String,
        clientResponse: String,
    )

    fun trackHistorique()

    fun trackFeedbackDisplay(
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackCustomEvent(
        trackingLabel: String,
        trackingDescription: String,
    )

    fun trackOpenDrawer()

    fun trackCampaignView(
        campaignName: String?,
        creation: String,
    )

    fun trackSaveCreneau()

    fun trackLabelClick(
        label: String,
        position: Int,
    )

    fun trackFeedbackClose(
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackNotificationCount(notificationCount: Int?)

    fun setPendingWidgetSource(shouldClear: Boolean = false)

    fun trackWsTimeSpent(wsTimeSpent: Long)

    fun trackSubstitutionDisplay(originalProductId: String)

    fun trackProductOpen(
        productId: String,
        screenInfo: ScreenInfo?,
    )

    fun trackFeedbackSkip(
        formattedDateSeen: String,
        keyword: String,
    )

    fun trackRefresh()

    fun trackChangeCreneau()

    /**
     * Takes the caller's xn3. Only screenName and shelf are required; the other arguments default
     * to null or false.
     */
    fun trackCategory(
        coroutineScope: xn3,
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

    fun trackSignInMagasin()

    fun trackLabel(label: String)

    fun trackCampaignClick(
        campaignName: String?,
        creation: String,
    )

    fun trackCrossSellSelection(
        originalProductId: String,
        isCrossSell: Boolean,
    )
}
