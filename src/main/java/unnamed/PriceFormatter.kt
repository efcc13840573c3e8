package unnamed

import java.util.Locale

/** Prices as the shop shows them: two decimals, French separator, euro sign ("1,05 €"). */
object PriceFormatter {
    fun format(price: Double): String = String.format(Locale.FRANCE, "%.2f €", price)
}

/** An amount (a discount, a deposit) written as a price. */
fun Double.formatAmount(): String = PriceFormatter.format(this)
