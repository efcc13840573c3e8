/*
 * Turns incoming link strings into a Deeplink kept in one mutable field, and can post a
 * DeeplinkEvent on EventBus so listeners read it back through getDeeplink. parseDeeplink matches
 * custom prefixes and treats an "?at" tail as UTM data, while handleAppLink matches app-link path
 * pieces, maps two section names to short codes and takes an id from the path. clear resets the
 * field to null.
 */
package unnamed

import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import java.net.URI
import java.net.URISyntaxException

class DeeplinkHandler : DeeplinkManager {
    private val tag = DeeplinkHandler::class.java.simpleName
    private var deeplink: Deeplink? = null

    override fun clear() {
        deeplink = null
    }

    override fun getDeeplink(): Deeplink? {
        return deeplink
    }

    override fun parseDeeplink(
        data: String,
        shoppingToolsParams: AllParameters?
    ): Deeplink? {
        // The first entry in entries order whose value prefixes data wins, so an earlier shorter
        // prefix shadows a longer one.
        for (deepLinks in DeepLinkDestination.entries) {
            if (data.startsWith(deepLinks.value)) {

                val params = if (data.contains("?at")) data.split("?at") else listOf()
                // A string the URI parser rejects yields a null query instead of failing the whole
                // parse.
                val query: String? = try {
                    URI(data).query
                } catch (_: Throwable) {
                    null
                }

                return Deeplink(
                    deeplinkEnum = deepLinks,
                    data = Utils.decodeUrl(
                        params.getOrElse(0) { data }.replace(deepLinks.value, "")
                    ),
                    utm = if (params.isNotEmpty())
                        Deeplink.getUtmFromString("at${params[1]}")
                    else null,
                    params = query,
                    shoppingToolsParams = shoppingToolsParams
                )
            }
        }
        return null
    }

    /**
     * Unlike processDeeplink, this always posts the event.
     */
    override fun handleDeeplink(deeplink: Deeplink) {
        setDeeplink(deeplink)
        EventBus.post(DeeplinkEvent())
    }

    override fun processDeeplink(data: String, shouldPublish: Boolean,
                                 shoppingToolsParams: AllParameters?) {
        // When no prefix matches, nothing is stored or posted and any earlier deeplink stays.
        val deeplink = parseDeeplink(data,shoppingToolsParams)
        if(deeplink!=null) {
            setDeeplink(deeplink)
            if (shouldPublish) EventBus.post(DeeplinkEvent())
        }
    }

    override fun setDeeplink(deeplink: Deeplink) {
        this.deeplink = deeplink
    }

    override fun handleAppLink(data: String, shouldPublish: Boolean) {
        // Rewriting these names first lets the later "0P" and "0N" checks pick them out.
        val capData = data.replace("promotionsetoffresspeciales", "0P")
            .replace("Nouveautes", "0N")

        deeplinks@ for (deepLinks in DeepLinkDestination.entries) {
            // Entries with an empty valueAppLinks are skipped, since contains("") would match
            // every link.
            if (deepLinks.valueAppLinks.isNotEmpty() && capData.contains(deepLinks.valueAppLinks)) {
                // A link that is not a valid URI is not handled; every entry would fail alike.
                val uri = try {
                    URI(capData)
                } catch (_: URISyntaxException) {
                    break@deeplinks
                }

                val query = uri.query

                // Same link rebuilt without its query part
                val fragment =
                    URI(uri.scheme, uri.authority, uri.path, null, uri.fragment).toString()

                var id = Utils.decodeUrl(fragment.substringAfter(deepLinks.valueAppLinks))

                // The container/boutique case is tested before the short codes, so it wins when
                // both apply.
                id = when {
                    (fragment.contains("container")
                            || fragment.contains("boutique")) && fragment.contains(
                        "/"
                    ) -> {
                        val array = id.split("/")

                        if (array.isNotEmpty())
                            array[0]
                        else
                            id
                    }
                    fragment.contains("0P") -> {
                        "0P"
                    }
                    fragment.contains("0N") -> {
                        "0N"
                    }
                    else -> id
                }

                setDeeplink(
                    Deeplink(
                        deeplinkEnum = deepLinks,
                        data = id,
                        utm = if (query != null)
                            Deeplink.getUtmFromString(query)
                        else null,
                        params = query
                    )
                )
                break@deeplinks
            }
        }

        // This posts even when nothing matched or the URI failed to parse, so listeners then see
        // the previous deeplink.
        if (shouldPublish) EventBus.post(DeeplinkEvent())
    }
}
