/*
 * Holds one segmented promotion's fields as nullable values and builds them from a pipe-delimited
 * record, returning null when the record doesn't split into the expected field count.
 */
package com.lanlevio.chronodrive.model.user.promo

/**
 * cug, crossedPrice and price are var, so they can be reassigned after construction; the other
 * fields are fixed.
 */
data class SegmentedPromo(
	var cug: String?,
	var crossedPrice: Int?,
	var price: Int?,
	val priceQuantity: Int?,
	val promo: Int?,
	val new: Int?,
	val oleValue: Double?,
	val oleType: String?,
	val hook: String?,
	val longHook: String?,
	val origin: String?,
	val deliveryDate: String?,
	val bundlePack: String?,
	val endDateValid: String?,
	val discountVoucher: String?,
	val lvdId: String?,
	val lvdCategoryId: String?
) {
	companion object {
		// Parses a "|"-separated string of exactly 17 fields; empty fields become null
		fun fromString(promoString: String): SegmentedPromo? {
			val fields = promoString.split("|")
			// A record with 16 or 18 fields, such as one with an extra trailing pipe, is rejected
			// whole rather than partially parsed.
			if (fields.size == 17) {
				val cug = fields[0].ifEmpty { null }
				// toIntOrNull turns both empty and non-numeric text, such as "12.5", into null
				// instead of throwing.
				val crossedPrice = fields[1].toIntOrNull()
				val price = fields[2].toIntOrNull()
				val priceQuantity = fields[3].toIntOrNull()
				val promo = fields[4].toIntOrNull()
				val new = fields[5].toIntOrNull()
				// Only oleValue is parsed as a Double, so "1.5" is kept here.
				val oleValue = fields[6].toDoubleOrNull()
				val oleType = fields[7].ifEmpty { null }
				val hook = fields[8].ifEmpty { null }
				val longHook = fields[9].ifEmpty { null }
				val origin = fields[10].ifEmpty { null }
				val deliveryDate = fields[11].ifEmpty { null }
				val bundlePack = fields[12].ifEmpty { null }
				val endDateValid = fields[13].ifEmpty { null }
				val discountVoucher = fields[14].ifEmpty { null }
				val lvdId = fields[15].ifEmpty { null }
				val lvdCategoryId = fields[16].ifEmpty { null }
				return SegmentedPromo(
					cug, crossedPrice, price, priceQuantity, promo, new, oleValue, oleType, hook, longHook, origin, deliveryDate,
					bundlePack, endDateValid, discountVoucher, lvdId, lvdCategoryId
				)
			} else {
				return null
			}
		}
	}
}
