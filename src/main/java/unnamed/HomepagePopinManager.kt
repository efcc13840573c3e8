/*
 * Decides which homepage popins to show and queues them in display order. getHomepagePopins
 * fetches the LAD eligibility welcome content and the CMS popin in parallel on IO coroutines. It
 * fetches the LAD content only when the current site offers home delivery and no delivery address
 * is resolved. Each fetch wraps an Rx subscription, added to the caller's CompositeDisposable, as
 * a suspending call, and items that pass the filters are sorted into pendingContent. Once both
 * calls settle, onAllFinished runs on the main dispatcher and callers drain the queue with
 * nextPendingContent. Display history lives in SharedPreferences as per-popin JSON plus a LAD seen
 * marker.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinEntries
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import com.lanlevio.chronodrive.model.popin.PopinPreference
import com.lanlevio.chronodrive.model.popin.PopinPreferenceData
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class HomepagePopinManager(
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val apiServiceManager: ApiServiceManager,
    private val customerRepository: CustomerRepository,
    private val getCurrentDeliveryInformationUseCase: DeliveryInformationResolver,
    private val settingsRepository: SettingsRepository,
    private val getCurrentSiteContentUseCase: GetCurrentSiteContentUseCase
) : PopinManager {
    companion object {
        private const val KEY_PREF_POPIN_HP = "PREF_POPIN_HP"
        private const val KEY_PREF_POPIN_LAD = "PREF_POPIN_LAD"
        private const val VALUE_LAD_SEEN = "SEEN"
    }

    /**
     * Defers the Lazy.get() call until the first read or write of preferences.
     */
    private val preferencesHolder = lazy { lazyPreferences.get() }
    private val preferences: SharedPreferences
        get() = preferencesHolder.value
    /**
     * In-memory copy of the stored popin history. Once it is set, storage is never reread, so
     * every change must go through this instance and then be saved.
     */
    private var cachedPopinPreferenceData: PopinPreferenceData? = null

    private val tag = HomepagePopinManager::class.java.simpleName

    private val pendingContent = mutableListOf<Any>()

    private val hasDeliveryAddress: Boolean
        get() = getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()?.address != null

    /**
     * Lookup order is the cache, then the stored JSON, then a fresh empty object. Unparseable JSON
     * is treated as missing, and the empty object is cached so that later changes overwrite the
     * bad string on the next save.
     */
    private fun getPopinPreferenceData(): PopinPreferenceData {
        cachedPopinPreferenceData?.let { return it }

        val prefValue = preferences.getString(KEY_PREF_POPIN_HP, null)
        if (prefValue != null) {
            val parsed = runCatching { PopinPreferenceData.fromJson(prefValue) }.getOrNull()
            if (parsed != null) {
                cachedPopinPreferenceData = parsed
                return parsed
            }
        }

        return PopinPreferenceData().also { cachedPopinPreferenceData = it }
    }

    /**
     * With commit = false the edit is applied asynchronously. If nothing is cached yet, an empty
     * history is written.
     */
    private fun savePopinPreferences() {
        val data = cachedPopinPreferenceData ?: PopinPreferenceData()
        preferences.edit(commit = false) {
            putString(KEY_PREF_POPIN_HP, data.toJson())
        }
    }

    private fun setPopinPreferenceData(value: PopinPreferenceData) {
        cachedPopinPreferenceData = value
        savePopinPreferences()
    }

    /**
     * A popin without a uniqueId is never shown, and NONE is mapped to null so it falls to the
     * else branch. For example, a TWO_TIMES_A_DAY popin shown today with count 1 returns true, and
     * with count 2 it returns false. A ONCE_A_WEEK popin shown 3 days ago stays hidden until 7
     * days have passed.
     */
    private fun isPopinDisplayable(cmsPopinContent: CmsPopinContent?): Boolean {
        cmsPopinContent ?: return false

        val popinId = cmsPopinContent.uniqueId() ?: return false
        return when (
            cmsPopinContent.frequency().takeIf { it != DisplayFrequency.NONE }
        ) {
            DisplayFrequency.TWO_TIMES_A_DAY -> {
                val pref = getPopinPreferenceData().getPopinPreference(popinId)
                if (pref == null) {
                    true
                } else {
                    if (DateUtils.isSameDay(pref.displayDate, Date())) {
                        pref.count < 2
                    } else {
                        true
                    }
                }
            }

            DisplayFrequency.ONCE_A_WEEK -> {
                val pref = getPopinPreferenceData().getPopinPreference(popinId)
                if (pref == null) {
                    true
                } else {
                    !DateUtils.isWithinDays(pref.displayDate, 7)
                }
            }

            DisplayFrequency.ALWAYS -> true
            else -> false
        }
    }

    /**
     * A customer eligible for home delivery never sees it. Otherwise it shows until
     * onPopinDisplayed stores a non-empty value under KEY_PREF_POPIN_LAD. With no customer, only
     * that flag counts.
     */
    private fun shouldShowLad(): Boolean {
        val customer = customerRepository.customer
        if (customer != null && customer.isEligibleToHomeDelivery()) return false
        return preferences.getString(KEY_PREF_POPIN_LAD, null).isNullOrEmpty()
    }

    /**
     * Both getPopinPreferenceData calls return the same cached object, so the new or updated
     * record lands in the map that savePopinPreferences writes. Missing records are created with
     * type MERCH before the count is raised for this frequency.
     */
    override fun markPopinShown(cmsPopinContent: CmsPopinContent) {
        val frequency = cmsPopinContent.frequency().takeIf { it != DisplayFrequency.NONE }
        frequency ?: return

        val popinId = cmsPopinContent.uniqueId()
        val pref = getPopinPreferenceData().getPopinPreference(popinId) ?: PopinPreference(popinId, PopinType.MERCH)
        pref.increaseCount(frequency)
        getPopinPreferenceData().popinPreferenceMap[popinId] = pref

        savePopinPreferences()
    }

    /**
     * Clearing first stops items from an earlier run from being shown again. A null site content
     * skips the LAD fetch.
     */
    override fun getHomepagePopins(disposable: CompositeDisposable, onAllFinished: () -> Unit) {
        pendingContent.clear()

        CoroutineScope(Dispatchers.IO).launch {
            val jobs = buildList {
                val siteContent = getCurrentSiteContentUseCase().first()
                val siteHasDelivery = siteContent?.isHomeDeliveryIsAvailable() == true
                if (siteHasDelivery && !hasDeliveryAddress) {
                    CoroutineScope(Dispatchers.IO).async { fetchLadEligibility(disposable) }.also { add(it) }
                }
                CoroutineScope(Dispatchers.IO).async { fetchPopinEligibility(disposable) }.also { add(it) }
            }
            // Neither fetch throws: each resumes with false on error, so one failed request
            // doesn't cancel the other or skip onAllFinished.
            jobs.awaitAll()

            CoroutineScope(Dispatchers.Main).launch {
                onAllFinished()
            }
        }
    }

    /**
     * Results go straight to the caller's callbacks, with no shouldShowLad check and no queueing.
     */
    override fun subscribeLadEligibilityRetry(
        disposable: CompositeDisposable,
        onSuccess: (CmsLadEligibilityWelcomeContent?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        apiServiceManager
            .cmsService
            .getLadEligibilityRetry()
            .subscribe(
                {
                    onSuccess(it.ladEligibilityWelcomeContent())
                },
                {
                    onError(it)
                }
            )
            .addTo(disposable)
    }

    /**
     * Persists an empty history and removes the LAD marker, so all popins become eligible again.
     * The listed settings are re-enabled as well.
     */
    override fun resetPopinState() {
        setPopinPreferenceData(PopinPreferenceData())
        preferences.edit(commit = false) {
            remove(KEY_PREF_POPIN_LAD)
        }

        settingsRepository.enableSettings(
            listOf(
                SettingsTypeEnum.PREF_SHOW_ON_DEMAND_DIALOG,
                SettingsTypeEnum.PREF_SHOW_DLC_J0_DIALOG,
                SettingsTypeEnum.PREF_SHOW_DEPOSIT_DIALOG_LEGACY,
                SettingsTypeEnum.PREF_SHOW_DEPOSIT_POPIN,
                SettingsTypeEnum.PREF_PRIVIDEX_CONSENT_SEEN,
                SettingsTypeEnum.PREF_ACCOUNT_WIDGETS_ONBOARDING,
                SettingsTypeEnum.PREF_ACCOUNT_WITHOUT_KIOSK_PROMOTION
            )
        )
    }

    override fun onPopinDisplayed() {
        preferences.edit(commit = false) {
            putString(KEY_PREF_POPIN_LAD, VALUE_LAD_SEEN)
        }
    }

    /**
     * Returns items in sorted queue order, and null once the queue is empty.
     */
    override fun nextPendingContent(): Any? {
        if (pendingContent.isEmpty()) return null
        return pendingContent.removeAt(0)
    }

    /**
     * sortWith on a MutableList is stable, so items of equal rank keep their arrival order.
     */
    private fun enqueueContent(content: Any) {
        pendingContent.add(content)
        if (pendingContent.size > 1) {
            pendingContent.sortWith(PopinContentComparator())
        }
    }

    /**
     * Resumes with true on any success, even when nothing was queued, and with false on error.
     * Content is queued only when it is non-null and shouldShowLad allows it.
     */
    private suspend fun fetchLadEligibility(disposable: CompositeDisposable): Boolean =
        suspendCoroutine { continuation ->
            subscribeLadEligibility(
                disposable,
                onSuccess = { content ->
                    if (content != null && shouldShowLad()) {
                        enqueueContent(content)
                    }
                    continuation.resume(true)
                },
                onError = {
                    continuation.resume(false)
                }
            )
        }

    private suspend fun fetchPopinEligibility(disposable: CompositeDisposable): Boolean =
        suspendCoroutine { continuation ->
            apiServiceManager
                .cmsService
                .getPopin()
                .subscribe(
                    { popinEntries: CmsPopinEntries ->
                        val popinContent = popinEntries.popinContent()
                        // isPopinDisplayable already rejects null, and the explicit null check
                        // lets popinContent be passed as non-null.
                        if (isPopinDisplayable(popinContent) && popinContent != null) {
                            enqueueContent(popinContent)
                        }
                        continuation.resume(true)
                    },
                    {
                        continuation.resume(false)
                    }
                )
                .addTo(disposable)
        }

    /**
     * Adding the subscription to the caller's disposable means disposing it cancels this request.
     */
    private fun subscribeLadEligibility(
        disposable: CompositeDisposable,
        onSuccess: (CmsLadEligibilityWelcomeContent?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        apiServiceManager
            .cmsService
            .getLadEligibilityWelcome()
            .subscribe(
                { onSuccess(it.ladEligibilityWelcomeContent()) },
                { onError(it) }
            )
            .addTo(disposable)
    }

    // LAD eligibility content is shown before CMS popins; anything else sorts first.
    private class PopinContentComparator : Comparator<Any> {
        /**
         * For example, LAD content against a CMS popin gives compareValues(0, 1), a negative
         * value, so the LAD content sorts ahead.
         */
        override fun compare(a: Any, b: Any): Int {
            val rank = { content: Any ->
                when (content) {
                    is CmsLadEligibilityWelcomeContent -> 0
                    is CmsPopinContent -> 1
                    else -> -1
                }
            }
            return compareValues(rank(a), rank(b))
        }
    }

}
