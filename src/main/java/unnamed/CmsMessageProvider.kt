package unnamed

import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import com.lanlevio.chronodrive.model.api.cms.homepage.CmsHomepageFullContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result.CmsLadEligibilityResultEntries
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationContent
import com.lanlevio.chronodrive.model.user.PlaceEligibility
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface CmsMessageProvider {
    fun getHomepageFlow(): MutableStateFlow<CmsHomepageFullContent>
    fun getPageFlow(): PublishSubject<StoryUpdateEvent>
    fun isRefreshing(): StateFlow<Boolean>
    /**
     * Failures surface as ApiException, which is declared so Java callers see it as a checked
     * exception.
     */
    @Throws(ApiException::class)
    suspend fun refresh()
    fun dispose(disposable: CompositeDisposable)
    fun reset()
    fun hasStories(): Boolean
    fun isLoaded(): Boolean
    fun getStories2(): List<CmsStoryBlock>
    fun observeCartAmount(disposable: CompositeDisposable, cartAmount: Double)
    /**
     * Every filter defaults to null, and the result is nullable, so callers must handle getting no
     * message.
     */
    suspend fun getCmsMessage(targetPage: String? = null, categoryId: String? = null, searchedTerm: String? = null): CmsBubbleMessageContent?
    @Throws(ApiException::class)
    suspend fun changeDeliveryMode(deliveryModeType: String)
    /**
     * Can both throw ApiException and return null, so callers must handle two different
     * outcomes with no result.
     */
    @Throws(ApiException::class)
    suspend fun checkLadEligibility(placeEligibility: PlaceEligibility): CmsLadEligibilityResultEntries?
    fun clear()
    suspend fun getCategoryHeaderAsync(categoryId: String): CmsCategoryHeaderContent?
    fun getHomepage(): CmsHomepageContent?
    fun getRecommendations(): List<RecommendationContent>?
}

/** The CMS content provider under the name most of its callers give it. */
typealias CmsManager = CmsMessageProvider

/** The stories list was (re)loaded. */
class StoryUpdateEvent

/** A part of the homepage content was (re)loaded. */
class HomepageUpdateEvent
