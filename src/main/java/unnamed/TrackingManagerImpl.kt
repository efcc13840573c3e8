/*
 * Turns app actions into analytics events: most public methods build a parameter map and hand it
 * to the private trackEvent, which passes it to pianoManager.sendEvents, while a few set Firebase
 * user properties or log to the Facebook AppEventsLogger. Maps are put together from shared
 * builders (getCommonParams, getScreenParams, getProductParams, getPromoParams and others), and
 * since later maps win on a shared key, the order of merging decides which value is sent.
 * trackScreen drives the shared state: it stores currentScreenInfo, which many builders and guards
 * read, and it empties the per-screen sets that keep impressions, ad displays, stories and video
 * events to one each per screen. Product impressions are queued and sent in one batch, either
 * three seconds after the last one arrives or at the next screen change. UTM parameters, the
 * widget source flag and a home popin are held back until a later page view picks them up.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.facebook.appevents.AppEventsLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import com.lanlevio.chronodrive.model.api.cart.PostCartResponseContent
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.api.lad.deliveriesslots.Slot
import com.lanlevio.chronodrive.model.category.Breadcrumb
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.notification.Notification
import com.lanlevio.chronodrive.model.popin.PopinPanelType
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.kamino.KaminoTrackingContext
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ConcurrentModificationException
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds mutable state that is read and written across calls, so the order of calls matters:
 * trackScreen must run before the screen-dependent methods can send their events. Values such as
 * the customer, store id, consent lists and environment are read from the injected collaborators
 * each time a payload is built, not cached here.
 */
