/*
 * Adds a suspending awaitFlag Boolean to Density unit conversions.
 */
package unnamed

import androidx.compose.ui.unit.Density

interface PromoCodeCheck: Density {

    suspend fun awaitFlag(): Boolean

}
