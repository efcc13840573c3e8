/*
 * Supplies the static content for the loyalty landing screen. This content is three numbered
 * steps, three additional-info items and a hero image URL. Each item pairs a remote image URL with
 * string resource ids, so the text is resolved later against the current locale. Every call to
 * getSteps or getAdditionalInfos builds a new list.
 */
package unnamed

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.landing.LandingProcess

object LoyaltyContentProvider {

  private const val HERO_IMAGE_URL = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt4b74a5593b6fb041/loyalty-smartphone-android"

  /**
   * The steps are numbered 1 to 3 in list order. Only step 2 sets a disclaimer, so the other two
   * leave disclaimer at its default in LandingProcess.Step.
   */
  fun getSteps(): List<LandingProcess.Step> = listOf(
    LandingProcess.Step(
      imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt99fcde89eac3095d/loyalty-step-1",
      stepNumber = 1,
      title = R.string.loyalty_reg1,
      description = R.string.loyalty_reg1_desc
    ),
    LandingProcess.Step(
      imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltae1006bf247dedd8/loyalty-step-2",
      stepNumber = 2,
      title = R.string.loyalty_reg2,
      description = R.string.loyalty_reg2_desc1,
      disclaimer = R.string.loyalty_reg2_desc2
    ),
    LandingProcess.Step(
      imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ff07cd498ba36af/loyalty-step-3",
      stepNumber = 3,
      title = R.string.loyalty_reg3,
      description = R.string.loyalty_reg3_desc
    )
  )

  /**
   * There are three info items, each with an image, a title resource and a description resource,
   * and no numbering.
   */
  fun getAdditionalInfos(): List<LandingProcess.AdditionalInfo> = listOf(
    LandingProcess.AdditionalInfo(
      imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltae0b009f410601d2/loyalty-item-1",
      title = R.string.loyalty_reg_add_title_1,
      description = R.string.loyalty_reg_add_desc_1
    ),
    LandingProcess.AdditionalInfo(
      imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt78d1fa17d35e3c83/loyalty-item-2",
      title = R.string.loyalty_reg_add_title_2,
      description = R.string.loyalty_reg_add_desc_2
    ),
    LandingProcess.AdditionalInfo(
      imageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltd82d6164a0481474/loyalty-item-3",
      title = R.string.loyalty_reg_add_title_3,
      description = R.string.loyalty_reg_add_desc_3
    )
  )

  /**
   * Returns the constant hero image URL; it does no lookup.
   */
  fun getHeroImageUrl(): String = HERO_IMAGE_URL
}
