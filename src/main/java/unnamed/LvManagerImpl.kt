/*
 * Holds each product's latest incentive in a map and the closed products in a set. Reading hides a
 * closed product's incentive without deleting it, and a new incentive for that product reopens it.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive

class LvManagerImpl : LvManager {
    private val incentives = HashMap<String, AnimationIncentive>()
    private val closed = HashSet<String>()

    override fun showIncentive(productId: String, incentive: AnimationIncentive) {
        incentives[productId] = incentive
        closed.remove(productId)
    }

    override fun getIncentive(productId: String): AnimationIncentive? =
        incentives[productId]?.takeUnless { productId in closed }

    override fun closeIncentive(productId: String) {
        closed.add(productId)
    }

    override fun markIncentiveDisplayed(productId: String) {
        // Only a reached incentive is dropped; an unreached one stays to be shown again.
        if (incentives[productId]?.isReached() == true) incentives.remove(productId)
    }
}
