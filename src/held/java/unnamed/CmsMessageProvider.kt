package unnamed

import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import com.lanlevio.chronodrive.model.api.cms.homepage.CmsHomepageFullContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result.CmsLadEligibilityResultEntries
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationContent
import com.lanlevio.chronodrive.model.user.PlaceEligibility

interface CmsMessageProvider {
    val homepageFlow: kka<CmsHomepageFullContent?>
    val pageFlow: EventSubject<StoryUpdateEvent>
    val isRefreshing: nff<Boolean>
    /**
     * Failures surface as ApiCallException, which is declared so Java callers see it as a checked
     * exception.
     */
    @Throws(ApiCallException::class)
    suspend fun refresh()
    fun dispose(disposable: e73)
    fun reset()
    fun hasStories(): Boolean
    val isLoaded: Boolean
    val stories2: List<CmsStoryBlock>
    fun observeCartAmount(disposable: e73, cartAmount: Double)
    /**
     * Every filter defaults to null, and the result is nullable, so callers must handle getting no
     * message.
     */
    suspend fun getCmsMessage(targetPage: String? = null, categoryId: String? = null, searchedTerm: String? = null): CmsBubbleMessageContent?
    @Throws(ApiCallException::class)
    suspend fun changeDeliveryMode(deliveryModeType: String)
    /**
     * Can both throw ApiCallException and return null, so callers must handle two different
     * outcomes with no result.
     */
    @Throws(ApiCallException::class)
    suspend fun checkLadEligibility(placeEligibility: PlaceEligibility): CmsLadEligibilityResultEntries?
    fun clear()
    suspend fun getCategoryHeaderAsync(categoryId: String): CmsCategoryHeaderContent?
    val homepage: CmsHomepageContent?
    val recommendations: List<RecommendationContent>?
}
