package unnamed

import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive

/** The quantity incentives of LV offers, per product, as the cart returns them after an add. */
interface LvManager {
    /** Keeps the incentive the cart returned for the product (and shows it again if it was closed). */
    fun showIncentive(productId: String, incentive: AnimationIncentive)

    /** The product's incentive to show, or null when there is none or the user closed it. */
    fun getIncentive(productId: String): AnimationIncentive?

    fun closeIncentive(productId: String)

    /** A reached incentive is shown once: after it has been displayed it is dropped. */
    fun markIncentiveDisplayed(productId: String)
}
