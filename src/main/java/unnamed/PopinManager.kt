package unnamed

import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The homepage's popins: the CMS popin (within its display frequency) and the home-delivery (LAD)
 * welcome, fetched together and handed out one at a time, LAD first.
 */
interface PopinManager {
    fun markPopinShown(cmsPopinContent: CmsPopinContent)

    fun getHomepagePopins(disposable: CompositeDisposable, onAllFinished: () -> Unit)

    fun subscribeLadEligibilityRetry(
        disposable: CompositeDisposable,
        onSuccess: (CmsLadEligibilityWelcomeContent?) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun resetPopinState()

    fun onPopinDisplayed()

    /** The next popin content to show (a [CmsLadEligibilityWelcomeContent] or a [CmsPopinContent]), null when none is left. */
    fun nextPendingContent(): Any?
}
