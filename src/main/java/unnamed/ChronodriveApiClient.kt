/*
 * Serves network client instances for the backend, one per endpoint type. configure installs the
 * headers and endpoint list from the loaded configuration and empties the cache. Each typed
 * property below then builds its client on first read through service, which resolves the endpoint
 * with endpointFor and keeps the result until the next configure. configurationService and the
 * last property are built anew on every read from the environment's configuration base URL, with
 * the common headers only, so they work before any configuration has been loaded. The cache and
 * configure share the instance's lock.
 */
package unnamed

import android.content.Context
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpoint
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.configuration.ConfigurationSettings
import com.lanlevio.chronodrive.service.CartsService
import com.lanlevio.chronodrive.service.CitiesService
import com.lanlevio.chronodrive.service.CategoryProductService
import com.lanlevio.chronodrive.service.CategoryService
import com.lanlevio.chronodrive.service.CmsService
import com.lanlevio.chronodrive.service.DeliveriesService
import com.lanlevio.chronodrive.service.SearchService
import com.lanlevio.chronodrive.service.ShoppingListService
import com.lanlevio.chronodrive.service.SlotsService
import com.lanlevio.chronodrive.service.ConfigurationService
import com.lanlevio.chronodrive.service.FavoriteProductsService
import com.lanlevio.chronodrive.service.OrdersService
import com.lanlevio.chronodrive.service.ProductService
import com.lanlevio.chronodrive.service.SettingsService
import com.lanlevio.chronodrive.service.customer.CustomersCartsService
import com.lanlevio.chronodrive.service.customer.CustomersDeliveryService
import com.lanlevio.chronodrive.service.customer.CustomersService
import com.lanlevio.chronodrive.service.site.SitesService
import com.lanlevio.chronodrive.service.tracking.PrediggoService

/**
 * Builds each service through [ConfigurationEndpoint.buildRetrofit]. The configuration service
 * itself is reached at the environment's configuration base URL; every other service at the base
 * URL the loaded configuration gives its endpoint type, with the sign-in hooks the endpoint types
 * that need them get.
 */
class ChronodriveApiClient(
    private val applicationContext: Context,
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val reachFiveAuthenticator: ReachFiveAuthenticator? = null,
    private val reachFiveInterceptor: ReachFiveInterceptor? = null
) : ApiServiceManager {

    /**
     * Keyed by endpoint type. associateBy in configure keeps the last entry when the list repeats
     * a type. While the map is empty, before the first configure, every type falls back through
     * endpointFor to its default settings.
     */
    private var endpoints: Map<ConfigurationEndpointType, ConfigurationEndpoint> = emptyMap()
    /**
     * configure replaces this map rather than changing it in place. Clients read it only when they
     * are built, and configure also clears the cache, so clients built later pick up the new
     * headers.
     */
    private var commonHeaders: HashMap<String, String> = HashMap()
    /**
     * Holds at most one built client per endpoint type. Values are stored as Any and cast back to
     * the requested interface in service.
     */
    private val services = HashMap<ConfigurationEndpointType, Any>()

    /**
     * Not cached: each read builds a new Retrofit instance, without the sign-in authenticator or
     * interceptor. trimEnd('/') drops trailing slashes, so "base/" and "base" give the same URL.
     */
    override val configurationService: ConfigurationService
        get() = ConfigurationEndpoint(
            ConfigurationEndpointType.GENERIC,
            ConfigurationSettings(
                chronodriveEnvironmentManager.configuration.code,
                chronodriveEnvironmentManager.configurationBaseUrl.trimEnd('/')
            )
        ).buildRetrofit(applicationContext, commonHeaders).create(ConfigurationService::class.java)

    /**
     * Each property from here goes through service, so the first read after configure creates the
     * client and later reads reuse it.
     */
    override val sitesService: SitesService
        get() = service(ConfigurationEndpointType.SITES)

    override val citiesService: CitiesService
        get() = service(ConfigurationEndpointType.CITIES)

    override val cartsService: CartsService
        get() = service(ConfigurationEndpointType.CART)

    override val customersCartsService: CustomersCartsService
        get() = service(ConfigurationEndpointType.CUSTOMERS_CARTS)

    override val customersService: CustomersService
        get() = service(ConfigurationEndpointType.CUSTOMERS)

    override val customersDeliveryService: CustomersDeliveryService
        get() = service(ConfigurationEndpointType.CUSTOMERS_DELIVERY)

    override val ordersService: OrdersService
        get() = service(ConfigurationEndpointType.ORDERS)

    override val favoriteProductsService: FavoriteProductsService
        get() = service(ConfigurationEndpointType.FAVORITE_PRODUCTS)

    override val productService: ProductService
        get() = service(ConfigurationEndpointType.PRODUCTS)

    override val settingsService: SettingsService
        get() = service(ConfigurationEndpointType.CUSTOMERS_SETTINGS)

    override val deliveriesService: DeliveriesService
        get() = service(ConfigurationEndpointType.DELIVERIES)

    override val shoppingListService: ShoppingListService
        get() = service(ConfigurationEndpointType.SHOPPING_LIST)

    override val categoryService: CategoryService
        get() = service(ConfigurationEndpointType.CATEGORIES)

    override val categoryProductService: CategoryProductService
        get() = service(ConfigurationEndpointType.PRODUCTS_CATEGORY)

    override val searchService: SearchService
        get() = service(ConfigurationEndpointType.SEARCH_SUGGESTION)

    override val slotsService: SlotsService
        get() = service(ConfigurationEndpointType.SLOTS)

    override val cmsService: CmsService
        get() = service(ConfigurationEndpointType.CMS)

    /**
     * Built exactly like configurationService: from the configuration base URL, without sign-in
     * hooks, and anew on every read.
     */
    override val prediggoService: PrediggoService
        get() = ConfigurationEndpoint(
            ConfigurationEndpointType.GENERIC,
            ConfigurationSettings(
                chronodriveEnvironmentManager.configuration.code,
                chronodriveEnvironmentManager.configurationBaseUrl.trimEnd('/')
            )
        ).buildRetrofit(applicationContext, commonHeaders).create(PrediggoService::class.java)

    @Synchronized
    override fun configure(selectedHeaders: HashMap<String, String>?, endPoints: List<ConfigurationEndpoint>) {
        commonHeaders = HashMap(selectedHeaders ?: emptyMap())
        endpoints = endPoints.associateBy { it.type }
        services.clear()
    }

    /**
     * Reified T lets T::class.java name the interface. The cast holds only while each endpoint
     * type is requested with one interface. A second interface for the same type would receive the
     * cached instance and fail with ClassCastException.
     */
    private inline fun <reified T : Any> service(type: ConfigurationEndpointType): T = synchronized(this) {
        services.getOrPut(type) {
            // The authenticator and interceptor are passed on as given, including when they are
            // null.
            endpointFor(type)
                .buildRetrofit(applicationContext, commonHeaders, reachFiveAuthenticator, reachFiveInterceptor)
                .create(T::class.java)
        } as T
    }

    /**
     * A type the configuration does not list takes the settings of a listed type with the same path
     * (the customer types share "v1/customers"), else the default settings.
     */
    private fun endpointFor(type: ConfigurationEndpointType): ConfigurationEndpoint =
        endpoints[type]
            ?: endpoints.values.firstOrNull { it.type.path == type.path }?.copy(type = type)
            ?: ConfigurationEndpoint(type)
}
