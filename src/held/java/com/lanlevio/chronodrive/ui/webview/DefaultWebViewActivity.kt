/*
 * Hosts a web page in a WebView and ties it to the native app. onCreate decodes the launch extras,
 * adds shop and delivery-mode query parameters to the url, and calls setupWebView. setupWebView
 * sets the guest and session cookies and loads the page only after they are in place. The page
 * reaches the app through two JavaScript interfaces and switch messages, and the callback
 * overrides mostly pass refreshes to the presenter, or set a pending deeplink, post
 * WebViewClosedEvent and finish. Several callbacks write the shared closeAndReturn flag. onDestroy
 * reads it to choose between telling the presenter to close and wiping all cookies before clearing
 * the presenter.
 */
package com.lanlevio.chronodrive.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import co.reachfive.identity.sdk.core.models.AuthToken
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseWebViewActivity
import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.webview.SwitchMessage
import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent
import com.lanlevio.chronodrive.model.webview.SwitchMessageData
import com.lanlevio.chronodrive.model.webview.SwitchMessageDataForm
import com.lanlevio.chronodrive.model.webview.SwitchMessageGuestInfo
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityWebviewBinding
import unnamed.AppBridge
import unnamed.AppJsInterface
import unnamed.AppUtils
import unnamed.AppsFlyerManager
import unnamed.ApplicationComponent
import unnamed.AuthenticationRepository
import unnamed.ChooseSiteBottomSheet
import unnamed.ChooseSiteListener
import unnamed.CmsManager
import unnamed.ConfigManager
import unnamed.ContactFormBottomSheetFragment
import unnamed.ContactFormDialogFragment
import unnamed.DeeplinkManager
import unnamed.DeeplinkType
import unnamed.DefaultWebViewContract
import unnamed.DefaultWebViewPresenter
import unnamed.DeliveryModeRepository
import unnamed.EventBus
import unnamed.FileSaver
import unnamed.GetCurrentDeliveryInformationUseCase
import unnamed.GetCurrentSiteIdUseCase
import unnamed.Logger
import unnamed.LogoutUseCase
import unnamed.PendingNavigationManager
import unnamed.PianoManager
import unnamed.ProvenanceManager
import unnamed.SnackbarAction
import unnamed.SnackbarManager
import unnamed.SnackbarType
import unnamed.WebViewCallbacks
import unnamed.WebViewClosedEvent
import unnamed.WebViewNavigation
import unnamed.WebViewOrigin
import unnamed.hide
import unnamed.hideIf
import unnamed.postSwitchMessage
import unnamed.setInvisible
import unnamed.setVisibleIf

/**
 * Acts as the view for the DefaultWebViewPresenter built in createPresenter, and as the receiver
 * for web-page callbacks and navigation requests.
 */
