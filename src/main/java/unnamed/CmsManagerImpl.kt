/*
 * Fetches content from the CMS service and keeps it in memory, publishing changes through RxJava
 * subjects and a Kotlin StateFlow. Homepage content, sticky message, recommendations and footer
 * are merged into homepageFlow with copy updates, so each loader replaces only its own field.
 * changeDeliveryMode drives the main chain: homepage first, then recommendations built from its
 * product references, then footer and a HomepageUpdateEvent. Push-top-basket state keeps a gift's
 * preference id only while that id is unmarked in SharedPreferences, and reset marks it. Stories
 * load through Rx into storyBlocks, and pageFlow signals each load.
 */
package unnamed

import android.content.SharedPreferences
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Provider

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageEntries
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.CmsHomepageFullContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.footer.CmsFooterContent
import com.lanlevio.chronodrive.model.api.cms.homepage.footer.CmsFooterEntries
import com.lanlevio.chronodrive.model.api.cms.homepage.sticky.CmsStickyMessageContent
import com.lanlevio.chronodrive.model.api.cms.homepage.sticky.CmsStickyMessageEntries
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result.CmsLadEligibilityResultEntries
import com.lanlevio.chronodrive.model.api.cms.push_top_basket.CmsPushTopBasketEntries
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryListEntries
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.recommendations.Recommendation
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationContent
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationMetadata
import com.lanlevio.chronodrive.model.product.recommendations.RecommendationsRequest
import com.lanlevio.chronodrive.model.user.PlaceEligibility
import com.lanlevio.chronodrive.service.CmsService

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CmsManagerImpl(
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val apiServiceManager: ApiServiceManager,
    private val currentUserIdProvider: CurrentUserIdProvider,
    private val getCurrentSiteIdUseCaseProvider: Provider<GetCurrentSiteIdUseCase>,
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
) : CmsMessageProvider {

    /**
     * Resolves the injected SharedPreferences only on the first getPreferences call, so building
     * this class never calls the dagger Lazy's get.
     */
    private val preferences = lazy { lazyPreferences.get() }
    /**
     * Emits an empty StoryUpdateEvent after each successful story load, and subscribers then read
     * getStories2; as a PublishSubject it does not replay past events to late subscribers.
     */
    private val pageFlow: PublishSubject<StoryUpdateEvent> =
        PublishSubject.create<StoryUpdateEvent>()
    private val storyBlocks: ArrayList<CmsStoryBlock> =
        arrayListOf()
    /**
     * Holds the gift's preference id only while that id is not marked true; it is null when there
     * is no gift, no id, or the id was already marked.
     */
    private var pushTopBasketPrefsId: String? = null
    private var homepage: CmsHomepageContent? = null
    private var footer: CmsFooterContent? = null
    private var stickyMessage: CmsStickyMessageContent? = null
    private var recommendations: List<RecommendationContent>? = null
    private val homepageUpdatesSubject: PublishSubject<HomepageUpdateEvent> =
        PublishSubject.create<HomepageUpdateEvent>()
    /**
     * True while onPushTopBasketLoaded holds an unmarked id; callers get it read-only through
     * isRefreshing().
     */
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isRefreshing: StateFlow<Boolean> = loading.asStateFlow()
    /**
     * Starts from a default CmsHomepageFullContent; each loader fills one field through copy, so
     * the other fields keep their last values.
     */
    private var homepageFlow: MutableStateFlow<CmsHomepageFullContent> =
        MutableStateFlow(
            CmsHomepageFullContent()
        )

    private fun getPreferences(): SharedPreferences {
        return preferences.value
    }

    /**
     * The subscription joins the caller's CompositeDisposable, so clearing that container cancels
     * the request; errors are only logged and leave the previous id in place.
     */
    override fun observeCartAmount(disposable: CompositeDisposable, cartAmount: Double) {
        apiServiceManager.cmsService.getPushTopBasket(cartAmount = cartAmount)
            .subscribe({ onPushTopBasketLoaded(it) }, { onPushTopBasketError(it) })
            .addTo(disposable)
    }

    private fun onPushTopBasketError(exception: Throwable) {
        Logger.error(exception, "loadPushTopBasket")
    }

    private fun onPushTopBasketLoaded(pushTopBasketPrefs: CmsPushTopBasketEntries) {
        val content = pushTopBasketPrefs.gift()
        // takeIf keeps the id only when its stored boolean is false, which is also the default for
        // a missing key; for a key stored as true the id becomes null and loading turns false.
        pushTopBasketPrefsId = content?.prefsId(currentUserIdProvider.customerId)?.takeIf {
            val isLoaded = getPreferences().getBoolean(it, false)
            !isLoaded
        }
        loading.value = pushTopBasketPrefsId != null
    }

    override suspend fun getCategoryHeaderAsync(categoryId: String): CmsCategoryHeaderContent? {
        // A CancellationException is rethrown so coroutine cancellation still propagates; any
        // other exception is logged and turned into null, and an empty entries list also gives
        // null.
        return try {
            val response = apiServiceManager.cmsService.getCategoryHeaderAsync(categoryId)
            val entries = response.unwrap()
            entries?.entries?.firstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    override fun getPageFlow(): PublishSubject<StoryUpdateEvent> {
        return pageFlow
    }

    /**
     * Starts the story list request and ties its subscription to the given container; each result
     * goes to onStoryListLoaded or onStoryListError.
     */
    override fun dispose(disposable: CompositeDisposable) {
        apiServiceManager.cmsService
            .getStories()
            .subscribe({ onStoryListLoaded(it) }, { onStoryListError(it) })
            .addTo(disposable)
    }

    private fun onStoryListLoaded(storiesList: CmsStoryListEntries) {
        // Clears before adding, so each load replaces the list instead of appending to it.
        storyBlocks.clear()
        storyBlocks.addAll(storiesList.cmsStoryBlockList())
        pageFlow.onNext(StoryUpdateEvent())
    }

    private fun onStoryListError(exception: Throwable) {
        // A failed load leaves the list empty and emits no pageFlow event.
        storyBlocks.clear()
        Logger.error(exception, "loadStoryBlockList")
    }

    override fun reset() {
        // Does nothing when no id is held. Otherwise apply() stores the flag without waiting for
        // the write, after which isLoaded returns false for this id, though the id itself stays
        // set.
        pushTopBasketPrefsId?.let {
            getPreferences().edit().putBoolean(it, true).apply()
            loading.value = false
        }
    }

    override fun hasStories(): Boolean {
        // True exactly when isLoaded is false, including when no id is held.
        return !isLoaded()
    }

    override fun getStories2(): List<CmsStoryBlock> {
        // Returns the internal list itself, which later loads clear and refill in place.
        return storyBlocks
    }

    override fun isLoaded(): Boolean {
        // True only when an id is held and its preference is still false or absent.
        return pushTopBasketPrefsId?.let {
            val isLoaded = getPreferences().getBoolean(it, false)
            return@let !isLoaded
        } ?: false
    }

    private suspend fun loadFooterAsync() {
        // Any exception from the call reaches the caller, since nothing here catches it; a null
        // unwrap result stores a null footer.
        footer = apiServiceManager.cmsService.getFooterAsync().unwrap()
            ?.footerContent()
        homepageFlow.update { it.copy(cmsFooterContent = footer) }
        homepageUpdatesSubject.onNext(HomepageUpdateEvent())
    }

    override suspend fun getCmsMessage(
        targetPage: String?,
        categoryId: String?,
        searchedTerm: String?,
    ): CmsBubbleMessageContent? {
        return try {
            val response =
                apiServiceManager.cmsService.getBubbleMessageResponse(targetPage, categoryId, searchedTerm)
            val entries =
                response.unwrap()
            entries?.bubbleMessageContent()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    override fun clear() {
        // Nulls only these two fields in the flow; the homepage and footer properties and the
        // other flow fields keep their values.
        homepageFlow.update { it.copy(cmsHomepageContent = null, cmsFooterContent = null) }
    }

    override suspend fun changeDeliveryMode(deliveryModeType: String) {
        // homepage must be stored before the recommendations load, because that step reads it
        // through getHomepage().
        homepage = apiServiceManager.cmsService.getHomepageAsync()
            .unwrap()
            ?.homepageContent()
        homepageFlow.update { it.copy(cmsHomepageContent = homepage) }
        loadProductsRecommendationsAsync(deliveryModeType)
    }

    override suspend fun refresh() {
        // Reloads only the sticky message; other homepage parts are left as they are.
        stickyMessage = apiServiceManager.cmsService.getHomepageStickyMessageAsync()
            .unwrap()?.stickyMessageContent()
        homepageFlow.update { it.copy(cmsStickyMessageContent = stickyMessage) }
    }

    suspend fun loadProductsRecommendationsAsync(deliveryModeType: String) {
        // With no homepage or no product references the request is skipped, but the footer still
        // loads below.
        getHomepage()?.productsReferences()?.let { references ->
            val recommendationsRequest = references.mapNotNull { reference ->
                val categoryId = reference.categoryId()
                    ?: reference.mobileUrl.takeIf { it == "chronodrive://favorites" }?.let { "favorites" }
                categoryId?.let {
                    Recommendation(
                        uid = reference.uid(),
                        blockIdentifier = reference.blockId(),
                        context = it,
                    )
                }
            }.toList().let {
                RecommendationsRequest(it)
            }
            val response =
                apiServiceManager.productService.getRecommendationsAsync(
                    request = recommendationsRequest,
                    siteIdHeader = getCurrentSiteIdUseCaseProvider.get().execute(),
                    siteModeHeader = deliveryModeType,
                    deliveryContext = "HOME_PAGE"
                )
            // A null response body yields null, which overwrites any earlier recommendations both
            // in the property and in the flow.
            val recommendationContents = response.body()?.content?.map { content ->
                val products: List<ProductUiModel> = content.items
                    .map { with(Product) { it.formatProductImagesUrls(chronodriveEnvironmentManager.imagesBaseUrl) } }
                    .map {
                        ProductUiModel.ProductUiModelMapper.createProductUiModel(
                            product = it,
                            isSponsored = false,
                            baseUrl = chronodriveEnvironmentManager.imagesBaseUrl.trimEnd('/'),
                            dsaInformation = null,
                            isQlf = chronodriveEnvironmentManager.configuration.isQualif,
                        )
                    }
                RecommendationContent(
                    metadata = RecommendationMetadata(content.metadata.uid),
                    items = products,
                )
            }
            recommendations = recommendationContents
            homepageFlow.update { it.copy(recommendations = recommendationContents) }
        }
        loadFooterAsync()
    }

    override fun getHomepage(): CmsHomepageContent? {
        return homepage
    }

    /**
     * Hands out the mutable flow itself, so callers can also write to it.
     */
    override fun getHomepageFlow(): MutableStateFlow<CmsHomepageFullContent> {
        return homepageFlow
    }

    override fun getRecommendations(): List<RecommendationContent>? {
        return recommendations
    }

    override suspend fun checkLadEligibility(placeEligibility: PlaceEligibility): CmsLadEligibilityResultEntries? {
        // The delivery headers become null when the address has no eligibility; exceptions reach
        // the caller.
        return apiServiceManager.cmsService.getLadEligibilityResultAsync(
            targetPage = placeEligibility.addressEligibilityType.name,
            deliveryTypeHeader = placeEligibility.addressEligibility.eligibility?.type,
            deliveryProviderHeader = placeEligibility.addressEligibility.eligibility?.provider,
        )
            .unwrap()
    }

    /**
     * Reflects the same value as loading, which only the push-top-basket load and reset change.
     */
    override fun isRefreshing(): StateFlow<Boolean> {
        return isRefreshing
    }
}
