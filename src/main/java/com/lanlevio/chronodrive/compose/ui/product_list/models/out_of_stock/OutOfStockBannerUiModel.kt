/*
 * Turns a product's stock and delivery flags into an optional banner model for the product list.
 * The private getOutOfStockTypeToShow picks at most one OutOfStockType by priority.
 * createOutOfStockBannerToDisplay then derives the banner colour, the label source and the
 * replacement-button flag from that type and the remaining inputs. A null result means no banner
 * applies.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockType.DRIVE_ONLY
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockType.END_LIFE
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockType.NO_STOCK
import unnamed.DeliveryMode
import unnamed.blue_250
import unnamed.noStockBannerColor

data class OutOfStockBannerUiModel(
    val outOfStockTypeToShow: OutOfStockType,
    val shouldShowReplacementProductButton: Boolean,
    val colorToUse: Color,
    // Already translated "no stock out" label, only set when [outOfStockTypeToShow] is NO_STOCK
    val noStockLabel: String?,
    // String resource to display when no [noStockLabel] is provided
    @StringRes
    val noStockLabelResource: Int?
) {
    companion object OutOfStockBannerUiModelMapper {
        /**
         * Returns null whenever no type is chosen. The label comes from exactly one of two fields.
         * For NO_STOCK with a non-null noStockLabel, the text is carried in noStockLabel and
         * labelResource is null. For NO_STOCK without a label, labelResource is R.string.no_more.
         * For END_LIFE and DRIVE_ONLY, only the resource is set.
         */
        fun createOutOfStockBannerToDisplay(
            stock: String?,
            isEndOfLife: Boolean = false,
            isDeliverable: Boolean = false,
            deliveryMode: DeliveryMode,
            noStockLabel: String?,
            haveSubstituteProducts: Boolean = false,
            isStockOut: Boolean = false,
            isProductDeliverable: Boolean = false
        ): OutOfStockBannerUiModel? {
            val outOfStockTypeToShow = getOutOfStockTypeToShow(
                stock, isEndOfLife, isDeliverable, deliveryMode, isStockOut
            ) ?: return null

            // Only NO_STOCK uses noStockBannerColor; END_LIFE and DRIVE_ONLY both use blue_250.
            val colorToUse = if(outOfStockTypeToShow == NO_STOCK) noStockBannerColor else blue_250
            val labelResource = when(outOfStockTypeToShow) {
                END_LIFE -> R.string.no_more_in_stock
                DRIVE_ONLY -> R.string.feature_product_no_deliverable
                // A default "no stock" label is shown if the backend returns null
                NO_STOCK -> if (noStockLabel== null) R.string.no_more else null
            }
            // This flag does not depend on the chosen type. It needs substitutes and isStockOut,
            // and in home-delivery mode also isProductDeliverable. For example, DRIVE_ONLY with
            // isStockOut true, substitutes present and isProductDeliverable true still shows the
            // button.
            val shouldShowReplacementProductButton = haveSubstituteProducts
                    && isStockOut
                    && (!deliveryMode.isDeliveryHome() || isProductDeliverable)

            // Any backend label passed for END_LIFE or DRIVE_ONLY is dropped here.
            val noStockMessageToDisplay = if (outOfStockTypeToShow == NO_STOCK) noStockLabel else null

            return OutOfStockBannerUiModel(
                outOfStockTypeToShow = outOfStockTypeToShow,
                shouldShowReplacementProductButton = shouldShowReplacementProductButton,
                colorToUse = colorToUse,
                noStockLabel = noStockMessageToDisplay,
                noStockLabelResource = labelResource,
            )
        }

        private fun getOutOfStockTypeToShow(
            stock: String?,
            isEndOfLife: Boolean = false,
            isDeliverable: Boolean = false,
            deliveryMode: DeliveryMode,
            isStockOut: Boolean
        ): OutOfStockType? {
            // The first match wins. An end-of-life product in home delivery gets END_LIFE, not
            // DRIVE_ONLY. With stock "NO_STOCK", isEndOfLife false, home delivery and
            // isDeliverable false, the result is DRIVE_ONLY. The stock string and isStockOut are
            // checked independently.
            return when {
                stock == "NO_STOCK" && isEndOfLife -> END_LIFE
                deliveryMode.isDeliveryHome() && !isDeliverable -> DRIVE_ONLY
                isStockOut -> NO_STOCK
                else -> null
            }
        }
    }
}