class TrackingManagerImpl(
    private val context: Context,
    private val orderManager: OrderManager,
    private val categoryManager: CategoryManager,
    private val didomiManager: ConsentManager,
    private val deeplinkManager: DeeplinkManager,
    private val prediggoManager: PrediggoManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val kaminoTrackingManager: KaminoTracking,
    private val pianoManager: PianoManager,
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val userConnectionProvider: UserConnectionProvider,
    private val customerRepository: CustomerRepository,
    private val currentSiteIdProvider: Provider<GetCurrentSiteIdUseCase>,
) : AnalyticsTracker {

    private val logTag = TrackingManagerImpl::class.java.simpleName

    /**
     * Used only for the app instance id and for user properties; the events themselves go through
     * pianoManager, not this instance.
     */
    private var firebaseAnalytics = Firebase.analytics
    /**
     * Stays "" until the Firebase listener in init succeeds; trackAccountOpened sends it only once
     * isAnalyticsIdReady is true.
     */
    private var analyticsInstanceId: String = ""
    private var isAnalyticsIdReady = false
    /**
     * Raised by trackAccountOpened when it runs before the instance id is known, so the init
     * listener knows to repeat that call.
     */
    private var isPendingUserIdSync = false

    /**
     * Home popin impression waiting for the home screen to be tracked.
     */
    data class PendingImpressionHpPopinInfo(
        val campaignName: String,
        val url: String,
    )

    /**
     * Immutable data class holding a queued product impression with its context.
     */
    data class ProductImpression(
        val screenName: String,
        val level1: String?,
        val level2: String?,
        val level3: String?,
        val level4: String?,
        val keyword: String?,
        val product: Product,
        val position: Int,
        val shoppingTools: Map<String, String>,
        val prediggoHeaders: PrediggoHeaders?,
    ) {
        /**
         * Drops entries whose value is empty. For example {"shopping_tool_level1" to "lvd",
         * "shopping_tool_level2" to ""} keeps only the level1 entry, so blank tools never reach
         * the product.display payload.
         */
        fun trackedShoppingTools(): Map<String, String> =
            shoppingTools.filterValues { !it.isNullOrEmpty() }

        /**
         * Chooses which seen set the product's tracker id goes into after a flush: true for
         * "substitution", "cross-sell" or "lvd" sends it to lvdTrackerIds, and anything else,
         * including a missing level1, sends it to seenTrackerIds.
         */
        fun isSubstitutionOrLvd(): Boolean =
            shoppingTools["shopping_tool_level1"] == "substitution" ||
                shoppingTools["shopping_tool_level1"] == "cross-sell" ||
                shoppingTools["shopping_tool_level1"] == "lvd"
    }

    /**
     * Last screen accepted by trackScreen, or null before the first one and after clearScreenInfo.
     * It is the default source for getScreenParams and getPrediggoParams, and several ad and
     * navigation methods return without sending anything while it is null.
     */
    private var currentScreenInfo: ScreenInfo? = null
    /**
     * One-shot: the next trackScreen that gets past the deeplink check reads it and then resets
     * it, whether or not the names match.
     */
    private var skippedScreenName: String? = null
    /**
     * Set by trackScreenLeave and read only by trackFilterCleared, as its dedup key when no screen
     * info is present.
     */
    private var currentRouteName: String = ""

    /**
     * A set of data-class values, so a second impression that is equal in every field (same
     * screen, levels, product, position, tools and headers) is held only once.
     */
    private val queuedProductImpressions = mutableSetOf<ProductImpression>()
    /**
     * The pending delayed flush. Each restart cancels it, so only the most recent timer can fire.
     */
    private var impressionsQueueJob: Job? = null
    /**
     * True only while trackCheckoutStart drains the queue. While it is set, trackProductImpression
     * writes to deferredProductImpressions instead of the queue.
     */
    private var isFlushingQueue = false
    /**
     * Impressions that arrived during a flush. The same flush moves them back into the queue and
     * starts a new timer.
     */
    private val deferredProductImpressions = mutableListOf<ProductImpression>()

    /**
     * Tracker ids already sent as product.display on this screen for ordinary placements.
     * trackScreen empties the set, so the same product counts again on the next screen.
     */
    private val seenTrackerIds = mutableSetOf<String>()
    /**
     * Tracker ids already sent from substitution, cross-sell or lvd placements on this screen. It
     * is kept apart so that such a placement can still be counted for a product first seen there.
     */
    private val lvdTrackerIds = mutableSetOf<String>()
    /**
     * Dedup keys for on-site ad display events on the current screen: "popin-<campaign>" from
     * trackCampaignUrl, "<id>-<campaign>" from trackImpressionPromo and
     * "hunting_game_paques_<categoryId>" from trackAdImpression.
     */
    private val trackedOnsiteAdKeys = mutableSetOf<String>()
    private val trackedScreenKeys = mutableSetOf<String>()
    /**
     * Keys "<campaignName>_<creation>" already sent by trackCampaignClick on this screen.
     */
    private val trackedBannerKeys = mutableSetOf<String>()
    /**
     * Story block unique ids already sent as stories.display on this screen.
     */
    private val trackedStoryIds = mutableSetOf<String>()
    /**
     * Screen names for which categories.display has already been sent since the last screen
     * change.
     */
    private val trackedCategoryNames = mutableSetOf<String>()
    /**
     * Video event names already sent by trackKaminoVideoEvent on this screen. The check on
     * "av.start" also depends on this set.
     */
    private val trackedAvEvents = mutableSetOf<String>()

    /**
     * Set by trackUtmCampaign. The next trackScreen that is not skipped merges it into its
     * page.display and then drops it; a later trackUtmCampaign replaces one that was not yet used.
     */
    private var utmParams: HashMap<String, String>? = null
    /**
     * When true, the next page.display sent through trackEvent gets src=android_widget, after
     * which trackEvent clears the flag.
     */
    private var pendingWidgetSource: Boolean = false

    /**
     * Holds at most one home popin; a newer deferred popin replaces the older one.
     * sendPendingPopin replays it once the home screen is tracked.
     */
    private var pendingPopinInfo: PendingImpressionHpPopinInfo? = null

    /**
     * Built once from the constructor's context and shared by logSearchFacebook and
     * logAddToCartFacebook.
     */
    private val facebookLogger: AppEventsLogger = AppEventsLogger.newLogger(context)

    init {
        // Until the instance id arrives, trackAccountOpened only raises isPendingUserIdSync. This
        // listener stores the id and replays that call when the task succeeded. When it does not hold,
        // the id stays "" and isAnalyticsIdReady stays false.
        firebaseAnalytics.appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task with a null result still marks the id as ready, but with the
                // value "".
                analyticsInstanceId = task.result ?: ""
                isAnalyticsIdReady = true
                // Replays the call that trackAccountOpened could not complete earlier; now that
                // isAnalyticsIdReady is true, the replay sets the user property instead of raising
                // the flag again.
                if (isPendingUserIdSync) {
                    trackAccountOpened()
                }
            }
        }
    }

    // -- Payload building --

    private fun getCommonParams(): HashMap<String, Any?> {
        // Built fresh on every call, so each event carries the customer, store, consent and
        // delivery mode as they are at send time. Consent lists are joined with commas, and an
        // empty list gives "". Most callers merge this map after the screen keys, so on a shared
        // key its value is the one sent.
        return hashMapOf(
            "user_id" to getUserId(),
            "store_id" to getStoreId(),
            "user_lastorder_date" to orderManager.getLastDeliveryDateFormatted(),
            "user_logged" to isUserLogged(),
            "user_newcustomer" to orderManager.isNewCustomer(),
            "env_platform" to "Android",
            "env_work" to chronodriveEnvironmentManager.getEnvironment(),
            "didomipurposesconsent" to didomiManager.enabledPurposes.joinToString(","),
            "didomivendorsconsent" to didomiManager.enabledVendors.joinToString(","),
            "delivery_type" to getDeliveryModeName(),
        )
    }

    /**
     * Branches are tried in order, so one label wins. A product with an unbeatable price that also
     * has a freshness gets "ko sur nos prix". A freshness value is lowercased, "consigne" comes
     * only when neither earlier case holds, and "" is the fallback.
     */
    private fun getProductVariant(product: Product): String {
        return when {
            product.hasUnbeatablePrice() -> "ko sur nos prix"
            product.getFreshness() != null -> product.getFreshness()?.lowercase() ?: ""
            product.isDeposit() -> "consigne"
            else -> ""
        }
    }

    /**
     * Flags are encoded as numbers here: product_stock is 0 for on-demand products and 1
     * otherwise, and product_delivery_availability is 1 when deliverable and 0 when not.
     * ise_favorite and audio_available stay booleans.
     */
    private fun getProductParams(product: Product): HashMap<String, Any?> {
        return hashMapOf(
            "product_id" to product.id,
            "product" to product.getName(),
            "product_brand" to product.getBrandName(),
            "product_pricetaxincluded" to product.getPrice(),
            "product_currency" to "EUR",
            "product_stock" to if (product.isOnDemand()) 0 else 1,
            "product_delivery_availability" to if (product.isDeliverable()) 1 else 0,
            "ise_favorite" to product.isFavorite(),
            "product_variant" to getProductVariant(product),
            "audio_available" to product.isListening(),
        )
    }

    /**
     * An explicit screenInfo wins over currentScreenInfo. When both are null the result is empty,
     * so the event carries no page keys at all instead of null ones.
     */
    private fun getScreenParams(screenInfo: ScreenInfo? = null): Map<String, Any?> {
        return (screenInfo ?: currentScreenInfo)?.let {
            hashMapOf(
                "page" to it.screenName,
                "page_chapter1" to it.level1,
                "page_chapter2" to it.level2,
                "page_chapter3" to it.level3,
                "page_chapter4" to it.level4,
                "full_url" to it.fullUrl,
            )
        } ?: emptyMap()
    }

    /**
     * product_availability_detail is only added for stock-outs. It joins the localized stock-out
     * label with " - eligible substit" when substitutes exist, for example "<label> - eligible
     * substit".
     */
    private fun getAvailabilityParams(product: Product): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("product_availability", if (product.isStockOut()) "non disponible" else "disponible")
            if (product.isStockOut()) {
                put("product_availability_detail", buildString {
                    append(product.stockOutLabel(context))
                    if (product.hasSubstitutionProducts()) {
                        append(" - eligible substit")
                    }
                })
            }
        }
    }

    /**
     * The product's own tools are combined with the caller's through mergeShoppingTools, and empty
     * values are then dropped, so only tools that have content become event keys.
     */
    private fun getShoppingToolParams(
        product: Product,
        shoppingTools: Map<String, String>,
    ): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            val tools = product.mergeShoppingTools(shoppingTools)
                .filterValues { !it.isNullOrEmpty() }
            putAll(tools)
        }
    }

    /**
     * Promo fields for product events. product_discount mirrors hasAnimation, the category comes
     * from getDiscountCategory, and the visual label is resolved with the context.
     */
    private fun getPromoParams(product: Product): HashMap<String, Any?> {
        val originalPrice = product.getOriginalAmount()
        return hashMapOf(
            "product_discount" to product.hasAnimation(),
            "product_promo_prix_initial" to product.getCrossedPrice(),
            "product_discount_category" to getDiscountCategory(product),
            "product_promo_prix_initial" to originalPrice.takeIf { it > 0.0 },
            "product_promo_label" to product.getAnimationMessage(),
            "product_promo_visual_label" to product.getBannerLabel(context),
        )
    }

    /**
     * Products without an animation get no category (null). Otherwise an OLE promo type on the
     * lvd, or the product's own isOle flag, gives "cagnottage", and every other animated product
     * gives "promo".
     */
    private fun getDiscountCategory(product: Product): String? {
        return when {
            !product.hasAnimation() -> null
            product.getLvd()?.getPromoType() == PromoType.OLE || product.isOle -> "cagnottage"
            else -> "promo"
        }
    }

    /**
     * Sponsored products supply their own keys. Any other product gets only ise_sponsored=false,
     * so the key is present either way.
     */
    private fun getSponsoredParams(product: Product): Map<String, Any?> {
        return product.sponsoredInfo?.trackingSponsoredParams()
            ?: hashMapOf("ise_sponsored" to false)
    }

    /**
     * Reads the headers from currentScreenInfo, not from a ScreenInfo passed to the calling
     * method. trackScreen stores headers only when they hold values, so in most cases this is
     * either all four campaign keys or nothing.
     */
    private fun getPrediggoParams(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            val headers = currentScreenInfo?.prediggoHeaders
            if (headers != null) {
                put("tg_campaignname", headers.tgCampaignName)
                put("tg_campaignlabel", headers.tgCampaignLabel)
                put("la_campaignname", headers.laCampaignName)
                put("la_campaignlabel", headers.laCampaignLabel)
            }
        }
    }

    /**
     * A constant flag added to most events; nothing in this class sets it to true.
     */
    private fun getDebugParams(): HashMap<String, Any?> {
        return hashMapOf("is_debug" to false)
    }

    /**
     * Calls provider.get() on every call and runs the use case it returns, so the store id follows
     * the current site without being cached here.
     */
    private fun getStoreId(): String {
        return currentSiteIdProvider.get().execute()
    }

    private fun isUserLogged(): Boolean {
        return userConnectionProvider.isConnected()
    }

    /**
     * Null when no customer is loaded; trackPermissionRequest turns that into "".
     */
    private fun getUserId(): String? {
        return customerRepository.customer?.id
    }

    /**
     * Null when there is no customer or no delivery mode, so delivery_type may be sent as null.
     */
    private fun getDeliveryModeName(): String? {
        return customerRepository.customer?.deliveryMode()?.trackingName
    }

    // -- Impression tracking --

    /**
     * Starts or restarts the impression queue timer.
     * Impressions are batched and flushed after a 3s delay.
     */
    private fun restartImpressionsQueue() {
        // Debounce: every new impression cancels the pending flush and starts a fresh three-second
        // wait. Impressions arriving at 0 s, 1 s and 2 s are all sent together at about 5 s. Each
        // call starts the job in a new Main-dispatcher scope, and only the Job kept in
        // impressionsQueueJob can be cancelled.
        impressionsQueueJob?.cancel()
        impressionsQueueJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            trackCheckoutStart()
        }
    }

    /**
     * Flushes all queued product impressions to analytics.
     * Tracks products by ID to prevent duplicates, and defers queuing
     * if products are added during flush.
     */
    override fun trackCheckoutStart() {
        // Cancels the timer first, because this call may come directly from trackScreen instead of
        // from the timer. An empty queue returns at once, leaving the seen sets and the deferred
        // list as they are.
        impressionsQueueJob?.cancel()
        if (queuedProductImpressions.isEmpty()) return
        val queuedProducts = mutableSetOf<ProductImpression>()
        // While this is true, new impressions are held in deferredProductImpressions so that
        // nothing is added to the set being drained.
        isFlushingQueue = true
        // Moves every queued impression into a local set and removes it from the queue, so the
        // events below are built from a snapshot. If a ConcurrentModificationException stops the
        // loop, whatever was already moved is still sent and the rest stays queued.
        try {
            val iterator = queuedProductImpressions.iterator()
            while (iterator.hasNext()) {
                queuedProducts.add(iterator.next())
                iterator.remove()
            }
        } catch (exception: ConcurrentModificationException) {
            // ConcurrentModificationException can be thrown if a product is added during iteration
        }
        // Tracker ids are recorded before any event goes out, so an impression of the same product
        // reported again on this screen fails the isAlreadySeen check in trackProductImpression.
        queuedProducts.forEach {
            if (it.isSubstitutionOrLvd()) {
                lvdTrackerIds.add(it.product.getTrackerId())
            } else {
                seenTrackerIds.add(it.product.getTrackerId())
            }
        }
        // Impressions that arrived during the drain go back into the queue with a new three-second
        // timer instead of being sent in this batch.
        if (deferredProductImpressions.isNotEmpty()) {
            queuedProductImpressions.addAll(deferredProductImpressions)
            restartImpressionsQueue()
        }
        // The flag is lowered and the deferred list emptied only after its entries were copied
        // back; emptying it first would lose those impressions.
        isFlushingQueue = false
        deferredProductImpressions.clear()

        // One product.display event per impression. Page keys come from the screen captured when
        // the impression was queued, and position 0 becomes product_ranking 1. Maps merged later
        // win on shared keys, so common and sponsored values override earlier ones.
        // getPrediggoParams reads the current screen, not the impression's stored headers.
        queuedProducts.forEach {
            val params = hashMapOf<String, Any?>(
                "page" to it.screenName,
                "page_chapter1" to it.level1,
                "page_chapter2" to it.level2,
                "page_chapter3" to it.level3,
                "page_chapter4" to it.level4,
                "ise_keyword" to it.keyword,
                "product_ranking" to (it.position + 1),
            )
            params.putAll(getProductParams(it.product))
            params.putAll(getAvailabilityParams(it.product))
            params.putAll(getPromoParams(it.product))
            params.putAll(it.trackedShoppingTools())
            params.putAll(getPrediggoParams())
            params.putAll(getCommonParams())
            params.putAll(getDebugParams())
            params.putAll(getSponsoredParams(it.product))
            trackEvent("product.display", params, queueEvent = true)
        }
        queuedProducts.clear()
    }

    // -- Screen tracking --

    override fun skipNextTrackFor(screenName: String) {
        // Takes effect only in the next trackScreen call; calling it twice keeps only the latest
        // name.
        skippedScreenName = screenName
        Logger.debug("skipNextTrackFor: Scheduled skip for $screenName")
    }

    /**
     * Tracks screen/page view visit with full hierarchical context.
     * A repeated screen is skipped unless it is an error. Deduplication sets are cleared on screen change.
     */
    override fun trackScreen(
        screenName: String,
        level1: String?,
        level2: String?,
        level3: String?,
        level4: String?,
        searchResultNumber: String?,
        searchKeyword: String?,
        productId: String?,
        productName: String?,
        productPrice: String?,
        isError: Boolean?,
        errorMessage: String?,
        isPromoAvailable: Boolean?,
        fullUrl: String?,
        notificationCount: Int?,
        prediggoHeaders: PrediggoHeaders?,
        totalProducts: Int?
    ) {
        // While a deeplink is pending, every screen except the product sheet is dropped. This
        // return comes before the skip flag is read, so a scheduled skip stays in place.
        if (deeplinkManager.getDeeplink() != null && screenName != "fiche produit") return
        // The skip is consumed here even when the names differ, so it can only suppress the very
        // next tracked screen.
        val shouldSkip = screenName == skippedScreenName
        skippedScreenName = null
        if (shouldSkip) {
            Logger.debug("trackScreen: Skipped for $screenName")
            return
        }
        // Rewrites level1 prefixes without regard to case, for example "Promotion-fruits" becomes
        // "0P-fruits" and "NEWS-bio" becomes "0N-bio". The rewritten value is what gets stored and
        // sent.
        val formattedLevel1 = level1
            ?.replace("promotion-", "0P-", true)
            ?.replace("news-", "0N-", true)
        // Headers without values are stored as null, so getPrediggoParams adds no campaign keys
        // for this screen.
        val hasValuesHeaders = prediggoHeaders != null && prediggoHeaders.hasValues()
        val newInfo =
            ScreenInfo(
                screenName,
                formattedLevel1,
                level2,
                level3,
                level4,
                searchKeyword,
                fullUrl,
                if (hasValuesHeaders) prediggoHeaders else null,
            )
        // A repeat of the same screen (equal ScreenInfo) is ignored unless isError is non-null.
        // Any non-null isError, false included, is re-sent and reported as the "erreur technique"
        // page below.
        if (currentScreenInfo == newInfo && isError == null) return

        currentScreenInfo = newInfo

        // Flushes the impressions queued on the previous screen before the seen sets are emptied,
        // so that batch still updates the old sets, which are then reset.
        trackCheckoutStart()
        // Resets all per-screen dedup state, including the Kamino tracker's, so impressions, ads,
        // stories, categories and video events can be counted again on the new screen.
        seenTrackerIds.clear()
        lvdTrackerIds.clear()
        trackedOnsiteAdKeys.clear()
        trackedScreenKeys.clear()
        trackedBannerKeys.clear()
        trackedStoryIds.clear()
        trackedCategoryNames.clear()
        trackedAvEvents.clear()
        kaminoTrackingManager.clear()

        // Only used for error pages. It joins the name with level1 to level3, skipping null
        // levels: "panier", "0P-x", null, "c" gives "panier|0P-x|c". level4 is not included.
        val fullScreenName =
            buildString {
                append(screenName)
                if (formattedLevel1 != null) append("|").append(formattedLevel1)
                if (level2 != null) append("|").append(level2)
                if (level3 != null) append("|").append(level3)
            }

        // For an error, the page becomes "erreur technique", chapter1 holds the joined screen path
        // and chapter2 holds errorMessage, while chapter3 and chapter4 keep their usual levels.
        val params =
            hashMapOf<String, Any?>(
                "page" to (if (isError == null) screenName else "erreur technique"),
                "page_chapter1" to (if (isError == null) formattedLevel1 else fullScreenName),
                "page_chapter2" to (if (isError == null) level2 else errorMessage),
                "page_chapter3" to level3,
                "page_chapter4" to level4,
                "promo_disponible" to isPromoAvailable,
                "full_url" to fullUrl,
                "notif_nb" to notificationCount,
            )

        // total_products is added only when given, so callers without a count send no key rather
        // than a null one.
        totalProducts?.let {
            params["total_products"] = it
        }

        params.putAll(getPrediggoParams())
        params.putAll(getCommonParams())
        params.putAll(getDebugParams())

        // add params from utm campaign
        utmParams?.let {
            // Each key is lowercased and the specific replacements run before the general "at_" to
            // "src_" one. So "at_platform" becomes "src_sl_platform" and "AT_Medium" becomes
            // "src_medium". Because these are written after the common params, a UTM key replaces
            // any existing key with the same name.
            it.forEach { (key, value) ->
                val processedKey = key.lowercase()
                    .replace("at_platform", "src_sl_platform")
                    .replace("at_term", "src_sl_term")
                    .replace("at_emailtype", "src_email_type")
                    .replace("at_send_date", "src_email_send_date")
                    .replace("at_", "src_")
                params[processedKey] = value
            }
            // Marks the one page view that carries the campaign; the parameters are then cleared
            // so later screens do not repeat them.
            params["src_force"] = true
            utmParams = null
        }
        trackEvent("page.display", params)
        // Runs after page.display so that a deferred home popin is reported after the home page
        // view it belongs to.
        sendPendingPopin()
    }

    override fun trackScreenLeave(currentScreenName: String) {
        // Only records the name; it is read only as trackFilterCleared's fallback dedup key.
        currentRouteName = currentScreenName
    }

    override fun isScreenTracked(screenName: String) = currentScreenInfo?.screenName == screenName

    /**
     * Afterwards the next trackScreen cannot count as a repeat, screen-dependent ad and navigation
     * methods send nothing, and getScreenParams falls back to an empty map.
     */
    override fun clearScreenInfo() {
        currentScreenInfo = null
    }

    override fun trackSearchCleared() = clearScreenInfo()

    override fun trackPageExit() {
        trackEvent(
            "list.deleted",
            getCommonParams() +
                getScreenParams(),
        )
    }

    override fun trackFiltersOpened() {
        trackEvent(
            "publisher.click_popin_lad_eligibility",
            getCommonParams() +
                getScreenParams(),
        )
    }

    // -- Shopping list (panier) tracking --

    /**
     * Tracks products of a list added to cart: one event with the total quantity,
     * then one event per product.
     *
     * @param productList The products added to cart
     * @param shoppingTools The shopping tools of the products
     * @param cartId The cart UUID
     */
    override fun trackCartProducts(
        coroutineScope: CoroutineScope,
        productList: List<PostCartResponseContent>,
        shoppingTools: Map<String, String>,
        cartId: String,
    ) {
        // Adds up quantity() over every line. Two lines with quantities 3 and 1 give
        // product_quantity 4 in the list event.
        var addedItemCount = 0

        productList.forEach {
            addedItemCount += it.quantity()
        }

        trackEvent(
            "list.add_to_cart",
            getCommonParams() +
                getScreenParams() +
                hashMapOf(
                    "cart_id" to cartId,
                    "product_quantity" to addedItemCount,
                ),
        )

        productList.forEach {
            // Lines without a product id or a quantity property get no per-product event and no
            // AppsFlyer call; the list-level event above has already been sent.
            val productId = it.productId ?: return@forEach
            val quantity = it.quantity ?: return@forEach
            trackEvent(
                "product.add_to_cart",
                getCommonParams() +
                    getScreenParams() +
                    HashMap<String, Any?>().apply {
                        // Empty tool values are dropped; the product keys are written after the
                        // tools, so they win over any tool with the same name.
                        val validTools = shoppingTools.filterValues { value -> !value.isNullOrEmpty() }
                        putAll(validTools)
                        putAll(
                            hashMapOf(
                                "product_id" to productId,
                                "product_currency" to "EUR",
                                "product_quantity" to quantity,
                            ),
                        )
                    },
                queueEvent = true,
            )
            // Called once per product line, after that line's event is sent.
            appsFlyerManager.trackProductAdded(productId, quantity)
        }
    }

    override fun trackKaminoVideoEvent(
        eventName: String,
        campaignId: String,
        brand: String,
        holderType: KaminoSponsoredType?,
        kaminoType: KaminoSponsoredType?,
    ) {
        // Each video event name is sent at most once per screen, and a pause is ignored until a
        // start has been recorded. The sequence start, pause, pause sends start and one pause. A
        // pause that arrives before any start is not recorded, so a later pause can still be sent.
        if ((eventName == "av.pause" && !trackedAvEvents.contains("av.start")) ||
            trackedAvEvents.contains(eventName)
        ) return
        trackedAvEvents.add(eventName)
        // For example campaignId "123" and brand "Acme" give "123_Acme".
        val campaignName = "${campaignId}_$brand"
        // A missing type is sent as "", not null.
        val displayZone = kaminoType?.toTradeDisplayZone() ?: ""
        trackEvent(
            eventName,
            hashMapOf(
                "av_content" to campaignId,
                "av_author" to brand,
                "trade_partner_name" to "Kamino",
                "trade_display_zone" to displayZone,
                "trade_campaign_name" to campaignName,
            ) + getScreenParams() +
                getCommonParams() +
                getDebugParams(),
        )
    }

    override fun trackCartProductAdded(
        cartId: String,
        product: Product,
        productType: ProductType?,
        shoppingTools: Map<String, String>,
    ) {
        // Product, promo, tool, screen, common, debug and sponsored keys are merged in that order,
        // so a later map overrides an earlier one on a shared key.
        val params =
            hashMapOf<String, Any?>(
                "cart_id" to cartId,
                "cart_currency" to "EUR",
                "product_type" to productType?.stringValue,
            )

        params.putAll(getProductParams(product))
        params.putAll(getPromoParams(product))
        params.putAll(shoppingTools.filterValues { !it.isNullOrEmpty() })

        params.putAll(getScreenParams())
        params.putAll(getCommonParams())
        params.putAll(getDebugParams())
        params.putAll(getSponsoredParams(product))
        trackEvent("product.maximum_weight", params)
    }

    override suspend fun trackCartProductQuantity(
        productQuantityType: ProductQuantityType,
        cartId: String,
        product: Product,
        index: Int,
        category: Category?,
        quantity: Int,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
        kaminoTrackingContext: KaminoTrackingContext?,
    ) {
        // Full breadcrumb of the category
        val breadcrumbLevels = mutableListOf<Breadcrumb>()
        // Fills breadcrumbLevels from the category manager only when the category has a
        // breadcrumb; with a null category the list stays empty.
        category
            ?.breadcrumb
            ?.let { breadcrumbElems ->
                val breadcrumb = breadcrumbElems.toMutableList()
                breadcrumbLevels.addAll(categoryManager.getFullBreadcrumb(breadcrumb))
            }

        // Read before the payload is built and used as the value of the Facebook add-to-cart
        // event.
        val price = product.getPrice()
        val params =
            HashMap<String, Any?>().apply {
                // Page keys follow the screenInfo passed in when there is one, but the campaign
                // keys from getPrediggoParams always follow the current screen.
                putAll(getScreenParams(screenInfo))
                putAll(getProductParams(product))
                put("product_quantity", quantity)
                // The index is zero-based, so index 0 is reported as ranking 1.
                put("product_ranking", index + 1)
                put("cart_id", cartId)
                putAll(getPromoParams(product))
                putAll(getPrediggoParams())
                putAll(getCommonParams())
                putAll(getDebugParams())
                putAll(getSponsoredParams(product))
                putAll(getShoppingToolParams(product, shoppingTools))
            }

        // The event name comes from the quantity type, so one method covers several cart actions.
        trackEvent(
            productQuantityType.trackingValue,
            params,
        )

        // Only adding to cart triggers the Facebook, AppsFlyer and Kamino calls. Sponsored
        // products report a Kamino click with the add-to-cart event value; other products report
        // through trackAbp, and only when a Kamino context is supplied.
        if (productQuantityType == ProductQuantityType.ADD_TO_CART) {
            logAddToCartFacebook(product.id, price)
            appsFlyerManager.trackAddToCart(product)
            if (product.isKaminoSponsored) {
                kaminoTrackingManager.trackProductClick(product, KaminoTrackingEvent.ADD_TO_CART.trackingValue)
            } else {
                kaminoTrackingContext?.let {
                    kaminoTrackingManager.trackAbp(
                        product = product,
                        quantity = quantity,
                        screenName = it.screenName,
                        keyword = it.keyword,
                        categoryId = it.categoryId,
                    )
                }
            }
        }

        // Both calls run for every quantity type, not only for additions.
        prediggoManager.itemsInteraction(product)
        prediggoManager.track(product)
    }

    // -- Cart tracking --

    override fun trackCartCleared() {
        // Sends a fixed "partager" click together with the common and screen keys.
        trackEvent(
            "click.action",
            getCommonParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "partager",
                ),
        )
    }

    override fun trackCartOpened() {
        trackEvent(
            "user.create_account",
            getCommonParams() +
                getScreenParams(),
        )
    }

    override fun trackLogin() {
        trackEvent(
            "user.login",
            getCommonParams() +
                getScreenParams(),
        )
    }

    override fun trackCartUpdate(
        cartId: String,
        cartSize: Int,
        cartTotalItems: Int,
        cartTotalPrice: Double,
    ) {
        // cart_nbdistinctproduct carries cartSize and cart_quantity carries cartTotalItems; the
        // total is sent as given, taxes included.
        trackEvent(
            "cart.creation",
            getCommonParams() +
                getScreenParams() +
                hashMapOf(
                    "cart_id" to cartId,
                    "cart_currency" to "EUR",
                    "cart_nbdistinctproduct" to cartSize,
                    "cart_quantity" to cartTotalItems,
                    "cart_turnovertaxincluded" to cartTotalPrice,
                ),
        )
    }

    // -- Product browsing tracking --

    /**
     * Tracks a product removed from favorites.
     * Records product information and shopping tool attribution.
     */
    override fun trackProductView(
        product: Product,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    ) {
        // Screen keys follow the given screenInfo, falling back to the current screen. Shopping
        // tools are merged last, so a tool whose name matches a product or promo key wins.
        val params = HashMap<String, Any?>().apply {
            putAll(getScreenParams(screenInfo))
            putAll(getCommonParams())
            putAll(getDebugParams())
            putAll(getProductParams(product))
            putAll(getSponsoredParams(product))
            putAll(getPromoParams(product))
            putAll(getShoppingToolParams(product, shoppingTools))
        }
        trackEvent("product.remove_from_favorite", params)
    }

    override fun trackProductSelected(
        product: Product,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    ) {
        // Same payload layout as trackProductView, sent under the favourite-add event name.
        val params =
            HashMap<String, Any?>().apply {
                putAll(getScreenParams(screenInfo))
                putAll(getCommonParams())
                putAll(getDebugParams())
                putAll(getProductParams(product))
                putAll(getSponsoredParams(product))
                putAll(getPromoParams(product))
                putAll(getShoppingToolParams(product, shoppingTools))
            }
        trackEvent("product.add_to_favorite", params)
    }

    override fun trackProductFavorite(name: String, brand: String, id: String) {
        // Uses only the name, brand and id passed in, with suggestion_type fixed to "cross-sell".
        trackEvent(
            "product_suggestion.display",
            getCommonParams() +
                getScreenParams() +
                hashMapOf(
                    "product" to name,
                    "product_brand" to brand,
                    "product_id" to id,
                    "suggestion_type" to "cross-sell",
                ),
        )
    }

    override fun trackProductSelectedList() {
        trackEvent(
            "list.creation",
            getCommonParams() +
                getScreenParams(),
        )
    }

    override fun trackProductImpression(
        coroutineScope: CoroutineScope,
        product: Product,
        productPosition: Int,
        shoppingTools: Map<String, String>,
        screenInfo: ScreenInfo?,
    ) {
        // The given screen wins; otherwise the impression is tied to the current screen.
        val screenInfo = screenInfo ?: currentScreenInfo

        // Null when no screen is known at all; then nothing is queued, but the timer below still
        // restarts and can flush impressions queued earlier.
        val productImpressionInfo =
            screenInfo?.let {
                ProductImpression(
                    screenName = it.screenName,
                    level1 = it.level1,
                    level2 = it.level2,
                    level3 = it.level3,
                    level4 = it.level4,
                    keyword = it.keyword,
                    product = product,
                    position = productPosition,
                    shoppingTools = shoppingTools,
                    prediggoHeaders = it.prediggoHeaders,
                )
            }

        // Queue product impression if not already seen (prevents duplicate tracking)
        if (productImpressionInfo != null) {
            // && binds tighter than ||: an impression counts as seen when it is a substitution/lvd
            // one whose id is in lvdTrackerIds, or when its id is in seenTrackerIds whatever its
            // placement. A product first shown normally and then as a substitution is dropped the
            // second time; shown as a substitution first, it is still queued when it later appears
            // normally.
            val isAlreadySeen =
                productImpressionInfo.isSubstitutionOrLvd() &&
                    lvdTrackerIds.contains(productImpressionInfo.product.getTrackerId()) ||
                    seenTrackerIds.contains(productImpressionInfo.product.getTrackerId())
            if (!isAlreadySeen) {
                // During a flush the impression waits in the deferred list and the method returns
                // before touching the timer; the flush itself requeues it and restarts the timer.
                if (isFlushingQueue) {
                    // Defer adding if currently flushing to avoid ConcurrentModificationException
                    deferredProductImpressions.add(productImpressionInfo)
                    return
                } else {
                    queuedProductImpressions.add(productImpressionInfo)
                }
            }
        }

        // Also runs for impressions that were dropped as already seen, which pushes back the flush
        // of whatever is still queued.
        restartImpressionsQueue()
    }

    override fun trackProductHidden(originalProductId: String) {
        // Builds its own page keys instead of reading the current screen. Because the name is
        // page.display, trackEvent may add the widget source to it.
        trackEvent(
            "page.display",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "page" to "popin lvd",
                    "page_chapter1" to originalProductId,
                ),
        )
    }

    override fun trackSubstitution(originalProductId: String) {
        // Reports the popin as an overlay with the original product id as its first chapter; no
        // screen keys are added.
        trackEvent(
            "overlay.display",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "overlay" to "popin lvd",
                    "overlay_chapter1" to originalProductId,
                ),
        )
    }

    override fun trackCrossSellClick(originalProductId: String, isCrossSell: Boolean) {
        // isCrossSell chooses between the "popin cross-sell" and "popin substitution" page names.
        trackEvent(
            "page.display",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "page" to if (isCrossSell) "popin cross-sell" else "popin substitution",
                    "page_chapter1" to originalProductId,
                ),
        )
    }

    override fun trackCrossSell(originalProductId: String, isCrossSell: Boolean) {
        // Same split as trackCrossSellClick, sent as a click on the current screen.
        trackEvent(
            "click.action",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to if (isCrossSell) "clic cross-sell" else "clic substitution",
                    "click_chapter1" to originalProductId,
                ),
        )
    }

    override fun trackClickProduct(
        disposable: CompositeDisposable,
        cartId: String,
        product: Product,
        index: Int,
        category: Category?,
        fromDeeplink: Boolean,
    ) {
        // Deeplink opens replace all screen keys with a fixed product-sheet page and "deeplink"
        // chapter, so the previous screen's levels are not attached.
        val screenParams =
            if (fromDeeplink) {
                hashMapOf(
                    "page" to "fiche_produit",
                    "page_chapter1" to "deeplink",
                )
            } else {
                getScreenParams()
            }

        trackEvent(
            "product.page_display",
            HashMap<String, Any?>().apply {
                put("cart_id", cartId)
                putAll(screenParams)
                putAll(getCommonParams())
                putAll(getDebugParams())
                putAll(getProductParams(product))
                putAll(getSponsoredParams(product))
                putAll(getPromoParams(product))
                putAll(getAvailabilityParams(product))
            },
        )

        // Runs for every product page; the subscription is tied to the caller's
        // CompositeDisposable.
        prediggoManager.trackWithDisposable(disposable, product)

        // Only sponsored products report a Kamino product-page click.
        if (product.isKaminoSponsored) {
            kaminoTrackingManager.trackProductClick(product, KaminoTrackingEvent.PRODUCT_PAGE.trackingValue)
        }
    }

    override fun trackOneClickOffer(productId: String, screenInfo: ScreenInfo?) {
        // Screen keys follow the given screenInfo or, failing that, the current screen.
        val params = HashMap<String, Any?>().apply {
            putAll(getScreenParams(screenInfo))
            putAll(getCommonParams())
            putAll(getDebugParams())
            put("click", "Offre en un clic")
            put("click_chapter1", productId)
        }
        trackEvent("click.action", params)
    }

    override fun trackProductShare(productName: String, productId: String, productBrand: String) {
        // Sent without product or promo builders; the three product fields come straight from the
        // arguments.
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "clic plot produit",
                    "product" to productName,
                    "product_id" to productId,
                    "product_brand" to productBrand,
                ),
        )
    }

    // -- Search tracking --

    /**
     * Tracks a search result page and logs the search to Facebook.
     */
    override fun trackSearch(
        screenName: String,
        level1: String?,
        level2: String?,
        level3: String?,
        keyword: String,
        withResult: Boolean,
        searchType: String?,
    ): Unit =
        trackEvent(
            "internal_search_result.display",
            getCommonParams() +
                getDebugParams() +
                getPrediggoParams() +
                hashMapOf(
                    "page" to screenName,
                    "page_chapter1" to level1,
                    "page_chapter2" to level2,
                    "page_chapter3" to level3,
                    "ise_keyword" to keyword,
                    "ise_page" to if (withResult) 1 else null,
                ),
        ).apply {
            // Runs after the search event has been handed to trackEvent. ise_page above is 1 with
            // results and null without, while Facebook receives 1 or 0.
            logSearchFacebook(searchType, keyword, withResult)
        }

    override fun trackLabelTap(label: String) {
        // Sends the label as chapter1 of a fixed "notif contactabilite" click.
        trackEvent(
            "click.action",
            getCommonParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "notif contactabilite",
                    "click_chapter1" to label,
                ),
        )
    }

    // -- Feedback / Survey tracking --

    override fun trackSearchFeedback(clientFeedback: String, formattedDateSeen: String, keyword: String) {
        // The feedback name joins keyword and date as "customer_feedback_<keyword>_<date>"; the
        // same format is used by the other feedback methods so their events can be matched.
        trackEvent(
            "click.action",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to "customer feedback",
                    "click_chapter1" to "customer_feedback_${keyword}_$formattedDateSeen",
                    "click_chapter2" to clientFeedback,
                ),
        )
    }

    override fun trackSearchRefined(formattedDateSeen: String, keyword: String) {
        // Reports the feedback block being shown, named with the shared
        // "customer_feedback_<keyword>_<date>" format.
        trackEvent(
            "customer_feedback.display",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "customer_feedback_name" to "customer_feedback_${keyword}_$formattedDateSeen",
                ),
        )
    }

    override fun trackSearchResultsShown(formattedDateSeen: String, keyword: String) {
        // Reports closing the feedback block as a "fermeture plot" chapter2.
        trackEvent(
            "click.action",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to "customer feedback",
                    "click_chapter1" to "customer_feedback_${keyword}_$formattedDateSeen",
                    "click_chapter2" to "fermeture plot",
                ),
        )
    }

    override fun trackSearchSubmitted(formattedDateSeen: String, keyword: String) {
        // The current screen keys are written first and then overwritten by the fixed feedback
        // page keys, so only the screen's full_url and chapter4 can remain.
        val params = HashMap<String, Any?>().apply {
            putAll(getScreenParams())
            putAll(getCommonParams())
            putAll(getDebugParams())
            put("page", "customer feedback")
            put("page_chapter1", "customer_feedback_${keyword}_$formattedDateSeen")
            put("page_chapter2", "search")
            put("page_chapter3", keyword)
        }
        trackEvent("page.display", params)
    }

    override fun trackFeedbackPopin(buttonName: String, formattedDateSeen: String, keyword: String) {
        // The button name becomes chapter2 of the feedback click.
        val params = HashMap<String, Any?>().apply {
            putAll(getScreenParams())
            putAll(getCommonParams())
            putAll(getDebugParams())
            put("click", "customer feedback")
            put("click_chapter1", "customer_feedback_${keyword}_$formattedDateSeen")
            put("click_chapter2", buttonName)
        }

        trackEvent("click.action", params)
    }

    override fun trackSearchResponse(keyword: String, formattedDateSeen: String, clientResponse: String) {
        // Sends the customer's answer as customer_feedback_value under the shared feedback name.
        val params = HashMap<String, Any?>().apply {
            putAll(getScreenParams())
            putAll(getCommonParams())
            putAll(getDebugParams())
            put("customer_feedback_name", "customer_feedback_${keyword}_$formattedDateSeen")
            put("customer_feedback_value", clientResponse)
        }

        trackEvent("customer_feedback.response", params)
    }

    // -- Filter / Facet tracking --

    override fun trackTabSelected(label: String) {
        // Reports the chosen sort label as chapter1 of a "trier" click.
        trackEvent(
            "click.action",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "trier",
                    "click_chapter1" to label,
                ),
        )
    }

    override fun trackFiltersOpened(filters: List<Facet>) {
        // The chapter2 value can be null when no facet has an applied value, since encodeFacets
        // returns null then.
        trackEvent(
            "click.action",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "filtrer",
                    "click_chapter1" to "filtre multi s\u00e9lection",
                    "click_chapter2" to encodeFacets(filters),
                ),
        )
    }

    override fun trackFilterApplied(
        filterName: String,
        filterFormattedValue: String,
    ) {
        // Sends one filter name and its already formatted value.
        trackEvent(
            "click.action",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "filtrer",
                    "click_chapter1" to filterName,
                    "click_chapter2" to filterFormattedValue,
                ),
        )
    }

    override fun trackFilterCleared() {
        // Falls back to the last route name when no screen is tracked, so the dedup still has a
        // key.
        val screenName = currentScreenInfo?.screenName ?: currentRouteName
        // categories.display goes out once per screen name until trackScreen empties the set.
        if (trackedCategoryNames.contains(screenName)) return
        trackedCategoryNames.add(screenName)
        trackEvent(
            "categories.display",
            getCommonParams() +
                getScreenParams(),
        )
    }

    /**
     * Encodes facet filters into pipe-separated string for tracking.
     * Format: "Label(value1|value2)" with pipes separating multiple facets.
     * Handles special case where "true" values just show the label.
     */
    override fun encodeFacets(facets: List<Facet>?): String? = facets?.let { list ->
        list.distinctBy { it.code }.mapNotNull { facet ->
            val values = facet.values?.filter { it.isApplied } ?: emptyList()

            // A single applied value labelled or coded "true", ignoring case, is reported by the
            // facet label alone.
            val isSpecialBoolean = values.size == 1 &&
                (values.first().label.equals("true", ignoreCase = true) ||
                    values.first().code.equals("true", ignoreCase = true))

            // Facets with the same code keep only the first one; facets with nothing applied are
            // dropped. Applied [Bio, Lu] on "Marque" and a lone "true" on "Promo" give
            // "Marque(Bio|Lu)|Promo". A null list, or a result that is blank, gives null.
            when {
                values.isEmpty() -> null
                isSpecialBoolean -> facet.label
                else -> {
                    // A value with a null label is written as "", so the output can contain an
                    // empty slot such as "Marque(|Lu)".
                    val valsStr = values.joinToString("|") { it.label.orEmpty() }
                    "${facet.label}($valsStr)"
                }
            }
        }.joinToString("|")
    }.takeIf { !it.isNullOrBlank() }

    // -- Delivery / Slot tracking --

    override fun trackSlotSelected(slotDay: String, slot: String, deliveryFee: Double) {
        // The day and slot are lowercased before sending, and the fee is sent as the given number.
        trackEvent(
            "click.action",
            hashMapOf(
                "click" to "select_lad_time",
                "click_chapter1" to slotDay.lowercase(),
                "delivery_type" to "LAD",
                "delivery_time" to slot.lowercase(),
                "delivery_availability" to "1",
                "delivery_fee" to deliveryFee,
            ) + getCommonParams() +
                getScreenParams() +
                getDebugParams(),
        )
    }

    override fun trackDeliverySlots(slotDay: String, slotList: List<Slot>) {
        // One lad.time_display event per slot, all for the same day; a slot without a price
        // reports a fee of 0.0. An empty list sends nothing.
        slotList.forEach { slot ->
            trackEvent(
                "lad.time_display",
                hashMapOf(
                    "click" to "select_lad_time",
                    "click_chapter1" to slotDay.lowercase(),
                    "delivery_type" to "LAD",
                    "delivery_time" to slot.time().lowercase(),
                    "delivery_availability" to "1",
                    "delivery_fee" to (slot.price?.value ?: 0.0),
                ) + getCommonParams() +
                    getScreenParams() +
                    getDebugParams(),
            )
        }
    }

    override fun trackDeliveryOpened() {
        // Sent without screen keys; only common and debug keys plus the fixed click labels.
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getDebugParams() +
                hashMapOf("click" to "entrée rayon", "click_chapter1" to "toutes les promotions"),
        )
    }

    override fun trackDeliveryModeSwitch() {
        // Carries only common and screen keys; the new mode shows up through delivery_type in the
        // common params.
        trackEvent(
            "delivery.switch_mode",
            getCommonParams() +
                getScreenParams(),
        )
    }

    override fun trackOrderNotification(trackingLabel: String, trackingDescription: String) {
        // Sends the label and description as given, under the notification label and status keys.
        trackEvent(
            "order.notification",
            getCommonParams() +
                getScreenParams() +
                hashMapOf(
                    "order_notification_label" to trackingLabel,
                    "order_notification_status" to trackingDescription,
                ),
        )
    }

    // -- Navigation tracking --

    /**
     * Tracks the entry to the new products shelf.
     */
    override fun trackMenuOpened() {
        // Nothing is sent until a screen has been tracked; the page chapter is the current level1.
        if (currentScreenInfo == null) return
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to "entrée rayon",
                    "click_chapter1" to "Nouveautés",
                    "page" to "navigation_rayons",
                    "page_chapter1" to currentScreenInfo?.level1,
                ),
        )
    }

    override fun trackClick(clickName: String) {
        // Generic click with a free name on the current screen.
        trackEvent(
            "click.action",
            getCommonParams() +
                    getScreenParams() +
                    getDebugParams() +
                    hashMapOf(
                        "click" to clickName,
                    ),
        )
    }

    override fun trackClickAction(clickName: String, chapter1: String?, chapter2: String?) {
        // Missing chapters are left out rather than sent as null.
        val params = HashMap<String, Any?>().apply {
            put("click", clickName)
            if (chapter1 != null) put("click_chapter1", chapter1)
            if (chapter2 != null) put("click_chapter2", chapter2)
        }
        trackEvent(
            "click.action",
            params +
                getScreenParams() +
                getCommonParams() +
                getDebugParams(),
        )
    }

    override fun trackOnboardingSkipped() {
        trackEvent(
            "click.action",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to "skip onboarding",
                ),
        )
    }

    override fun trackClickNavigation(
        click: String,
        clickChapter1: String?,
        clickChapter2: String?,
        clickChapter3: String?,
        type: String?,
        id: String?,
        name: String?,
        slot: String?,
        provenance: String?,
    ) {
        // Each optional argument becomes a key only when non-null. This map is merged last, so its
        // values win over common and screen keys.
        val params = HashMap<String, Any?>().apply {
            put("click", click)
            if (type != null) put("onsitead_type", type)
            if (clickChapter1 != null) put("click_chapter1", clickChapter1)
            if (clickChapter2 != null) put("click_chapter2", clickChapter2)
            if (clickChapter3 != null) put("click_chapter3", clickChapter3)
            // Platform Publisher keys
            if (id != null) put("onsitead_category", id)
            if (name != null) put("onsitead_campaign", name)
            if (slot != null) put("onsitead_general_placement", slot)
            if (provenance != null) put("onsitead_detailed_placement", provenance)
        }
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                params,
        )
    }

    override fun trackNavigationClick(
        screenDestinationName: String,
        notificationCount: Int?,
    ) {
        // A null notification count is still sent, as a null notif_nb.
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to screenDestinationName,
                    "notif_nb" to notificationCount,
                ),
        )
    }

    override fun trackRecipesOpened() {
        // page_chapter3 here overrides the current screen's level3 because this map is merged
        // last.
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "entrée rayon",
                    "click_chapter1" to "tous les produits",
                    "page_chapter3" to "Tous les produits",
                ),
        )
    }

    override fun trackCampaignClick(campaignName: String?, creation: String) {
        // A null campaign name is written as "null" in the key, so null with creation "x" gives
        // "null_x". Each key is sent once per screen.
        val key = "${campaignName}_$creation"
        if (trackedBannerKeys.contains(key)) return
        trackedBannerKeys.add(key)
        trackEvent(
            "publisher.display",
            getScreenParams()
                .plus(getPrediggoParams())
                .plus(getCommonParams())
                .plus(getDebugParams())
                .plus(
                    hashMapOf(
                        "onsitead_type" to "Publisher",
                        "onsitead_campaign" to campaignName,
                        "onsitead_category" to "ban_prix_coutant",
                        "onsitead_detailed_placement" to "Shop_Home",
                        "onsitead_general_placement" to "hp",
                        "onsitead_creation" to creation,
                    ),
                ),
        )
    }

    override fun trackPopinCta(panelType: PopinPanelType, ctaType: String) {
        // Sends the panel type's value with the CTA; trackPopin below does the same with a free
        // panel name.
        trackEvent(
            "info_panel.cta",
            getCommonParams() +
                    getDebugParams() +
                    getScreenParams() +
                    hashMapOf(
                        "panel_type" to panelType.value,
                        "cta_type" to ctaType,
                    ),
        )
    }

    override fun trackPopin(panelName: String, ctaType: String) {
        trackEvent(
            "info_panel.cta",
            getCommonParams() +
                    getDebugParams() +
                    getScreenParams() +
                    hashMapOf(
                        "panel_type" to panelName,
                        "cta_type" to ctaType,
                    ),
        )
    }

    /**
     * Reuses the generic click with a fixed label.
     */
    override fun trackModifyAddress() = trackClick("modifier adresse")

    override fun trackPopinDisplayed(panelType: PopinPanelType) {
        // Reports a panel being shown, using the panel type's value.
        trackEvent(
            "info_panel.display",
            getCommonParams() +
                    getDebugParams() +
                    getScreenParams() +
                    hashMapOf(
                        "panel_type" to panelType.value,
                    ),
        )
    }

    override fun trackCampaignUrl(campaignName: String, url: String) {
        val key = "popin-$campaignName"
        val screenName = currentScreenInfo?.screenName
        // With no screen, or on the login/signup screen, the popin is stored instead;
        // sendPendingPopin sends it once the home screen is tracked. Only the latest stored popin
        // is kept.
        if (screenName == null || screenName == "connexion / inscription") {
            pendingPopinInfo = PendingImpressionHpPopinInfo(
                campaignName = campaignName,
                url = url,
            )
            return
        }
        // One display per campaign per screen; the key is only recorded once the screen check has
        // passed.
        if (trackedOnsiteAdKeys.contains(key)) return
        trackedOnsiteAdKeys.add(key)
        trackEvent(
            "publisher.display",
            getScreenParams()
                .plus(getCommonParams())
                .plus(getDebugParams())
                .plus(
                    hashMapOf(
                        "store_id" to getStoreId(),
                        "onsitead_type" to "Publisher",
                        "onsitead_campaign" to campaignName,
                        "onsitead_category" to "popin",
                        "onsitead_creation" to url,
                        "onsitead_general_placement" to "hp",
                        "onsitead_detailed_placement" to "Shop_Home",
                    ),
                ),
        )
    }

    override fun trackStoryBlockClick(cmsStoryBlock: CmsStoryBlock, position: Int) {
        // Once per story unique id per screen. The position is sent as given, without the +1 used
        // for product ranking.
        if (trackedStoryIds.contains(cmsStoryBlock.uniqueId())) return
        trackedStoryIds.add(cmsStoryBlock.uniqueId())
        trackEvent(
            "stories.display",
            HashMap<String, Any?>().apply {
                putAll(getScreenParams())
                putAll(getCommonParams())
                putAll(getDebugParams())
                put("stories_chapter1", cmsStoryBlock.mainTitle())
                put("stories_chapter2", position)
            },
        )
    }

    /**
     * Fixed page keys with no screen lookup; page.display here can also pick up the widget source.
     */
    override fun trackTabSelected() {
        trackEvent(
            "page.display",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "page" to "favoris",
                    "page_chapter1" to "mes listes",
                    "page_chapter2" to "supprimer liste",
                ),
        )
    }

    override fun trackPromoOpened(campaignName: String?, creation: String) {
        // Same keys as trackCampaignClick but with no dedup, so every click is sent.
        trackEvent(
            "publisher.click",
            getScreenParams()
                .plus(getPrediggoParams())
                .plus(getCommonParams())
                .plus(getDebugParams())
                .plus(
                    hashMapOf(
                        "onsitead_type" to "Publisher",
                        "onsitead_campaign" to campaignName,
                        "onsitead_category" to "ban_prix_coutant",
                        "onsitead_detailed_placement" to "Shop_Home",
                        "onsitead_general_placement" to "hp",
                        "onsitead_creation" to creation,
                    ),
                ),
        )
    }

    override fun trackBannerClick(bannerName: String?) {
        // Nothing is sent when the name gives no tracking value.
        bannerName.toTrackingValue()?.let {
            trackEvent(
                "banner.display",
                getScreenParams() +
                    getCommonParams() +
                    getDebugParams() +
                    hashMapOf(
                        "banner_name" to it,
                    ),
            )
        }
    }

    override fun trackCategory(
        coroutineScope: CoroutineScope,
        screenName: String,
        shelf: Category,
        keyword: String?,
        isFromSearchWithShelf: Boolean,
        isPromoAvailable: Boolean?,
        prediggoHeaders: PrediggoHeaders?,
        totalProducts: Int?,
    ) {
        // Boutique shelves skip the category manager and are tracked as the "boutique" screen with
        // level1 "<id>-<label>", for example "42-Bio"; no search event follows in that case.
        if (shelf.type == "BOUTIQUE") {
            trackScreen(
                screenName = "boutique",
                level1 = "${shelf.id}-${shelf.label}",
                searchKeyword = keyword,
                isPromoAvailable = isPromoAvailable,
                prediggoHeaders = prediggoHeaders,
                totalProducts = totalProducts,
            )
            return
        }
        // When the manager returns no levels, neither the screen nor the search is tracked.
        categoryManager.getShelfLevels(shelf)?.apply {
            trackScreen(
                screenName,
                level1(),
                level2(),
                level3(),
                level4(),
                searchKeyword = keyword,
                isPromoAvailable = isPromoAvailable,
                prediggoHeaders = prediggoHeaders,
                totalProducts = totalProducts,
            )
            // The search event follows the screen only for searches that landed on a shelf with a
            // non-empty keyword.
            if (isFromSearchWithShelf && !keyword.isNullOrEmpty()) {
                trackSearch(screenName, level1(), level2(), level3(), keyword, withResult = true)
            }
        }
    }

    override fun trackPositionClick(label: String, position: Int) {
        // Reports the label as chapter1 and the position, unchanged, as chapter2.
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to "clic stories",
                    "click_chapter2" to position,
                    "click_chapter1" to label,
                ),
        )
    }

    override fun trackPermissionRequest() {
        // With no customer loaded, both the Firebase user id and the userId property are set to
        // "".
        val userId = getUserId() ?: ""
        firebaseAnalytics.setUserId(userId)
        firebaseAnalytics.setUserProperty("userId", userId)
    }

    override fun trackStoreId() {
        // Sets the property from a fresh store-id lookup.
        firebaseAnalytics.setUserProperty("store_drive_id", getStoreId())
    }

    // -- Promo / Image tracking --

    override fun trackImpressionPromo(
        id: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        onSiteAdCampaign: String,
        onSiteAdAdvertiser: String,
        chapter1: String,
    ) {
        // The key is marked as tracked before the screen check, so a call made with no current
        // screen still blocks later displays of that key until the next screen change.
        val key = "$id-$onSiteAdCampaign"
        if (trackedOnsiteAdKeys.contains(key)) return
        trackedOnsiteAdKeys.add(key)
        currentScreenInfo?.let {
            trackEvent(
                "publisher.display",
                hashMapOf(
                    "page" to it.screenName,
                    "page_chapter1" to chapter1.ifEmpty { it.level1 },
                    "page_chapter2" to it.level2,
                    "page_chapter3" to it.level3,
                    "page_chapter4" to it.level4,
                    "store_id" to getStoreId(),
                    "onsitead_type" to "Publisher",
                    "onsitead_campaign" to onSiteAdCampaign,
                    "onsitead_category" to id,
                    "onsitead_creation" to imageUrl,
                    "onsitead_general_placement" to generalPlacement,
                    "onsitead_detailed_placement" to detailedPlacement,
                    "onsitead_advertiser" to onSiteAdAdvertiser,
                ) + getCommonParams() +
                    getDebugParams() +
                    getPrediggoParams(),
            )
        }
    }

    override fun trackPopinDisplayed(
        id: String,
        onSiteAdCampaign: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        chapter1: String,
        onSiteAdAdvertiser: String,
    ) {
        // No dedup here: each call sends a click, but only when a screen is known.
        currentScreenInfo?.let {
            trackEvent(
                "publisher.click",
                hashMapOf(
                    "page" to it.screenName,
                    "page_chapter1" to chapter1.ifEmpty { it.level1 },
                    "page_chapter2" to it.level2,
                    "page_chapter3" to it.level3,
                    "page_chapter4" to it.level4,
                    "onsitead_type" to "Publisher",
                    "onsitead_campaign" to onSiteAdCampaign,
                    "onsitead_category" to id,
                    "onsitead_creation" to imageUrl,
                    "onsitead_general_placement" to generalPlacement,
                    "onsitead_detailed_placement" to detailedPlacement,
                    "onsitead_advertiser" to onSiteAdAdvertiser,
                ) + getCommonParams() +
                    getDebugParams(),
            )
        }
    }

    override fun trackAdImpression(
        eventName: String,
        categoryId: String,
        imageUrl: String,
        generalPlacement: String,
        detailedPlacement: String,
        onSiteAdCategory: String,
        onSiteAdAdvertiser: String,
        stepCount: Int,
    ) {
        // Only displays are deduped, by category id; clicks and other event names pass through
        // every time.
        if (eventName == "publisher.display") {
            val key = "hunting_game_paques_$categoryId"
            if (trackedOnsiteAdKeys.contains(key)) return
            trackedOnsiteAdKeys.add(key)
        }

        // Step 0 gives "hunting_game_paques", and step 3 gives "hunting_game_paques_3_5".
        val onSiteAdCampaign =
            "hunting_game_paques${if (stepCount == 0) "" else "_${stepCount}_5"}"

        // When no screen is known the event is dropped and a warning is logged, but a display key
        // recorded above stays recorded.
        currentScreenInfo?.let {
            trackEvent(
                eventName,
                hashMapOf(
                    "page" to it.screenName,
                    "page_chapter1" to it.level1,
                    "page_chapter2" to it.level2,
                    "page_chapter3" to it.level3,
                    "page_chapter4" to it.level4,
                    "store_id" to getStoreId(),
                    "onsitead_type" to "Publisher",
                    "onsitead_campaign" to onSiteAdCampaign,
                    "onsitead_category" to onSiteAdCategory,
                    "onsitead_creation" to imageUrl,
                    "onsitead_general_placement" to generalPlacement,
                    "onsitead_detailed_placement" to detailedPlacement,
                    "onsitead_advertiser" to onSiteAdAdvertiser,
                ) + getCommonParams() +
                    getDebugParams() +
                    getPrediggoParams(),
            )
        } ?: return Logger.warn("Failed to track $eventName: cachedScreenInfo is null")
    }

    override fun trackWidgetClick(widgetName: String, label: String) {

        // Today's local date formatted as two-digit day, two-digit month and four-digit year,
        // separated by slashes.
        val timestamp = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

        trackEvent(
            "widget.interaction",
            HashMap<String, Any?>().apply {
                putAll(getScreenParams())
                putAll(getCommonParams())
                putAll(getDebugParams())
                put("interaction_type", "open_app")
                put("widget_name", widgetName)
                put("widget_name_chapter1", label)
                put("widget_timestamp", timestamp)
            },
        )
    }

    override fun trackAppLaunch() {
        // Firebase user properties are strings, so the login state is stored as "1" or "0".
        firebaseAnalytics.setUserProperty("user_logged", if (isUserLogged()) "1" else "0")
    }

    override fun setPendingWidgetSource(shouldClear: Boolean) {
        // The argument is inverted: false arms the widget source for the next page.display and
        // true clears it, which is how trackEvent disarms it after one use.
        pendingWidgetSource = !shouldClear
    }

    override fun trackVideoPlay(playerId: String) {
        trackEvent(
            "user.game_participation",
            getCommonParams() +
                getScreenParams() +
                getDebugParams() +
                hashMapOf("player_id" to playerId),
        )
    }

    override fun trackVideoEnd() {
        // Like trackMenuOpened, nothing is sent without a current screen.
        if (currentScreenInfo == null) return
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "click" to "entrée rayon",
                    "click_chapter1" to "Promos",
                    "page" to "navigation_rayons",
                    "page_chapter1" to currentScreenInfo?.level1,
                ),
        )
    }

    override fun trackSessionStart() {
        // Sent with the current common, screen and debug keys.
        trackEvent(
            "gelule_promo.display",
            getCommonParams() +
                getScreenParams() +
                getDebugParams(),
        )
    }

    override fun trackAccountOpened() {
        // Before the instance id is ready the call only leaves a flag, and the init listener
        // repeats it later.
        if (isAnalyticsIdReady) {
            firebaseAnalytics.setUserProperty("user_uniqueId", analyticsInstanceId)
        } else {
            isPendingUserIdSync = true
        }
    }

    override fun trackLogout() {
        // notif_nb is sent as an empty string, and the title is read from app resources through
        // the context each time.
        trackEvent(
            "notification.display",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "notif_categorie" to "contactabilite",
                    "notif_status" to "lu",
                    "notif_nb" to "",
                    "notif_titre" to context.getString(2132018412),
                ),
        )
    }

    override fun trackUtmCampaign(utm: HashMap<String, String>) {
        // Stored only; the next trackScreen that is not skipped sends and clears it.
        utmParams = utm
    }

    override fun trackCheckoutEnd() {
        // Sets env_work to "production" as a user property, whatever getEnvironment reports for
        // event payloads.
        firebaseAnalytics.setUserProperty("env_work", "production")
    }

    /**
     * Both property updates delegate to methods named for other actions; the effect is the user
     * property set in the target method.
     */
    override fun updateDeviceProperties() = trackCheckoutEnd()

    override fun updateUserProperties() = trackPermissionRequest()

    override fun trackNotificationsOpened() {
        trackEvent(
            "click.navigation",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "notation app store",
                ),
        )
    }

    override fun trackPromoApplied(promoCode: String?) {
        // Nothing is sent when the code is null or has no tracking value.
        promoCode?.toTrackingValue()?.let {
            trackEvent(
                "click.action",
                getCommonParams() +
                    getDebugParams() +
                    getScreenParams() +
                    hashMapOf(
                        "click" to "Copie code promo",
                        "click_chapter1" to it,
                    ),
            )
        }
    }

    override fun trackSearchOpened() {
        // Fixed "copie code parrain" click on the current screen.
        trackEvent(
            "click.action",
            getCommonParams() +
                getDebugParams() +
                getScreenParams() +
                hashMapOf(
                    "click" to "copie code parrain",
                ),
        )
    }

    override fun trackNotificationClick(
        action: String,
        notification: Notification?,
    ) {
        // Without a notification only the action and the common and debug keys are sent; a seen
        // notification is reported as "lu", otherwise as "non lu".
        val params =
            HashMap<String, Any?>().apply {
                put("click", action)
                if (notification != null) {
                    put("notif_categorie", notification.getType().value)
                    put("notif_titre", notification.getTitle())
                    put("notif_status", if (notification.hasBeenSeen()) "lu" else "non lu")
                }
            }
        params.putAll(getCommonParams())
        params.putAll(getDebugParams())
        trackEvent("click.action", params)
    }

    override fun trackNotificationCount(notificationCount: Int?) {
        // The page keys are copied from the current screen by hand, so nothing is sent when there
        // is none.
        currentScreenInfo?.let {
            trackEvent(
                "click.navigation",
                getCommonParams() +
                    getDebugParams() +
                    hashMapOf(
                        "page" to it.screenName,
                        "click" to "mon compte",
                        "page_chapter1" to it.level1,
                        "page_chapter2" to it.level2,
                        "page_chapter3" to it.level3,
                        "page_chapter4" to it.level4,
                        "notif_nb" to notificationCount,
                    ),
            )
        }
    }

    override fun trackWebSocketTime(wsTimeSpent: Long) {
        // The duration is sent as the Long it was given, with no unit conversion.
        trackEvent(
            "chargement_app_termine",
            getCommonParams() +
                getDebugParams() +
                hashMapOf(
                    "temps_chargement" to wsTimeSpent,
                ),
        )
    }

    override fun getTrackingSessionId(): String {
        // Joins the present levels with "/": level1 "a", no level2 and level3 "c" give "a/c"; a
        // null level1 with level2 "b" gives "/b". With no screen the result is "".
        var path = ""
        currentScreenInfo?.let {
            it.level1?.let { level1 -> path = level1 }
            it.level2?.let { level2 -> path = "$path/$level2" }
            it.level3?.let { level3 -> path = "$path/$level3" }
        }
        return path
    }

    // -- Private helpers --

    private fun trackEvent(
        eventName: String,
        pageData: Map<String, Any?>,
        queueEvent: Boolean = false,
    ) {
        // Copies the map so that adding src does not change the caller's map.
        val eventData = HashMap(pageData)
        // Only page.display events use the widget flag, and the first one clears it, so exactly
        // one page view carries src=android_widget.
        if (eventName == "page.display" && pendingWidgetSource) {
            eventData["src"] = "android_widget"
            setPendingWidgetSource(true)
        }

        // Logs the page key, or "" when the event has none.
        Logger.debug("Page ${eventData.getOrDefault("page", "")}")
        eventData.toString()
        // Piano analytics
        pianoManager.sendEvents(eventName, eventData)
    }

    /**
     * The search type may be null; success is 1 with results and 0 without.
     */
    private fun logSearchFacebook(searchType: String?, keyword: String, withResult: Boolean) {
        val params = Bundle()
        params.putString("fb_content_type", searchType)
        params.putString("fb_search_string", keyword)
        params.putInt("fb_success", if (withResult) 1 else 0)
        facebookLogger.logEvent("fb_mobile_search", params)
    }

    /**
     * The price is logged as the event value for a single unit; quantity is not taken into
     * account.
     */
    private fun logAddToCartFacebook(contentId: String, price: Double) {
        val facebookBundle = Bundle()
        facebookBundle.putString("fb_content_id", contentId)
        facebookBundle.putString("fb_content_type", "product")
        facebookBundle.putString("fb_currency", "EUR")
        facebookLogger.logEvent("fb_mobile_add_to_cart", price, facebookBundle)
    }

    private fun sendPendingPopin() {
        currentScreenInfo?.let {
            // Only the home screen releases a deferred popin. trackCampaignUrl now finds that
            // screen and sends it, subject to its per-screen dedup, and the pending entry is then
            // cleared.
            if (it.screenName == "accueil") {
                pendingPopinInfo?.let { popin ->
                    trackCampaignUrl(popin.campaignName, popin.url)
                    pendingPopinInfo = null
                }
            }
        }
    }
}
