/*
 * Sends sponsored-content tracking beacons. Each public track method picks a beacon URL from the
 * given links, product or element and passes it to trackLink, which appends query parameters and
 * hands the result to sendTracking; trackAbp builds its own URL and calls sendTracking directly.
 * sendTracking splits the URL into a base and a path with query, then fires an asynchronous
 * request through KaminoService. Calls share state: the set of started video beacons, the last
 * video action, a stopped flag and the keys of views tracked with a limit, the first two of which
 * clear() resets. An in-memory log of sent URLs is read back newest first, and user id and consent
 * parameters are added only while isTrackingAllowed holds.
 */
package unnamed

import android.net.Uri
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoTrackingLinks
import com.lanlevio.chronodrive.model.log.KaminoTrackingLogEntry
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.kamino.KaminoHeaders
import com.lanlevio.chronodrive.service.KaminoService
import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The site id use case is held behind a Provider, so trackAbp obtains it again on each call rather
 * than at construction.
 */
class KaminoTrackerImpl(
    private val didomiManager: DidomiManager,
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val userConnectionProvider: UserConnectionProvider,
    private val currentUserIdProvider: CurrentUserIdProvider,
    private val getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>
) : KaminoTracking {

    /**
     * In trackLink, LinkType only decides which type-specific parameters are added and supplies
     * the log label; ABP adds nothing there because trackAbp never routes through trackLink.
     */
    enum class LinkType {
        IMPRESSION, VIEW, CLICK, VIDEO, ABP
    }

    /**
     * Copy-on-write, so getLogEntries can copy the list while sendTracking appends to it without a
     * concurrent modification error.
     */
    private val trackingLog: MutableList<KaminoTrackingLogEntry> = CopyOnWriteArrayList()

    // Keeps track of all video beacons sent - for smart resume
    private val videoBeacons: MutableSet<String> = LinkedHashSet()
    // Avoids sending the same action several times in a row
    private var lastAction: String? = null
    // While set, video play and pause events are not tracked
    private var trackingStopped = false

    // Keys of the components whose view was tracked with a limit
    private val trackedIds: MutableSet<String> = LinkedHashSet()

    /**
     * Copies before sorting, so callers get an independent list ordered by TimeComparator.
     */
    override fun getLogEntries(): List<KaminoTrackingLogEntry> {
        return trackingLog.toList().sortedWith(TimeComparator())
    }

    override fun clearLog() {
        trackingLog.clear()
    }

    /**
     * Nothing is sent when the product has no sponsored info, no tracking links or no click
     * beacon; because a product is passed, trackLink defaults the click zone to product.
     */
    override fun trackProductClick(product: Product, action: String) {
        Logger.debug("trackClick product: ${product.getName()} / ${product.getBrandName()}")
        val trackingLinks: KaminoTrackingLinks? = product.sponsoredInfo?.trackingLinks
        if (trackingLinks != null) {
            trackingLinks.clickBeacon?.let { clickBeacon ->
                trackLink(LinkType.CLICK, clickBeacon, product, action)
            }
        }
    }

    /**
     * Same null chain as clicks, but on the impression beacon and with no action, so only disc,
     * product_id and any user parameters are added.
     */
    override fun trackProductImpression(product: Product) {
        Logger.debug("trackImpression product: ${product.getName()} / ${product.getBrandName()}")
        val impressionLinks: KaminoTrackingLinks? = product.sponsoredInfo?.trackingLinks
        if (impressionLinks != null) {
            impressionLinks.impBeacon?.let { impBeacon ->
                trackLink(LinkType.IMPRESSION, impBeacon, product)
            }
        }
    }

    /**
     * Uses the view beacon; unlike trackComponentView, there is no per-key limit here, so each
     * call sends.
     */
    override fun trackProductView(product: Product) {
        Logger.debug("trackView product: ${product.getName()} / ${product.getBrandName()}")
        val viewLinks: KaminoTrackingLinks? = product.sponsoredInfo?.trackingLinks
        if (viewLinks != null) {
            viewLinks.viewBeacon?.let { viewBeacon ->
                trackLink(LinkType.VIEW, viewBeacon, product)
            }
        }
    }

    override fun trackKaminoVideo(trackingLinks: KaminoTrackingLinks, action: String?) {
        Logger.debug("trackKaminoClickVideo: $trackingLinks")
        // Without a click beacon nothing is tracked, including play and pause, which themselves go
        // to the video beacon.
        val clickBeacon: String = trackingLinks.clickBeacon ?: return

        // Dropped events return before lastAction is written, so they do not count for duplicate
        // detection; a play while stopped only clears the flag, and the next play is tracked.
        if (trackingStopped) {
            if (action == KaminoTrackingEvent.VIDEO_PLAY.trackingValue) {
                Logger.verbose("[KaminoVideo] tracking is stopped $action, avoid then restart")
                trackingStopped = false
                // do not track this event
                return
            } else if (action == KaminoTrackingEvent.VIDEO_PAUSE.trackingValue) {
                Logger.verbose("[KaminoVideo] tracking is stopped $action")
                // do not track this event
                return
            }
        }

        // always do something different from the previously tracked action
        if(lastAction == action && action != null) {
            Logger.verbose("[KaminoVideo] avoid tracking duplication: $action")
            return
        }
        // Example: play, play drops the second; play, pause, play sends play, pause, then resume.
        // A null action is never treated as a duplicate but still overwrites lastAction.
        lastAction = action

        if (action == KaminoTrackingEvent.VIDEO_PLAY.trackingValue) {
            // Start versus resume is keyed on the video beacon, and clear() empties this set, so
            // the next play after it counts as a start again.
            if (videoBeacons.contains(trackingLinks.videoBeacon)) {
                // we are resuming
                trackVideo(trackingLinks, "resume")
            } else {
                // we are starting
                trackVideo(trackingLinks, "play")
                // The beacon is recorded only after the first play is sent, so later plays of the
                // same video become resume.
                videoBeacons.add(trackingLinks.videoBeacon ?: "")
            }
        } else if (action == KaminoTrackingEvent.VIDEO_PAUSE.trackingValue) {
            trackVideo(trackingLinks, "pause")
        } else {
            // any other action is tracked as a click on the video zone
            trackLink(LinkType.CLICK, clickBeacon, null, action, "video")
        }

    }

    /**
     * A no-op when the links have no video beacon; progress is sent as the st parameter by
     * trackLink.
     */
    override fun trackVideo(trackingLinks: KaminoTrackingLinks, action: String, progress: Int?) {
        Logger.debug("trackVideo action=$action")
        val videoBeacon: String = trackingLinks.videoBeacon ?: return
        trackLink(LinkType.VIDEO, videoBeacon, null, action, null, progress)
    }

    override fun trackComponentImpression(trackingLinks: KaminoTrackingLinks) {
        Logger.debug("trackKaminoComponentImpression: $trackingLinks")
        // No product, action or click zone, so trackLink adds only the user parameters, if
        // tracking is allowed.
        val impBeacon: String = trackingLinks.impBeacon ?: return
        trackLink(LinkType.IMPRESSION, impBeacon)
    }

    /**
     * With withLimit true, only the first call per key sends; with withLimit false, every call
     * sends and the key is not recorded. Example: two limited calls for one key send one beacon,
     * then clear() lets it send again.
     */
    override fun trackComponentView(kaminoElement: KaminoElement, withLimit: Boolean) {
        Logger.debug("trackKaminoComponentView: $kaminoElement")
        if (!trackedIds.contains(kaminoElement.getKey()) || !withLimit) {
            // Returning here happens before the key is stored, so an element without a view beacon
            // is not marked as tracked.
            val viewBeacon: String = kaminoElement.trackingLinks?.viewBeacon ?: return

            if (withLimit) {
                // store the key so that it is not tracked again with a limit
                trackedIds.add(kaminoElement.getKey())
            }
            trackLink(LinkType.VIEW, viewBeacon)
        }
    }

    override fun trackAbp(product: Product, quantity: Int, screenName: String, keyword: String?, categoryId: String?) {
        Logger.debug("track ABP: ${product.getName()} / ${product.getBrandName()}")
        val uri: Uri = Uri.parse(chronodriveEnvironmentManager.getKaminoAbpUrl())
        with(uri.buildUpon()) {
            // Fetched on each call through the Provider, so a site change is picked up by the next
            // ABP beacon.
            val siteId: String = getCurrentSiteIdUseCaseProvider.get().execute()
            appendQueryParameter("prd", product.id)
            appendQueryParameter("price", "${product.getPrice()}")
            appendQueryParameter("qty", "$quantity")
            appendQueryParameter("sid", siteId)
            appendQueryParameter("pt", screenName)
            // keyword is left out when isNotEmpty fails, while categoryId is left out only
            // when null.
            if (StringUtils.isNotEmpty(keyword)) {
                appendQueryParameter("kwds", keyword)
            }
            categoryId?.let { appendQueryParameter("pid", it) }
            // The same consent gate and parameters as trackLink; the remaining fixed r and dt
            // parameters are always appended.
            if (isTrackingAllowed()) {
                appendQueryParameter("user[user_id]", getUserId())
                appendQueryParameter("user[gdpr_consent]", "true")
            }
            appendQueryParameter("r", "chronodrive")
            appendQueryParameter("dt", "app_android")
            val finalUrl: Uri = build()
            // The unmodified ABP URL is passed as originalUri so that sendTracking takes the
            // scheme, host, port and path from it.
            sendTracking(finalUrl = finalUrl, originalUri = uri, logLabel = "ABP")
        }
    }

    override fun trackScrollClick(trackingLinks: KaminoTrackingLinks, action: String) {
        Logger.debug("trackClick scroll kamino, act:$action")
        val clickBeacon: String = trackingLinks.clickBeacon ?: return
        trackLink(LinkType.CLICK, clickBeacon, null, action, "format")
    }

    override fun trackClickLink(trackingLinks: KaminoTrackingLinks, action: String?, clickZone: String?) {
        Logger.debug("trackClick  act:$action clickZone:$clickZone}")
        val clickBeacon: String = trackingLinks.clickBeacon ?: return
        trackLink(LinkType.CLICK, clickBeacon, null, action, clickZone)
    }

    override fun buildHeaders(isWithKamino: Boolean): KaminoHeaders {
        // Both the caller's flag and isTrackingAllowed must hold for headers that carry the user
        // id; otherwise default headers are returned.
        return if (isWithKamino && isTrackingAllowed()) KaminoHeaders(true, getUserId()) else KaminoHeaders()
    }

    override fun clear() {
        // Only video starts and limited view keys are reset; lastAction, trackingStopped and the
        // log are kept.
        videoBeacons.clear()
        trackedIds.clear()
    }

    fun sendTracking(finalUrl: Uri, originalUri: Uri, logLabel: String) {
        // Nothing is logged or sent when the built URL has no query at all.
        val query: String? = finalUrl.encodedQuery
        if (query != null) {
            // prefix the query with the original path, without its trailing slashes
            val path: String = originalUri.path ?: ""
            // Example: path /b/c/ and query x=1 give /b/c?x=1, while an empty path or / gives
            // ?x=1.
            val pathQuery = if (path.isEmpty() || path == "/") "?$query" else "${path.trimEnd('/')}?$query"

            // build the endpoint base from the scheme, the host and the port
            val baseUrl = StringBuilder().apply {
                append(originalUri.scheme)
                append("://")
                // Keeps only the part of the host before any ? or /.
                append(originalUri.host?.substringBefore("?")?.substringBefore("/"))
                // Uri reports -1 when no port is present, so the port is written only when
                // explicit.
                if (originalUri.port != -1) append(":").append(originalUri.port)
                // Retrofit rejects a base URL that does not end with a slash.
                append("/")
            }.toString()

            Logger.info("Tracking URL: $finalUrl")
            // Entries are added to the in-memory log only when Utils.isSupported() returns false;
            // the request is sent either way.
            if (!Utils.isSupported()) {
                val entry = KaminoTrackingLogEntry(
                    LocalTime.now(),
                    logLabel,
                    finalUrl.toString()
                )
                trackingLog.add(entry)
            }

            // A new client and Retrofit instance are built for every beacon; the interceptor logs
            // full request and response bodies.
            val okClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().also { it.setLevel(HttpLoggingInterceptor.Level.BODY) })
                .build()

            val adapter = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClient)
                .build()

            // pathQuery is resolved against baseUrl, and the call runs asynchronously, with its
            // outcome only logged by TrackingCallback.
            adapter.create(KaminoService::class.java).track(pathQuery).enqueue(TrackingCallback())
        }
    }

    fun getUserId(): String {
        return currentUserIdProvider.customerId
    }

    // product can be null if not a product action
    fun trackLink(
        linkType: LinkType,
        url: String,
        product: Product? = null,
        action: String? = null,
        clickZone: String? = null,
        videoProgress: Int? = 0
    ) {
        // buildUpon keeps any query already in the beacon URL, and the parameters below are
        // appended after it.
        val uri: Uri = Uri.parse(url)
        with(uri.buildUpon()) {
            // disc reflects product.hasAnimation() and is added only for product actions, as is
            // product_id.
            product?.let { // discount
                val isDiscount: Boolean = product.hasAnimation()
                appendQueryParameter("disc", if (isDiscount) "true" else "false")
            }
            action?.let {
                appendQueryParameter("act", action)
            }
            product?.let {
                appendQueryParameter("product_id", product.id)
            }

            when (linkType) {
                LinkType.CLICK -> {
                    if (product != null) {
                        // With a product the zone defaults to product, so trackProductClick always
                        // sends click_zone.
                        appendQueryParameter("click_zone", clickZone ?: "product")
                    } else {
                        // without a product, the click zone is only added when given
                        if (clickZone != null) {
                            appendQueryParameter("click_zone", clickZone)
                        }
                    }
                }
                LinkType.VIDEO -> {
                    // The default of 0 applies only when videoProgress is omitted; trackVideo
                    // always passes its own value.
                    appendQueryParameter("st", "$videoProgress")
                }
                LinkType.IMPRESSION, LinkType.VIEW, LinkType.ABP -> { /* nothing */
                }
            }

            if (isTrackingAllowed()) {
                appendQueryParameter("user[user_id]", getUserId())
                appendQueryParameter("user[gdpr_consent]", "true")
            }

            val productInfoLog = if (product != null) {
                "Product Info - ID: ${product.id}, Name: ${product.getName()}, Link Type: $linkType"
            } else {
                "Product Info - No product, Link Type: $linkType"
            }
            Logger.info(productInfoLog)

            // If nothing was appended and the beacon URL had no query, the encoded query is null
            // and sendTracking sends nothing.
            val finalUrl: Uri = build()
            sendTracking(finalUrl = finalUrl, originalUri = uri, logLabel = linkType.name)
        }
    }

    fun isTrackingAllowed(): Boolean {
        // Both the manager's Kamino flag and a connected user are required; this gates the user id
        // and consent parameters and buildHeaders.
        return didomiManager.isKaminoEnabled && userConnectionProvider.isConnected()
    }

    /**
     * Retrofit calls onResponse for any HTTP status, so the logged code may be an error status;
     * onFailure receives transport or conversion errors.
     */
    internal class TrackingCallback : Callback<Void?> {
        override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
            Logger.debug("Tracking Kamino SUCCESS: " + response.code())
        }

        override fun onFailure(call: Call<Void?>, t: Throwable) {
            Logger.error("Tracking Kamino ERROR: $t")
        }
    }

    // Sorts the log entries from the newest to the oldest
    internal class TimeComparator : Comparator<KaminoTrackingLogEntry> {
        /**
         * Passing the arguments in reverse order turns the natural time order into a descending
         * one.
         */
        override fun compare(o1: KaminoTrackingLogEntry, o2: KaminoTrackingLogEntry): Int {
            return compareValues(o2.time, o1.time)
        }
    }
}
