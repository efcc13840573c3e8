/*
 * An immutable snapshot of a product list screen: the products, plus optional redirect targets,
 * popin data and dialog flags. Every field defaults to empty, null or false, so a default instance
 * asks for nothing extra. Changes are made through the data class copy, and equality compares
 * every field.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.category.ClientFeedbackType
import com.lanlevio.chronodrive.model.category.kamino.KaminoDsa

data class ProductsListComponentUiState(
    val products: List<ProductUiModel> = emptyList(),
    val productUrlForRedirect: String? = null,
    val weightLimitInfo: Pair<ProductType, String>? = null,
    val shouldShowDepositPopin: Boolean = false,
    val shouldShowHuntingGamePopin: Boolean = false,
    val shouldShowNotificationConsentDialog: Boolean = false,
    val dlcProductAddedToCartForPopinDisplay: String? = null,
    val productForSponsoredPopinDisplay: KaminoDsa? = null,
    val onDemandProductAddedToCartForPopinDisplay: String? = null,
    val substitutionProductFoRedirect: ProductUiModel? = null,
    val crossSellProductForRedirect: ProductUiModel? = null,
    val showClientFeedbackPopin: Pair<ClientFeedbackType, String>? = null
)
