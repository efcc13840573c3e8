/*
 * Describes one numbered promotion step as resource ids plus an image URL, and keeps a fixed,
 * ordered list of all three steps in the companion.
 */
package com.lanlevio.chronodrive.model.withoutkioskpromotion

import com.lanlevio.chronodrive.R

data class WithoutKioskProcessStep(
	val stepNumber: Int,
	val title        : Int,
	val description  : Int,
	val imageUrl     : String
) {
	companion object {
		/**
		 * Step numbers run 1 to 3 in list order, so a step sits at index stepNumber minus 1.
		 */
		val allSteps = listOf(
			WithoutKioskProcessStep(
				1,
				R.string.kioskless_promotion_step1_title,
				R.string.kioskless_promotion_step1_description,
				"https://eu-images.contentstack.com/v3/assets/blta867006d326c1e47/bltfb5e1096c511be12/kioskless-step-1"
			),
			WithoutKioskProcessStep(
				2,
				R.string.kioskless_promotion_step2_title,
				R.string.kioskless_promotion_step2_description,
				"https://eu-images.contentstack.com/v3/assets/blta867006d326c1e47/bltc0a33d709acc93d4/kioskless-step-2"
			),
			WithoutKioskProcessStep(
				3,
				R.string.kioskless_promotion_step3_title,
				R.string.kioskless_promotion_step3_description,
				"https://eu-images.contentstack.com/v3/assets/blta867006d326c1e47/bltf3e313eea75fb3a0/kioskless-step-3"
			)
		)
	}
}