class DefaultWebViewActivity : BaseWebViewActivity<ActivityWebviewBinding, DefaultWebViewPresenter>(),
    DefaultWebViewContract, WebViewCallbacks, WebViewNavigation {

    override fun onCreateBinding(layoutInflater: LayoutInflater): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    override fun createPresenter(): DefaultWebViewPresenter = DefaultWebViewPresenter(this)

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var provenanceManager: ProvenanceManager

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    @Inject
    lateinit var cmsManager: CmsManager

    @Inject
    lateinit var pianoManager: PianoManager

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var appsFlyerManager: AppsFlyerManager

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    @Inject
    lateinit var getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase

    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: GetCurrentDeliveryInformationUseCase

    @Inject
    lateinit var pendingNavigationManager: PendingNavigationManager

    override fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Set once from the launch intent in onCreate. setCartPersistent and every later check read
     * it, so nothing may run before that assignment.
     */
    private lateinit var webViewOrigin: WebViewOrigin

    /**
     * Stays true after the first onPageStarted, so consent is injected into the page only once for
     * the life of this activity.
     */
    private var pageStarted = false
    /**
     * Read in onDestroy. When true the presenter is told to close; when false all cookies are
     * removed and the presenter is cleared. Set by the close button, CART_DETAIL back presses,
     * profile, order and store changes, and some navigation buttons. close() resets it to false.
     */
    private var closeAndReturn = false
    /**
     * Holds the base64 payload and file name while the storage permission dialog is showing. The
     * launcher callback replays the download from it.
     */
    private var pendingDownload: Pair<String, String>? = null

    /**
     * Stays null unless a product position was passed. In that case every setResult call sends the
     * position back to the caller.
     */
    private var resultIntent: Intent? = null

    /**
     * Kept so onPause can dismiss the auth sheet opened by showAuthModal.
     */
    private var siteChooser: ChooseSiteBottomSheet? = null

    var product: Product? = null
    /**
     * onCopyCode only acts on this type value. Other types are ignored.
     */
    private val promoCodeType = "PROMO_CODE"

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the activity is started. On a grant it re-runs downloadFile with the saved arguments.
     * On a denial pendingDownload is left as it was.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            pendingDownload?.let { (base64Data, fileName) ->
                downloadFile(base64Data, fileName)
            }
            pendingDownload = null
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The origin travels as an enum ordinal written by newIntent, so the enum order must match
        // on both sides. A missing extra falls back to the first entry, and an out-of-range value
        // throws.
        WebViewOrigin.entries.toTypedArray()
            .get(intent.getIntExtra(EXTRA_WEBVIEW_ORIGIN, 0)).let {
                webViewOrigin = it
            }

        // Must run after webViewOrigin is assigned, because it only acts for CART_DETAIL when the
        // CMS reports cart persistence as enabled.
        setCartPersistent()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            v("")
            u("")
        }

        // Origins that hide the top bar lose the whole app bar. onBackPressed and onWebViewReady
        // read the same shouldHideTopBar flag.
        binding.appBarLayout.hideIf(webViewOrigin.shouldHideTopBar())

        // Starts invisible. The WebView client shows it once the page has history. A tap steps
        // back through the history, or finishes when there is none.
        binding.backLayout.apply {
            setInvisible()
            setOnClickListener {
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        }
        // Marks the close as a return, so onDestroy calls presenter.onClose() instead of wiping
        // cookies.
        binding.closeButton.setOnClickListener {
            closeAndReturn = true
            finish()
        }


        // -1 means no position was supplied. Any position of 0 or more is echoed in a result
        // intent under result code 171.
        val productPosition = intent.getIntExtra(EXTRA_PRODUCT_POSITION, -1)
        if (productPosition > -1) {
            resultIntent = Intent().apply {
                putExtra(EXTRA_PRODUCT_POSITION, productPosition)
            }
            setResult(171, resultIntent)
        }

        // The product is rebuilt from the JSON written by newIntent. onProductUpdated passes it to
        // the presenter.
        product = intent.getStringExtra(EXTRA_PRODUCT)?.let { Product.fromJson(it) }

        // An empty url from the presenter ends the activity at once with a toast. The return skips
        // the WebView setup completely.
        val url = presenter.getWebViewUrl().also {
            if (it.isEmpty()) {
                Toast.makeText(this@DefaultWebViewActivity, "Erreur interne", Toast.LENGTH_SHORT)
                    .show()
                logTag

                finish()
                return
            }

            // Matches "doc.pdf" as well as "doc.pdf?x=1". It tries a PDF viewer first, then a
            // browsable VIEW intent, and finishes either way without loading the WebView.
            if (it.endsWith(".pdf") || it.contains(".pdf?")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(Uri.parse(it), "application/pdf")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(browserIntent)
                }
                finish()
                return
            }
        }

        /**
         * Le site id transmis depuis le détail produit
         */
        val shopIdFromProductDetail = intent.getStringExtra(EXTRA_SITE_ID_FROM_DETAILS)

        /**
         * Le site id réellement utilisé
         */
        val shopId = getCurrentSiteIdUseCase.execute()

        this.url = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("webview", "android")
            .appendQueryParameter("shopId", shopId)
            .appendQueryParameter("siteMode", deliveryModeRepository.getDeliveryMode().type)
            .apply {
                if (shopIdFromProductDetail != null) {
                    appendQueryParameter("shopIdConsult", shopIdFromProductDetail)
                }
            }
            .build()
            .toString()

        logTag
        this.url

        // Must follow the url assignment, because setCookies reads the host from this.url and the
        // page load uses it.
        setupWebView()

        // The check uses the prefix "product-page-P", so any url holding that text is tracked as a
        // product screen. The id may be null when the last path segment does not match the full
        // pattern.
        if (url.contains("product-page-P*".substringBefore("*"))) {
            analyticsManager.trackScreen("fiche produit", extractProductId(url))
            logTag
            extractProductId(url)
        }

        // Shows the offline state over the container even though the page load has already been
        // started.
        if (!AppUtils.isNetworkAvailable(this@DefaultWebViewActivity)) {
            onNoInternet()
        }
    }


    /**
     * Resets closeAndReturn, so a close requested this way always ends with cookies wiped and the
     * presenter cleared in onDestroy.
     */
    override fun close() {
        closeAndReturn = false
        finish()
    }

    /**
     * Unknown view names do nothing, and "contactForm" without form data does nothing.
     */
    override fun openView(view: String, contactForm: SwitchMessageDataForm?) {

        when (view) {
            "authModal" -> showAuthModal()

            "didomiNotice" -> consentManager.showNotice(this)

            "contactForm" -> contactForm?.let(::showContactForm)
        }
    }

    override fun onOrderUpdated() {
        presenter.refreshOrders()
    }

    /**
     * Only the cart detail origin turns persistence on, and only when the CMS says the feature is
     * enabled.
     */
    private fun setCartPersistent() {
        if (webViewOrigin == WebViewOrigin.CART_DETAIL && cmsManager.isCartPersistenceEnabled()) {
            cmsManager.enableCartPersistence()
        }
    }

    override fun onRedirect(
        redirect: String,
        data: String?,
    ) {
        // Every handled redirect finishes the activity, except a "userCart" redirect in
        // CART_DETAIL that can go back in history. Redirects that open a native screen store a
        // pending deeplink and post WebViewClosedEvent before finishing with result code 301.
        // Unknown redirect names are ignored.
        when (redirect) {
            "userCart" -> {
                // The work is posted to the WebView, so the history check and goBack run on the
                // WebView's message queue.
                if (webViewOrigin == WebViewOrigin.CART_DETAIL) {
                    // Otherwise, go to the cart view
                    binding.webView.post {
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack()
                        } else {
                            deeplinkManager.setPendingDeeplink(Deeplink(DeeplinkType.CART))
                            EventBus.post(WebViewClosedEvent())
                            setResult(301, resultIntent)
                            finish()
                        }
                    }

                    return
                }

                // Used when the WebView was not opened from the cart detail: it opens the native
                // cart directly.
                deeplinkManager.setPendingDeeplink(Deeplink(DeeplinkType.CART))
                EventBus.post(WebViewClosedEvent())
                setResult(301, resultIntent)
                finish()
            }

            "home" -> {
                // Home only sets result code 151. No deeplink or event is posted.
                setResult(151, resultIntent)
                finish()
            }

            "category" -> {
                // A missing data value becomes an empty target id. The same holds for "shop"
                // below.
                deeplinkManager.setPendingDeeplink(Deeplink(DeeplinkType.CATEGORY, targetId = data ?: ""))
                EventBus.post(WebViewClosedEvent())
                setResult(301, resultIntent)
                finish()
            }

            "shop" -> {
                deeplinkManager.setPendingDeeplink(Deeplink(DeeplinkType.SHOP, targetId = data ?: ""))
                EventBus.post(WebViewClosedEvent())
                setResult(301, resultIntent)
                finish()
            }

            else -> {}
        }
    }

    override fun onBackPressed() {
        // Setting closeAndReturn here makes a back press in the cart keep the presenter state in
        // onDestroy, even when it only navigates back in history.
        if (webViewOrigin == WebViewOrigin.CART_DETAIL) closeAndReturn = true
        // When the top bar is hidden, back always leaves the activity, even if the page has
        // history.
        if (!webViewOrigin.shouldHideTopBar() && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping the reference means the next auth modal builds a fresh sheet.
        siteChooser?.dismiss()
        siteChooser = null
    }

    override fun onResume() {
        super.onResume()
        // Resuming runs any navigation queued through PendingNavigationManager.
        pendingNavigationManager.processPending(false)
    }

    /**
     * Shown inside the container, anchored to snackbarAnchor.
     */
    override fun onSuccess() {
        SnackbarManager.show(
            this,
            binding.defaultWebviewContainerCl,
            SnackbarType.SUCCESS,
            getString(2132017473),
            anchor = snackbarAnchor,
        )
    }

    override fun onDeletion() {
        // Launched in lifecycleScope, so finish() runs only after logout completes. If the
        // activity is destroyed first, the coroutine is cancelled.
        lifecycleScope.launch {
            logoutUseCase.logout(LogoutReason.AccountDeletion)
            finish()
        }
    }

    override fun onError() {
        // Dispatched to the main thread so the snackbar can be shown whatever thread calls
        // onError. addToCalendar calls it when parsing fails.
        CoroutineScope(Dispatchers.Main).launch {
            SnackbarManager.show(
                this@DefaultWebViewActivity,
                binding.defaultWebviewContainerCl,
                SnackbarType.ALERT,
                getString(2132017472),
                anchor = snackbarAnchor,
            )
        }
    }

    override fun onNoInternet() {
        showNoInternet(binding.defaultWebviewContainerCl)
    }

    /**
     * Refreshes both loyalty and user data, and marks the close as a return.
     */
    override fun onProfileCompleted() {
        closeAndReturn = true
        onLoyaltyUpdated()
        onUserUpdated()
    }

    /**
     * Sets result code 302 but does not finish. The page or the user closes the screen later.
     */
    override fun onOrderChanged() {
        closeAndReturn = true
        setResult(302, resultIntent)
    }

    override fun onUserUpdated() {
        presenter.refreshUser()
    }

    override fun onLoyaltyUpdated() {
        presenter.refreshLoyalty()
    }

    /**
     * Tells the presenter to close right away with false, and marks the eventual destroy as a
     * return.
     */
    override fun onStoreChanged() {
        presenter.onClose(false)
        closeAndReturn = true
    }

    override fun onDeliveryUpdated() {
        presenter.refreshDelivery()
    }

    /**
     * When there is no parent screen, the main screen is started with a cleared task. The store
     * flag is true when delivery information exists. This screen finishes in both cases.
     */
    override fun onNavigateHome() {
        if (!presenter.hasParentScreen()) {
            navigateToMain(
                hasStoreSelected = getCurrentDeliveryInformationUseCase.execute() != null,
                clearTask = true
            )
        }
        finish()
    }

    // Switch message methods :
    override fun onWebViewReady() {
        try {
            // Guest info (cart id, site mode, shop id) is sent only when the user is logged out.
            // For a logged-in user it is null.
            val user = if (!isLoggedIn()) {
                SwitchMessageGuestInfo(
                    id = cartManager.getCartId(),
                    siteMode = deliveryModeRepository.getDeliveryMode().type,
                    shopId = getCurrentSiteIdUseCase.execute())

            } else null
            // With no stored token, both token fields in the init message are null.
            val token = getAuthToken()

            // Builds the "webview.init" message: tokens, visitor id, cart persistence, provenance,
            // a fixed "ANDROID" source, and whether the top bar is hidden, so the page can adapt
            // its own header.
            val message = SwitchMessage(
                "webview.init",
                SwitchMessageData(
                    token = token?.idToken,
                    xChronoToken = token?.accessToken,
                    fcmToken = pianoManager.getVisitorId(),
                    isCartPersistent = cmsManager.isCartPersistent(),
                    user = user,
                    provenance = provenanceManager.getProvenance(this),
                    source = "ANDROID",
                    hiddenTopBar = webViewOrigin.shouldHideTopBar(),
                )
            ).toJson()

            binding.webView.postSwitchMessage(message)
        } catch (e: Exception) {
            Logger.getInstance().logException(e)
        }
    }

    override fun onRefreshSessionError() {
        lifecycleScope.launch {
            logoutUseCase.logout(LogoutReason.WebviewRefreshSessionFailed)
            setResult(RESULT_CANCELED)
            finishAffinity()
        }
    }

    override fun onAccountUpdated() {
        presenter.refreshAccount()
    }

    override fun onNavigationButton(origin: String?) {

        // A request from a different origin is ignored unless it is a close button. A back button
        // from such an origin only steps back in history when possible.
        if (webViewOrigin.origin != origin && !SwitchMessage.isCloseButton(origin)) {
            if (SwitchMessage.isBackButton(origin)) binding.webView.post { if (binding.webView.canGoBack()) binding.webView.goBack() }
            return
        }

        // Cart and product page origins close as a return. Other origins wipe cookies on destroy.
        if (webViewOrigin in listOf(
                WebViewOrigin.CART_DETAIL,
                WebViewOrigin.PRODUCT_PAGE
            )
        ) closeAndReturn = true

        finish()
    }

    override fun refreshSession() {
        try {
            val token = getAuthToken()
            // msg is null exactly when the token is null, so the null branch below covers a
            // missing session.
            val msg = token?.let {
                SwitchMessage(
                    type = "auth.refreshSession",
                    data = SwitchMessageData(
                        token = it.idToken,
                        xChronoToken = it.accessToken
                    )
                )
            }?.toJson()

            // Without a token, no message reaches the page. Only an exception is logged.
            if (token == null || msg == null) {
                Logger.getInstance()
                    .logException(Exception("error when creating SwitchMessage (user token null)"))
            } else {
                // setCookies works asynchronously with an empty callback. The refresh message is
                // posted at once and does not wait for the cookies to be written.
                setCookies {}
                binding.webView.postSwitchMessage(msg)
            }
        } catch (e: Exception) {
            Logger.getInstance().logException(e)
        }
    }

    override fun addToCalendar(event: SwitchMessageCalendarEvent?) {
        // Expects a millisecond fraction and a zone offset such as Z or +02.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")
        try {
            // A null event or null date makes parse throw. The catch below turns that into the
            // error snackbar instead of a calendar intent.
            val beginTime = ZonedDateTime.parse(event?.startsAt, formatter)
            val endTime = ZonedDateTime.parse(event?.endsAt, formatter)
            val intent =
                Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.toInstant().toEpochMilli())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.toInstant().toEpochMilli())
                    .putExtra(CalendarContract.Events.TITLE, event?.name ?: "")
                    .putExtra(CalendarContract.Events.DESCRIPTION, event?.details)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, event?.location)
                    .putExtra(
                        CalendarContract.Events.AVAILABILITY,
                        CalendarContract.Events.AVAILABILITY_BUSY
                    )
            startActivity(intent)
        } catch (e: Exception) {
            logTag
            e.toString()
            // Every failure is surfaced the same way, including the case where no calendar app
            // handles ACTION_INSERT.
            onError()
        }
    }

    override fun onProductUpdated() {
        logTag
        presenter.refreshProduct(product)
    }

    override fun downloadFile(base64Data: String, fileName: String) {

        // Only below Android 10 (API 29) is write permission needed. Without it, the request is
        // parked and the permission launcher replays this call after a grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !AppUtils.hasStoragePermission(this)) {
            pendingDownload = Pair(base64Data, fileName)
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }

        // A null uri means the save failed, and only the error snackbar is shown.
        val uri = FileSaver.saveBase64(this, base64Data, fileName)
        if (uri != null) {
            SnackbarManager.showWithAction(
                this,
                binding.root,
                getString(R.string.downloadPDF_success),
                true,
                getString(R.string.downloadPDF_open),
                object : SnackbarAction {
                    override fun onClick() {
                        FileSaver.open(this@DefaultWebViewActivity, uri)
                    }
                },
            )
        } else {
            SnackbarManager.showError(this, binding.root, getString(R.string.downloadPDF_error))
        }
    }

    override fun onCopyCode(type: String, code: String?) {
        // A null code copies an empty string.
        if (type == promoCodeType) {
            AppUtils.copyToClipboard(
                this,
                "promoCode",
                code ?: "",
                true
            )
            // A zero delay still queues the snackbar behind the current work instead of showing it
            // inline.
            AppUtils.postDelayed({
                SnackbarManager.show(
                    this,
                    binding.root,
                    SnackbarType.SUCCESS,
                    getString(2132018815),
                    anchor = snackbarAnchor,
                )
            }, 0L)
        }
    }

    /**
     * Runs once from onCreate, after the url has been decorated. The page load is the last step,
     * deferred until the cookies are set.
     */
    private fun setupWebView() = with(binding) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Handles page lifecycle, HTTP errors and url interception for this WebView.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                logTag

                val cookieManager = CookieManager.getInstance()
                cookieManager.getCookie(url)

                url?.let {
                    // Urls holding "#updatename" or "#reloadtoken" skip every reload. Otherwise
                    // the first fragment found picks the reload. For example,
                    // ".../page#reloadCart" calls reloadCart, and "#reloadOrder" calls nothing.
                    // The Ole check needs the doubled "##".
                    if (!url.contains("#updatename")) {
                        if (!url.contains("#reloadtoken")) {
                            if (url.contains("##reloadOle")) {
                                presenter.reloadOle()
                            } else if (url.contains("#reloadCart")) {
                                presenter.reloadCart()
                            } else if (url.contains("#reloadOrder")) {
                                // Nothing to reload for orders
                            } else if (url.contains("#reloadFav")) {
                                presenter.reloadFavorites()
                            }
                        }
                    }
                }

                // The back control follows the WebView history after each page load.
                binding.backLayout.setVisibleIf(view?.canGoBack() == true)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The flag is set before injecting, so later navigations do not inject consent
                // again.
                if (view != null && !pageStarted) {
                    pageStarted = true
                    consentManager.injectConsent(view)
                }

                binding.backLayout.setVisibleIf(view?.canGoBack() == true)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // A 503 hides the app bar and clears the cache, including disk files. Other
                // statuses fall through to the default handling.
                when (errorResponse?.statusCode) {
                    503 -> {
                        binding.appBarLayout.hide()
                        binding.webView.clearCache(true)
                    }

                    else -> super.onReceivedHttpError(view, request, errorResponse)
                }
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                handler?.proceed("<HTTP_AUTH_USER>", "<HTTP_AUTH_PASSWORD>")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true keeps the WebView from loading the url. Only the four schemes or
                // patterns below are intercepted.
                request?.url?.let { uri ->
                    val urlString = uri.toString()
                    logTag
                    when {
                        (urlString.startsWith("mailto:")) -> {
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                            return true
                        }

                        (urlString.startsWith("tel:")) -> {
                            // Opens the dialer with the number filled in. Nothing is dialled
                            // automatically.
                            val intent = Intent(Intent.ACTION_DIAL, request.url)
                            startActivity(intent)
                            return true
                        }

                        (urlString.endsWith(".pdf")) -> {
                            val browserIntent =
                                Intent(Intent.ACTION_VIEW, uri).apply {
                                    addCategory(Intent.CATEGORY_BROWSABLE)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            startActivity(browserIntent)
                            return true
                        }

                        // Only urls that start with a DeeplinkType value are handled. If none
                        // matches, the request falls through to the default handling below.
                        urlString.contains("chronodrive://") -> {
                            // The first matching type wins, so a value that is a prefix of another
                            // must come later in the enum. The target id is the url with that
                            // value removed, then passed through cleanDeeplinkValue.
                            DeeplinkType.entries
                                .firstOrNull { urlString.startsWith(it.value) }
                                ?.let { deeplinkType ->
                                    deeplinkManager.setPendingDeeplink(
                                        Deeplink(
                                            deeplinkType,
                                            targetId = AppUtils.cleanDeeplinkValue(
                                                urlString.replace(
                                                    deeplinkType.value,
                                                    ""
                                                )
                                            )
                                        )
                                    )
                                    EventBus.post(WebViewClosedEvent())
                                    finish()
                                    return true
                                }
                        }
                    }
                }
                // Returns the framework default for every url not intercepted above.
                return super.shouldOverrideUrlLoading(view, request)

            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            // Returning true marks every console message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                logTag
                consoleMessage?.message()

                return true
            }


            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The loader shows while progress is below 100. At 100 the back control is
                // refreshed as well.
                loaderComponent.setVisibleIf(newProgress < 100)
                if (newProgress >= 100) {
                    binding.backLayout.setVisibleIf(webView.canGoBack())
                }
            }

        }

        // Exposes the AppsFlyer-backed interface under its own name, and this activity as
        // "AppBridge", to page scripts.
        webView.addJavascriptInterface(
            AppJsInterface(this@DefaultWebViewActivity.appsFlyerManager), AppJsInterface.interfaceName()
        )

        webView.addJavascriptInterface(AppBridge(this@DefaultWebViewActivity), "AppBridge")

        analyticsManager.attachWebView(binding.webView, this@DefaultWebViewActivity)

        // The page is loaded only from the cookie callback, so the first request already carries
        // the guest or session cookie.
        setCookies {
            webView.loadUrl(this@DefaultWebViewActivity.url)
        }

    }

    // Reads the numeric id from the last non-empty path segment of a product page url
    private fun extractProductId(url: String): String? {
        val lastSegment = Uri.parse(url).pathSegments.lastOrNull { it.isNotEmpty() } ?: return null
        val segment = lastSegment.substringBefore('?').substringBefore('#')
        // For example, the segment "product-page-P12345" gives "12345". "product-page-Pabc" gives
        // null, because the pattern only accepts digits and the match ignores case.
        val pattern = "product-page-P*".replace("*", "(\\d+)")
        return Regex("^$pattern$", RegexOption.IGNORE_CASE).find(segment)?.groupValues?.get(1)
    }

    private fun showContactForm(form: SwitchMessageDataForm) {
        // Tablets get a dialog and phones get a bottom sheet. Both are built from the same form
        // data.
        if (isTablet()) {
            ContactFormDialogFragment
                .newInstance(this, form)
                .show(
                    this.supportFragmentManager,
                    ContactFormDialogFragment.fragmentTag()
                )
        } else {
            ContactFormBottomSheetFragment
                .newInstance(this, form)
                .show(
                    this.supportFragmentManager,
                    ContactFormBottomSheetFragment.fragmentTag()
                )
        }
    }

    private fun showAuthModal() {
        // After login or sign-up, the pending navigation queue is run with its default argument.
        // Dismissing the sheet does nothing.
        siteChooser = ChooseSiteBottomSheet.show(
            this.supportFragmentManager,
            object : ChooseSiteListener {
                override fun onConnected() {
                    onLoginSuccess()
                    pendingNavigationManager.processPending()
                }

                override fun onAccountCreated() {
                    onRegisterSuccess()
                    pendingNavigationManager.processPending()
                }

                override fun onDismiss() {}
            }
        )
    }

    override fun onDestroy() {
        // The presenter is marked as retained before the base class tears down, so the branch
        // below still works with it.
        super.setRetainPresenter(true)
        super.onDestroy()

        when {
            // A return close keeps cookies and calls onClose(). Every other close removes all
            // WebView cookies and clears the presenter.
            closeAndReturn -> {
                binding.loaderComponent.hide()
                presenter.onClose()
            }

            else -> {
                // Remove all cookies
                CookieManager.getInstance().removeAllCookies { }
                presenter.clear()
            }
        }
    }

    // Sets the guest cookie, then the session cookie, then runs the callback
    private fun setCookies(function: () -> Unit) {
        logTag
        // The guest cookie is always handled first. The session step runs inside its callback, so
        // the caller's function runs once, after both steps.
        setGuestCookie {
            val token = getAuthToken()

            // With no token or no url host, the function runs at once and no session cookie is
            // written.
            if (token == null) function()
            else {
                // Check domain url
                val domain = Uri.parse(url).host
                if (domain == null) function()
                else {
                    // create chronosession token
                    val chronoSession =
                        "chronosession=${token.idToken}; " + "Max-Age=${token.expiresIn}; " + "Path=/; HttpOnly; SameSite=Strict; Secure;"

                    logTag
                    CookieManager.getInstance()
                        .setCookie("https://$domain", chronoSession) {
                            logTag
                            function()
                        }
                }
            }
        }
    }

    private fun setGuestCookie(function: () -> Unit) {
        logTag
        // Logged-in users skip the guest cookie completely.
        if (isLoggedIn()) function()
        else {
            val cartId = cartManager.getCartId()
            // Check domain url
            val domain = Uri.parse(url).host
            if (domain == null) function()
            else {
                // The value is a JSON object holding the cart id, for example
                // chronoguest={"cartId":"abc"}. It uses Lax same-site rules, while the session
                // cookie uses Strict.
                val chronoGuest =
                    "chronoguest=${
                        JSONObject().put("cartId", cartId).toString()
                    }; " + "Path=/; HttpOnly; SameSite=Lax; Secure;"

                logTag

                CookieManager.getInstance()
                    .setCookie("https://$domain", chronoGuest) {
                        logTag
                        function()
                    }
            }
        }
    }

    /**
     * Every token read in this activity goes through here: init, refresh and cookies.
     */
    private fun getAuthToken(): AuthToken? {
        return authenticationRepository.getAuthToken()
    }

    companion object {
        /**
         * Intent keys shared by newIntent and onCreate.
         */
        const val EXTRA_PRODUCT_POSITION = "EXTRA_PRODUCT_POSITION"
        const val EXTRA_WEBVIEW_ORIGIN = "EXTRA_WEBVIEW_ORIGIN"
        const val EXTRA_PRODUCT = "EXTRA_PRODUCT"
        const val EXTRA_SITE_ID_FROM_DETAILS = "EXTRA_SITE_ID_FROM_DETAILS"

        /**
         * Builds the launch intent. Only the origin is always written, as an ordinal that onCreate
         * indexes back into WebViewOrigin. Position, product and site id are added only when
         * non-null, which leaves onCreate to use its defaults.
         */
        fun newIntent(
            activity: Activity,
            url: String,
            title: String = "",
            fromDeeplink: Boolean = false,
            webViewOrigin: WebViewOrigin = WebViewOrigin.NONE,
            productPosition: Int? = null,
            product: Product? = null,
            siteIdFromDetails: String? = null,
        ): Intent {
            val intent = Intent(activity, DefaultWebViewActivity::class.java)
            intent.putExtra("EXTRA_WEBVIEW_URL", url)
            intent.putExtra("EXTRA_WEBVIEW_TITLE", title)
            intent.putExtra("EXTRA_FROM_DEEPLINK", fromDeeplink)
            // The ordinal ties the intent to the current enum order, so reordering WebViewOrigin
            // changes which origin onCreate decodes.
            intent.putExtra(EXTRA_WEBVIEW_ORIGIN, webViewOrigin.ordinal)
            if (productPosition != null) {
                intent.putExtra(EXTRA_PRODUCT_POSITION, productPosition)
            }
            if (product != null) {
                intent.putExtra(EXTRA_PRODUCT, product.toJson())
            }
            if (siteIdFromDetails != null) {
                intent.putExtra(EXTRA_SITE_ID_FROM_DETAILS, siteIdFromDetails)
            }
            return intent
        }
    }
}
