package unnamed

import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpoint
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
 * The app's Retrofit services, each built against the base URL that the remote configuration gives
 * its endpoint type.
 */
interface ApiServiceManager {

    val configurationService: ConfigurationService

    val sitesService: SitesService

    val citiesService: CitiesService

    val cartsService: CartsService

    val customersCartsService: CustomersCartsService

    val customersService: CustomersService

    val customersDeliveryService: CustomersDeliveryService

    val ordersService: OrdersService

    val favoriteProductsService: FavoriteProductsService

    val productService: ProductService

    val settingsService: SettingsService

    val deliveriesService: DeliveriesService

    val shoppingListService: ShoppingListService

    val categoryService: CategoryService

    val categoryProductService: CategoryProductService

    val searchService: SearchService

    /** The CMS content types (homepage, banners, popins, stories, ...). */
    val cmsService: CmsService

    val slotsService: SlotsService

    /** Prediggo's tracking calls, at the environment's base URL. */
    val prediggoService: PrediggoService

    /**
     * Replaces the endpoints and the headers of the selected environment option; services built
     * before are dropped and built again on next use.
     */
    fun configure(selectedHeaders: HashMap<String, String>?, endPoints: List<ConfigurationEndpoint>)
}
