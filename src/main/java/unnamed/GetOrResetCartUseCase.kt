/*
 * Fetches the cart, and creates a new cart in its place only when the fetch fails with a
 * CartException.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cart.CartContent

class GetOrResetCartUseCase(private val cartRepository: CartRepository) {
  suspend operator fun invoke(
    shouldNotifyObservers: Boolean,
    deliveryModeType: DeliveryMode,
    siteId: String,
  ): Result<CartContent> {
    Logger.info("get cart (with reset fallback if needed)")
    // If getCart succeeds, its result passes through unchanged. A non-CartException is rethrown
    // and ends up as the failed Result. If createCart fails, that failure becomes the result.
    return cartRepository.getCart(shouldNotifyObservers, deliveryModeType, siteId).recoverCatching { e ->
      if (e !is CartException) throw e
      Logger.warn("Invalid cart (Mismatch). Forcing new cart creation...")
      cartRepository.createCart(deliveryModeType, siteId).getOrThrow()
    }
  }
}
