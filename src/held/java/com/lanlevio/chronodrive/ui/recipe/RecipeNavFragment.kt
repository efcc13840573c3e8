package com.lanlevio.chronodrive.ui.recipe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cart.CartItem
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.ui.recipe.miam.MiamJavascriptInterface
import com.lanlevio.chronodrive.ui.recipe.miam.MiamObject

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppEventBus
import unnamed.AppInjector
import unnamed.BasePresenterFragment
import unnamed.CartManager
import unnamed.ChronodriveUserManager
import unnamed.ConsentManager
import unnamed.DeeplinkHandledEvent
import unnamed.DeeplinkManager
import unnamed.DeeplinkType
import unnamed.FragmentRecipeNavBinding
import unnamed.MessageBanner
import unnamed.MessageType
import unnamed.MiamEvent
import unnamed.MiamListener
import unnamed.RecipePresenter
import unnamed.RecipeView
import unnamed.SitesManager
import unnamed.TrackingJavascriptInterface
import unnamed.TrackingManager
import unnamed.UrlParser

class RecipeNavFragment :
    BasePresenterFragment<FragmentRecipeNavBinding, RecipePresenter>(),
    RecipeView {

    @Inject
    lateinit var deeplinkManager: DeeplinkManager
    @Inject
    lateinit var cartManager: CartManager
    @Inject
    lateinit var chronodriveUserManager: ChronodriveUserManager
    @Inject
    lateinit var didomiManager: ConsentManager
    @Inject
    lateinit var sitesManager: SitesManager
    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Set only in onPageFinished and never cleared, so basket pushes are skipped until the first
     * page has finished loading.
     */
    private var pageLoaded = false
    private var historyClearPending = false

    companion object

    /**
     * Loaded in onViewCreated and also reported as the tracked page URL.
     */
    val recipeUrl = "https://chrono.miam.tech/"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecipeNavBinding =
        FragmentRecipeNavBinding.inflate(inflater, container, false)

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun createPresenter() = RecipePresenter(this)

    /**
     * Returns true when the WebView had history and went back, so the caller can treat the back
     * press as handled. Returns false when the fragment is detached or the WebView is on its first
     * page.
     */
    fun goBackInWebView(): Boolean {
        if (isAdded && requireBinding().miamWebview.canGoBack()) {
            requireBinding().miamWebview.goBack()
            return true
        }
        return false
    }

    /**
     * The push is posted to the main thread after 100 ms, and pushBasketToWebView checks isAdded
     * again because the fragment may detach during the wait. Calls made before the first page load
     * are dropped, not queued.
     */
    fun scheduleBasketUpdate() {
        if (pageLoaded && isAdded) {
            Handler(Looper.getMainLooper()).postDelayed({
                pushBasketToWebView()
            }, 100L)
        }
    }

    override fun trackPageView() {
        if (!isVisible) return
        trackingManager.trackPage(
            context = "recettes",
            screen = RecipeNavFragment::class.java.name,
            pageType = "accueil",
            url = recipeUrl
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackPageView()

        // JavaScript and DOM storage are enabled so the page and the calls sent into it can run.
        val settings = requireBinding().miamWebview.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        requireBinding().miamWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isAdded) return

                // Vider l'historique une seule fois, lorsque c'est demandé.
                if (historyClearPending) {
                    historyClearPending = false
                    requireBinding().miamWebview.clearHistory()
                }

                // These calls rely on functions the loaded page defines, which is why they run
                // after the load finishes.
                requireBinding().miamWebview.evaluateJavascript(
                    "javascript:setPlatform(\"Android\");",
                    null
                )
                requireBinding().miamWebview.evaluateJavascript(
                    "javascript:setPosId('${sitesManager.getChoiceSites().id}');",
                    null
                )
                // When no user is signed in, the page receives an empty id.
                requireBinding().miamWebview.evaluateJavascript(
                    "javascript:setUserId('${chronodriveUserManager.getUser()?.id ?: ""}');",
                    null
                )
                // Gson turns the consent text into a quoted, escaped JSON string, so it arrives as
                // a valid string literal.
                requireBinding().miamWebview.evaluateJavascript(
                    "javascript:setUserConsent(${Gson().toJson(didomiManager.getConsent().toString())});",
                    null
                )

                pageLoaded = true
                // The flag is set first so scheduleBasketUpdate passes its check and sends the
                // cart.
                scheduleBasketUpdate()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Without a request URL, the default handling applies.
                val url = request?.url ?: return super.shouldOverrideUrlLoading(view, request)
                val urlString = url.toString()

                if (urlString.startsWith("chronodrive://")) {
                    // The first DeeplinkType in declaration order whose value appears anywhere in
                    // the URL is chosen, so entry order decides between values that overlap.
                    val deeplink = urlString.let { ie ->
                        DeeplinkType.entries.find {
                            ie.contains(it.value)
                        }
                    }

                    deeplink?.let {
                        urlString.let { u ->
                            deeplinkManager.handleDeeplink(
                                Deeplink(
                                    it,
                                    UrlParser.parseParameters(
                                        u.replace(
                                            it.value,
                                            ""
                                        )
                                    )
                                )
                            )
                            AppEventBus.post(DeeplinkHandledEvent())
                            return true
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        requireBinding().miamWebview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At full progress the host activity learns whether the WebView can go back. The
                // activity checks keep this from touching an absent or finishing activity.
                if (newProgress == 100 && activity != null && !requireActivity().isFinishing) {
                    getMainActivity()?.setCanGoBack(view?.canGoBack() ?: false)
                }
            }
        }

        // Registered before loadUrl so the first page already sees this object under the name
        // Android.
        requireBinding().miamWebview.addJavascriptInterface(
            MiamJavascriptInterface(object : MiamListener {
                override fun onHideNavigation() {
                    getMainActivity()?.hideNavigation()
                }

                override fun onBasketChanged(miamObjects: List<MiamObject>) {
                    // The tablet flag from resources is passed along with the page's basket items.
                    presenter.updateCart(miamObjects, resources.getBoolean(R.bool.is_tablet))
                }

                override fun onMessage(message: String, code: String) {
                    if (activity != null && !requireActivity().isFinishing && isAdded) {
                        // JavaScript interface methods run on a WebView background thread, so the
                        // banner is shown from a coroutine on the main dispatcher. Codes other
                        // than error, success, info and warning show nothing.
                        CoroutineScope(Dispatchers.Main).launch {
                            when (code) {
                                "error" -> MessageBanner.show(
                                    getNavigationActivity(),
                                    requireBinding().miamWebviewContainer,
                                    MessageType.ALERT,
                                    message
                                )
                                "success" -> MessageBanner.show(
                                    getNavigationActivity(),
                                    requireBinding().miamWebviewContainer,
                                    MessageType.SUCCESS,
                                    message
                                )

                                "info" -> MessageBanner.show(
                                    getNavigationActivity(),
                                    requireBinding().miamWebviewContainer,
                                    MessageType.INFO,
                                    message
                                )

                                "warning" -> MessageBanner.show(
                                    getNavigationActivity(),
                                    requireBinding().miamWebviewContainer,
                                    MessageType.WARNING,
                                    message
                                )
                            }
                        }
                    }
                }

                override fun onEvent(miamEvent: MiamEvent) {
                    presenter.onMiamEvent(miamEvent)
                }

                override fun onShowNavigation() {
                    getMainActivity()?.showNavigation()
                }

            }),
            "Android"
        )

        requireBinding().miamWebview.addJavascriptInterface(
            TrackingJavascriptInterface(trackingManager),
            TrackingJavascriptInterface.getInterfaceName()
        )

        requireBinding().miamWebview.loadUrl(recipeUrl)
    }

    private fun pushBasketToWebView() {
        if (isAdded) {
            val listMiam = arrayListOf<MiamObject>()
            val fileAttente = arrayListOf<CartItem>()
            fileAttente.addAll(cartManager.getCartItems().map { it.copy() })
            // Each cart item becomes one entry of cug and quantity; an empty cart sends an empty
            // JSON array.
            fileAttente.forEach { cartItem ->
                listMiam.add(
                    MiamObject(
                        cartItem.cug,
                        cartItem.quantity
                    )
                )
            }
            // The JSON is placed inside single quotes, so the page receives it as a string to
            // parse. For two cart items it is an array of two objects.
            val basket = Gson().toJson(listMiam)
            requireBinding().miamWebview.evaluateJavascript(
                "javascript:updateBasketFromHost('$basket');",
                null
            )
        }
    }
}
