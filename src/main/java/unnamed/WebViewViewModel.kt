/*
 * Backs a screen hosting a WebView and answers the messages its page sends through
 * SwitchJavascriptInterface. initialize reads the origin, product and URL from the
 * SavedStateHandle, sets the cart and session cookies for the URL's host and publishes the final
 * URL in parametersFlow. Page callbacks then either flip flags inside WebViewUiState.Content,
 * replace the whole UI state with a navigation request, or launch repository reloads in
 * viewModelScope. Replies to the page go out as a JSON bridgeMessage in the UI state, which the
 * host clears with clearPendingMessage after use.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.reachfive.identity.sdk.core.models.AuthToken
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanlevio.chronodrive.compose.ui.webview.models.PdfData
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewParameters
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewUiState
import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.token.RefreshTokenResult
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.webview.SwitchMessage
import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent
import com.lanlevio.chronodrive.model.webview.SwitchMessageData
import com.lanlevio.chronodrive.model.webview.SwitchMessageDataForm
import com.lanlevio.chronodrive.model.webview.SwitchMessageGuestInfo
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URI
import java.net.URISyntaxException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import com.lanlevio.chronodrive.R
import org.json.JSONObject

/**
 * Every flag setter below changes the UI state only while it is WebViewUiState.Content. Once a
 * request state such as CloseRequested, HomePageRequested, DeeplinkRequested, PdfContent or
 * NavigateToAddressEligibilityRequested replaces it, those setters leave the state unchanged, and
 * so does setPendingMessage.
 */
class WebViewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val appsFlyerManager: AppsFlyerManager,
    private val didomiManager: ConsentManager,
    private val deeplinkManager: DeeplinkManager,
    private val applicationContext: Context,
    private val cartRepository: CartRepository,
    private val cmsManager: CmsMessageProvider,
    private val currentSiteRepository: CurrentSiteRepository,
    private val loyaltyManager: LoyaltyRepository,
    private val favoriteManager: FavoriteProductsRepository,
    private val configurationManager: ConfigurationManager,
    private val orderManager: OrderManager,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val shoppingListManager: ShoppingListManager,
    private val authenticationRepository: AuthenticationRepository,
    private val customerRepository: CustomerRepository,
    private val homeDeliverySlotRepository: HomeDeliverySlotRepository,
    private val trackingManager: AnalyticsTracker,
    private val snackManager: SnackManager,
    private val settingsRepository: SettingsRepository,
    private val pianoManager: PianoManager,
    private val provenanceManager: ProvenanceManager,
    private val logoutUseCase: LogoutUseCase,
    private val getCurrentDeliveryInformationUseCase: DeliveryInformationResolver,
) : BaseViewModel(), SwitchJavascriptInterface {

    /*================================================================
        États mutables internes
    ================================================================*/
    private val uiStateFlow = MutableStateFlow<WebViewUiState>(WebViewUiState.Content())
    /**
     * Holds the screen's parameters rather than its events: the raw and final URL, site id, top
     * bar visibility, contact form, product and PDF payload. They change independently of
     * uiStateFlow.
     */
    private val parametersFlow = MutableStateFlow(WebViewParameters())

    /** État de l'interface utilisateur de la web view */
    val uiState: StateFlow<WebViewUiState> = uiStateFlow.asStateFlow()
    /**
     * Built from uiStateFlow and parametersFlow in that order and exposed through getAllStates, so
     * a consumer can observe both flows as one list.
     */
    private val allStatesFlow: StateFlow<List<Any>> = StateFlowBuilder()
        .withStateFlow(uiStateFlow)
        .withStateFlow(parametersFlow)
        .getStateFlow()

    /*================================================================
        Données internes
    ================================================================*/
    private var currentOrigin: WebViewOrigin = WebViewOrigin.NONE
    /**
     * Set in initialize when the URL equals the configured LAD endpoint. While true,
     * onShowDeliveryEligibility does nothing. It stays false for PDF URLs and for an empty URL.
     */
    private var isLadUrl: Boolean = false
    /**
     * Read once in initialize from settings and passed as isTemporaryMessageEnabled to the snacks
     * built here. The snack in onCalendarAdd does not pass it.
     */
    private var accessibilityToastDisabled: Boolean = false

    /*================================================================
        MÉTHODES OBLIGATOIRES
    ================================================================*/
    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    init {
        injectApplicationComponent()
        // Runs once per ViewModel instance, right after injectApplicationComponent, so the WebView
        // state is prepared before any UI collects uiState.
        initialize()
    }

    /*================================================================
        MÉTHODES DE MISE À JOUR DES STATES if needed
    ================================================================*/
    /**
     * Change l'URL de la web view lors de l'ouverture
     * et pour sa sauvegarde
     */
    private fun setWebViewUrl(url: String) {
        // Keeps the raw URL from the saved state. loadUrl stores the decorated finalUrl
        // separately.
        parametersFlow.update { it.copy(url = url) }
    }

    /**
     * Change l'URL de la web view pour l'affichage
     */
    fun loadUrl(url: String) {
        // Cookies are written for the host before the decorated URL is published. A URL without a
        // host, such as a relative one, gets no cookies.
        url.toUri().host?.let { reloadCookies(it) }

        val finalUrl = buildWebViewUrl(url)
        // siteId is stored with finalUrl, and the same site id is also appended to finalUrl as
        // shopId.
        parametersFlow.update { it.copy(finalUrl = finalUrl, siteId = currentSiteRepository.getCurrentSiteId2()) }
    }

    /**
     * Change l'état de l'affichage du Didomi
     */
    fun setShowDidomi(show: Boolean) {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(shouldShowDidomiDetails = show)
                else -> it
            }
        }
    }

    /**
     * Change l'état de l'affichage du formulaire de contact
     */
    fun setShowContactForm(show: Boolean, contactForm: SwitchMessageDataForm? = null) {
        // Only the shouldShowContactForm flag is guarded by the Content state. The parametersFlow
        // update below always runs.
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(shouldShowContactForm = show)
                else -> it
            }
        }

        // A chaque ouverture du form de contact il faut mettre a jour la contactForm
        parametersFlow.update { it.copy(shouldHideTopBar = show, contactForm = contactForm) }
    }

    /**
     * Change l'état de l'affichage de la page de connexion
     */
    fun setShowLoginToShop(show: Boolean) {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(shouldShowLoginToShop = show)
                else -> it
            }
        }
    }

    /**
     * Change l'état de l'affichage de la top bar
     */
    fun setHideTopBar(hide: Boolean) {
        parametersFlow.update { it.copy(shouldHideTopBar = hide) }
    }

    /**
     * Change l'état de la popup du calendrier
     */
    fun setCalendarEvent(event: SwitchMessageCalendarEvent) {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(onCalendarRequested = event)
                else -> it
            }
        }
    }

    /**
     * Met à jour le produit favori
     */
    fun setProduct(product: Product) {
        parametersFlow.update { it.copy(product = product) }
    }

    /**
     * Affiche le PDF
     */
    fun showPdf(pdfData: PdfData?) {
        // onPdfDownloadRequested is a one-shot signal that resetContentFlags sets back to null.
        // pdfData is stored even when the UI state is not Content.
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(onPdfDownloadRequested = Unit)
                else -> it
            }
        }
        
        parametersFlow.update { it.copy(pdfData = pdfData) }
    }

    /**
     * Demande de navigation de retour
     */
    fun requestNavigateBack() {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(onBackRequested = Unit)
                else -> it
            }
        }
    }

    /**
     * Mise à jour du message pending
     */
    fun setPendingMessage(message: String? = null) {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(bridgeMessage = message)
                else -> it
            }
        }
    }

    /*================================================================
        AUTRES MÉTHODES
    ================================================================*/
    override fun onInit() {
        // Any exception while building the message is logged and reported to Crashlytics, and the
        // page receives no init message in that case.
        try {
            Logger.info("SwitchJavascriptInterface Message received: onInit")

            // Guest info
            val guestInfo = if (!isLoggedIn()) {
                // Guest details go to the page only when nobody is logged in. A logged-in user
                // sends a null guest and relies on the tokens instead.
                SwitchMessageGuestInfo(
                    cartId = cartRepository.id(),
                    mode = deliveryModeRepository.deliveryMode.type,
                    siteId = currentSiteRepository.getCurrentSiteId2(),
                )
            } else {
                null
            }

            // Data to send
            val token = getAuthToken()
            // token may be null, in which case both token fields are sent as null.
            // showNavigationBar is the inverse of the origin's top bar rule.
            val data = SwitchMessageData(
                accessToken = token?.accessToken,
                idToken = token?.idToken,
                visitorId = pianoManager.getVisitorId(),
                hasStories = cmsManager.hasStories(),
                guest = guestInfo,
                clientOrigin = provenanceManager.getProvenance(applicationContext),
                deviceType = "ANDROID",
                showNavigationBar = !currentOrigin.shouldHideTopBar(),
            )

            val message = SwitchMessage(name = "webview.init", data = data)

            // Update the view model state
            setPendingMessage(message.toJson())
        } catch (e: Exception) {
            Logger.error(e, "Error to send init message to the webview")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onClose(origin: String) {
        Logger.info("SwitchJavascriptInterface Message received: onClose with origin $origin")
        // Closes when the origin reported by the page matches the one this screen was opened with,
        // or when it is the close button. A back-button origin only requests back navigation, and
        // any other origin is ignored.
        if (currentOrigin.origin == origin || SwitchMessage.isCloseButton(origin)) {
            uiStateFlow.value =
                WebViewUiState.CloseRequested
        } else if (SwitchMessage.isBackButton(origin)) {
            requestNavigateBack()
        }
    }

    override fun onCopyCode(type: String, code: String?) {
        Logger.info("SwitchJavascriptInterface Message received: onCopyCode with type: $type, code: $code")
        // Only the PROMO_CODE type is handled. A null code copies an empty string.
        if (type == "PROMO_CODE") {
            val copied = Utils.copyToClipboard(applicationContext, "promoCode", code ?: "", true)
            // The success snack is posted with zero delay, and only after a successful copy when
            // Utils.isAtLeastTiramisuCompat returns false.
            if (copied && !Utils.isAtLeastTiramisuCompat()) {
                Utils.runDelayed({
                    showSuccessMessage(R.string.promo_code_snack_copied)
                }, 0)
            }
        }
    }

    override fun onRedirect(redirect: String, data: String?) {
        Logger.info("SwitchJavascriptInterface Message received: onRedirect with redirect: $redirect, data: $data")
        // Redirect values other than home, shop, category and userCart are ignored.
        when (redirect) {
            "home" -> {
                uiStateFlow.value =
                    WebViewUiState.HomePageRequested
            }

            "shop" -> {
                // params takes the query part of data. For example, data "/shop/fruits?sort=price"
                // gives params "sort=price", a malformed URI gives null, and null data gives data
                // "" with null params.
                openDeeplink(
                    Deeplink(
                        deeplinkEnum = DeepLinkDestination.SHOP,
                        data = data.orEmpty(),
                        params = data?.let { try { URI(it).query } catch (e: URISyntaxException) { null } }
                    )
                )
            }

            "category" -> {
                openDeeplink(
                    Deeplink(
                        deeplinkEnum = DeepLinkDestination.CATEGORY,
                        data = data.orEmpty(),
                        params = data?.let { try { URI(it).query } catch (e: URISyntaxException) { null } }
                    )
                )
            }

            "userCart" -> {
                // When the WebView was opened from the cart detail, that cart screen is already
                // behind it, so the view navigates back instead of opening another cart.
                if (currentOrigin == WebViewOrigin.CART_DETAIL) {
                    requestNavigateBack()
                } else {
                    openDeeplink(Deeplink(DeepLinkDestination.CART))
                }
            }
        }
    }

    override fun onReloadDeliveryBooking() {
        Logger.info("SwitchJavascriptInterface Message received: onReloadDeliveryBooking")
        reloadDeliveryBooking()
    }

    override fun onFavoritesReload() {
        Logger.info("SwitchJavascriptInterface Message received: onFavoritesReload")
        // Does nothing when no product was passed in through the saved state.
        parametersFlow.value.product?.toggleIsFavorite()
    }

    override fun onRefreshSession() {
        Logger.info("SwitchJavascriptInterface Message received: onRefreshSession")
        refreshSession()
    }

    override fun onCartReload() {
        Logger.info("SwitchJavascriptInterface Message received: onCartReload")
        catchCart()
    }

    override fun onListsReload() {
        Logger.info("SwitchJavascriptInterface Message received: onListsReload")
        reloadLists()
    }
    
    override fun onCalendarAdd(event: SwitchMessageCalendarEvent?) {
        Logger.info("SwitchJavascriptInterface Message received: onCalendarAdd with $event")
        // A null event is ignored. Both dates must parse as ISO date-times; the parsed values are
        // only a validity check, and a failure shows an alert snack instead of the calendar popup.
        event?.let {
            try {
                // Vérifier si l'evenement est valide
                val formatter = DateTimeFormatter.ISO_DATE_TIME
                val startsAt = ZonedDateTime.parse(it.startsAt, formatter)
                val endsAt = ZonedDateTime.parse(it.endsAt, formatter)

                // Poster l'evenement
                setCalendarEvent(it)
            } catch (e: Exception) {
                Logger.error(e, "Failed to add calendar event")
                snackManager.show(
                    Snack(
                        snackEnum = SnackType.ALERT,
                        message = applicationContext.getString(R.string.general_error_message)
                    )
                )
            }
        }
    }

    override fun onCustomerReload() {
        Logger.info("SwitchJavascriptInterface Message received: onCustomerReload")
        reloadCustomer()
    }

    override fun onOrdersReload() {
        Logger.info("SwitchJavascriptInterface Message received: onOrdersReload")
        reloadOrders()
    }

    override fun onCheckoutDone() {
        Logger.info("SwitchJavascriptInterface Message received: onCheckoutDone")
        // Each reload launches its own coroutine, so this call order does not fix the order in
        // which they complete. The delivery booking reload only runs in home delivery mode.
        reloadOrders()
        catchCart()
        reloadDeliveryBooking()
    }

    override fun onCartEmpty() {
        Logger.info("SwitchJavascriptInterface Message received: onCartEmpty")
        setCloseRequest()
    }

    override fun onDeletion() {
        Logger.info("SwitchJavascriptInterface Message received: onDeletion")
        // The close request is set only after logout returns, inside the same coroutine.
        viewModelScope.launch {
            logoutUseCase.logout(LogoutReason.AccountDeletion)
            setCloseRequest()
        }
    }

    override fun onOpenView(view: String, contactForm: SwitchMessageDataForm?) {
        Logger.info("SwitchJavascriptInterface Message received: onOpenView with $view, contactForm: $contactForm")
        // Any other view name is ignored.
        if (view == "authModal") {
            setShowLoginToShop(true)
        } else if (view == "didomiNotice") {
            setShowDidomi(true)
        } else if (view == "contactForm") {
            setShowContactForm(true, contactForm)
        }
    }

    override fun onPdfData(base64Data: String, fileName: String) {
        Logger.info("SwitchJavascriptInterface Message received: onPdfData")
        showPdf(PdfData(base64Data, fileName))
    }

    override fun onShowDeliveryEligibility() {
        Logger.info("SwitchJavascriptInterface Message received: onShowDeliveryEligibility")
        // isAddressSet is true when the resolver returns any delivery information. Setting this
        // request state replaces the Content state.
        if (!isLadUrl) {
            val isAddressSet = getCurrentDeliveryInformationUseCase.resolveDeliveryInformation() != null
            uiStateFlow.value = WebViewUiState.NavigateToAddressEligibilityRequested(isAddressSet)
        }
    }

    /**
     * Met à jour les données de la web view lors de l'initialisation
     */
    private fun initialize() {
        // Récupérer la source de la page
        currentOrigin = WebViewOrigin.entries.find { it.origin == savedStateHandle.get<String>("webview_origin") } ?: WebViewOrigin.NONE

        // Si c'est le détail du panier on réinitialise le cms
        reloadCmsIfNeeded()

        // Update hide top bar
        setHideTopBar(hide = currentOrigin.shouldHideTopBar())

        // Récupérer et mettre à jour le produit
        savedStateHandle.get<String>("product")?.let { product ->
            Product.fromJson(product)?.let { setProduct(it) }
        }

        // Récupérer si la désactivation des toasts est activée
        accessibilityToastDisabled =
            settingsRepository.isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)

        // Récupérer et mettre à jour l'url de la web view
        val url = savedStateHandle.get<String>("webview_url") ?: ""
        // An empty URL shows an alert and closes the screen, returning before any cookie, URL or
        // LAD state is set.
        if (url.isEmpty()) {
            snackManager.show(
                Snack(
                    snackEnum = SnackType.ALERT,
                    message = applicationContext.getString(R.string.general_error_message),
                    isTemporaryMessageEnabled = accessibilityToastDisabled
                )
            )
            uiStateFlow.value =
                WebViewUiState.CloseRequested
            return
        }
        setWebViewUrl(url)

        // Vérifier si on charge un PDF ou une URL standard
        if (url.endsWith(".pdf") || url.contains(".pdf?")) {
            // Pour les PDFs, on n'appelle pas loadUrl(), seul l'état PdfContent est défini
            uiStateFlow.value =
                WebViewUiState.PdfContent
        } else {
            loadUrl(url)

            // Ajout des params pour le tracking des pages produit
            if (url.contains("product-page-P*".substringBefore("*"))) {
                trackingManager.trackScreen("fiche produit", extractProductId(url))
            }

            // Désactiver la demande d'éligibilité si c'est le lad qui est chargé (url config)
            isLadUrl =
                url == configurationManager.getEndpointUrl(ConfigurationEndpointType.LAD)
        }
    }

    /**
     * Ajoute les paramètres de la web view à l'URL
     */
    private fun buildWebViewUrl(baseUrl: String): String {
        return baseUrl
            .toUri()
            .buildUpon()
            .appendQueryParameter("webview", "android")
            .appendQueryParameter("shopId", currentSiteRepository.getCurrentSiteId2())
            .appendQueryParameter("siteMode", deliveryModeRepository.deliveryMode.type)
            .build().toString()
    }

    /**
     * Attache une WebView au gestionnaire Didomi
     * @param webview WebView à attacher
     */
    fun attachWebView(webview: WebView) {
        didomiManager.injectWebViewScript(webview)
    }

    /**
     * Ouvre un lien profond (ou une url du provider Web) dans l'application native
     * @param deeplink lien profond à naviguer
     */
    fun openDeeplink(deeplink: Deeplink) {
        // The deeplink is handed off first. The UI state is then replaced, so later Content flag
        // updates have no effect.
        deeplinkManager.handleDeeplink(deeplink)
        uiStateFlow.value =
            WebViewUiState.DeeplinkRequested()
    }

    /**
     * Recharge les données du panier
     */
    fun catchCart() {
        viewModelScope.launch {
            // Forces a reload (true) using the current delivery mode.
            cartRepository.getCart(true, deliveryModeRepository.deliveryMode, null)
        }
    }

    /**
     * Recharge les données de fidélité
     */
    fun onReloadOleRequested() {
        viewModelScope.launch {
            loyaltyManager.refresh()
        }
    }

    /**
     * Recharge les données de la commande
     */
    private fun reloadOrders() {
        viewModelScope.launch {
            orderManager.loadOrders()
        }
    }

    /**
     * Recharge les données du client
     */
    private fun reloadCustomer() {
        viewModelScope.launch {
            customerRepository.refreshCustomer(true)
        }
    }

    /**
     * Recharge les données du LAD
     */
    private fun reloadDeliveryBooking() {
        // Slots are refreshed only in home delivery mode. Other modes do nothing.
        if (deliveryModeRepository.deliveryMode.isDeliveryHome()) {
            viewModelScope.launch {
                homeDeliverySlotRepository.refreshSlot()
            }
        }
    }

    /**
     * Reset le cms s'il y en a un qui est actuellement chargé
     */
    private fun reloadCmsIfNeeded() {
        // The CMS is reset only for the cart detail origin and only when something is loaded.
        if (currentOrigin == WebViewOrigin.CART_DETAIL && cmsManager.isLoaded()) {
            cmsManager.reset()
        }
    }

    /**
     * Rafraîchir les cookies
     */
    private fun reloadCookies(domain: String) {
        setCartCookie(domain)
        if (isLoggedIn()) {
            // The cart cookie is always written. The session cookie is added only for a connected
            // user with a current token.
            setSessionCookie(domain)
        }
    }

    /**
     * Télécharger le PDF
     */
    fun downloadPdf(activity: AppCompatActivity, contentView: View) {
        val pdfData = parametersFlow.value.pdfData
        // saveToFile is called even without pdfData, using empty strings. The null check below
        // then takes the error branch.
        val pdfUri = PdfHelper.saveToFile(
            applicationContext,
            pdfData?.base64Data ?: "",
            pdfData?.fileName ?: ""
        )

        if (pdfData == null || pdfUri == null) {
            Logger.warning("Unable to downlaod pdf")
            // Both branches clear onPdfDownloadRequested so the download request set by showPdf is
            // not handled twice.
            this.resetContentFlags()
            Snack.showMessageWithClose(
                activity = activity,
                contentView = contentView,
                message = applicationContext.getString(R.string.webview_pdf_error_message),
            )
        } else {
            Logger.debug("Pdf downloaded")
            Snack.showMessageWithMoreButton(
                activity = activity,
                contentView = contentView,
                message = applicationContext.getString(R.string.webview_pdf_download_success_message),
                withMoreBtn = true,
                moreBtnMessage = applicationContext.getString(R.string.webview_pdf_download_success_open_message),
                listener = object : PdfOpenListener {
                    override fun openPdf() {
                        Logger.debug("Should open pdf")
                        // Opens the saved file through the URI returned by saveToFile, and only
                        // when the user taps the extra button.
                        PdfHelper.openPdf(activity, pdfUri)
                    }
                }
            )

            this.resetContentFlags()
        }
    }

    /**
     * Montré le toast d'erreur de chargement du pdf
     */
    fun showPdfError(activity: AppCompatActivity, contentView: View) {
        this.resetContentFlags()
        Snack.showMessageWithClose(
            activity = activity,
            contentView = contentView,
            message = applicationContext.getString(R.string.webview_pdf_error_message),
        )
    }

    /**
     * Reset les flags relatifs au pdf
     */
    fun resetContentFlags() {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(onPdfDownloadRequested = null)
                else -> it
            }
        }
    }

    /***
     * Reset les widgets de la web view (calendar dialog)
     */
    fun resetOverlayFlags() {
        uiStateFlow.update {
            when (it) {
                is WebViewUiState.Content -> it.copy(onCalendarRequested = null)
                else -> it
            }
        }
    }

    private fun reloadLists() {
        viewModelScope.launch {
            // Runs in sequence inside one coroutine, so listeners are notified after the lists
            // have loaded.
            shoppingListManager.loadShoppingListsAsync()
            shoppingListManager.notifyChanged()
        }
    }

    /**
     * Rafraichir le token de session
     */
    private fun refreshSession() {
        // Si mode guest il n'y a pas de token à rafraichir
        if (DiscoveryModeChecker.isDiscoveryMode(authenticationRepository)) return

        // Rafraichir le token
        viewModelScope.launch {
            // A result other than a new token counts as a failed refresh and leads to logout and a close request.
            val result = authenticationRepository.getRefreshedTokenIfNeeded(null)
            if (result is RefreshTokenResult.Success) {
                sendRefreshSessionMessage()
            } else {
                refreshTokenFail()
            }
        }
    }

    /**
     * Envoyer un message switch pour rafraichir la session du provider web
     */
    private fun sendRefreshSessionMessage() {
        var msg: String? = null
        try {
            val token = getAuthToken()

            if (token != null) {
                val tokens = SwitchMessageData(
                    accessToken = token.accessToken,
                    idToken = token.idToken
                )

                msg = SwitchMessage(
                    name = "auth.refreshSession",
                    data = tokens
                ).toJson()
            }

            if (msg != null) {
                // Cookies for the loaded page's host are rewritten with the new token before the
                // page receives the refreshed tokens.
                Uri.parse(parametersFlow.value.finalUrl).host?.let {
                    reloadCookies(it)
                }

                setPendingMessage(msg)
            } else {
                // Reached when no current token exists after a successful refresh. The failure is
                // logged and reported, but no logout follows.
                val exception = Exception("error when creating SwitchMessage (user token null)")
                Logger.error(
                    exception,
                    "Unable to refresh session"
                )
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        } catch (e: Exception) {
            Logger.error(e, "Unable to refresh session")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Déconnecter l'utilisateur au cas où le rafraichissement échoue
     */
    private fun refreshTokenFail() {
        viewModelScope.launch {
            logoutUseCase.logout(LogoutReason.WebviewRefreshSessionFailed)
            // The close request is set only after logout completes.
            setCloseRequest()
        }
    }

    /**
     * Prévenir que vous voulez fermer la web view
     */
    private fun setCloseRequest() {
        uiStateFlow.value =
            WebViewUiState.CloseRequested
    }

    /**
     * Effacer le message exécuter dans le provider web
     */
    fun clearPendingMessage() {
        // Called with its default null, which clears bridgeMessage once the host has delivered it.
        setPendingMessage()
    }

    /**
     * Savoir si l'utilisateur est connecté ou non
     */
    private fun isLoggedIn(): Boolean {
        return authenticationRepository.isConnected()
    }

    /**
     * Retourne le token d'authentification
     */
    private fun getAuthToken(): AuthToken? {
        return authenticationRepository.getCurrentToken()
    }

    /**
     * Extrait l'ID numérique du dernier segment du path de l'URL (ex: "product-page-P123456789").
     */
    private fun extractProductId(url: String): String? {
        val path = url.toUri()
        // On prend uniquement le dernier segment non vide.
        val lastSegment = path.pathSegments.lastOrNull { it.isNotEmpty() } ?: return null
        val cleanSegment = lastSegment.substringBefore('?').substringBefore('#')

        // Utilisation de Regex compilé pour le matching strict.
        val regex = "product-page-P*".replace("*", "(\\d+)").toRegex(RegexOption.IGNORE_CASE)
        // The whole last path segment must match, case-insensitively. For example,
        // "product-page-P123456789" gives "123456789", "product-page-p42" gives "42", and
        // "product-page-P42-x" gives null.
        return regex.matchEntire(cleanSegment)?.groupValues?.get(1)
    }

    /**
     * Ajoute le cookie de session
     */
    private fun setSessionCookie(domain: String) {
        val token = getAuthToken() ?: return
        val url = "https://$domain"
        // Max-Age is the token's expiresIn. For example, 3600 gives a session cookie lasting 3600
        // seconds, limited to HTTPS with SameSite=Strict.
        var cookie = "chronosession=${token.idToken}; "
        cookie += "Max-Age=${token.expiresIn}; "
        cookie += "Path=/; HttpOnly; SameSite=Strict; Secure;"
        CookieManager.getInstance().setCookie(url, cookie) { result -> logFavoriteCookieSet(result) }
    }

    private fun setCartCookie(domain: String) {
        val url = "https://$domain"
        val cartId = cartRepository.id()
        // The value is a JSON object such as {"cartId":"abc"}. Under org.json, a null id removes
        // the key, which gives {}.
        val jsonCookieContent = JSONObject().put("cartId", cartId)
        var cookie = "chronoguest=$jsonCookieContent; "
        cookie += "Path=/; HttpOnly; SameSite=Lax; Secure;"
        CookieManager.getInstance().setCookie(url, cookie) { result -> logCookieSet(result) }
    }

    fun getDidomiManager(): ConsentManager {
        return didomiManager
    }

    private fun logFavoriteCookieSet(result: Boolean?) {
        Logger.debug("Favorite cookie chronoguest success: $result")
    }

    private fun logCookieSet(result: Boolean?) {
        Logger.debug("Cookie chronoguest success: $result")
    }

    /**
     * Afficher un message d'erreur
     */
    fun showErrorMessage(message: Int) {
        // message is a string resource id, resolved with the application context.
        val messageText = applicationContext.getString(message)
        snackManager.show(
            Snack(
                snackEnum = SnackType.ALERT,
                message = messageText,
                isTemporaryMessageEnabled = accessibilityToastDisabled
            )
        )
    }

    /**
     * Afficher un message de succès
     */
    fun showSuccessMessage(message: Int) {
        val messageText = applicationContext.getString(message)

        snackManager.show(
            Snack(
                snackEnum = SnackType.SUCCESS,
                message = messageText,
                isTemporaryMessageEnabled = accessibilityToastDisabled
            )
        )
    }

    /**
     * Bascule le statut "favori" d'un produit.
     */
    private fun Product?.toggleIsFavorite() {
        this?.let {
            favoriteManager.toggleFavorite(it)
            // The repository is told first, then the local flag is flipped and the product stored
            // back in parametersFlow.
            it.setFavorite(!it.isFavorite())

            setProduct(it)
        }
    }

    fun hideLoginToShop() {
        setShowLoginToShop(false)
    }

    fun hideContactForm() {
        // Also sets shouldHideTopBar to false whatever the origin chose in initialize, and clears
        // the contact form data.
        setShowContactForm(false)
    }

    fun getAppsFlyerManager(): AppsFlyerManager {
        return appsFlyerManager
    }

    fun getAllStates(): StateFlow<List<Any>> {
        return allStatesFlow
    }
}
