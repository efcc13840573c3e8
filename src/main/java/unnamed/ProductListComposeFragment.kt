/*
 * Hosts a Compose navigation graph for a product list inside a view-binding fragment. newInstance
 * packs the list parameters into the arguments Bundle, with complex objects as JSON strings, and
 * onViewCreated rebuilds a ProductListNavigationRequest from them to pick the graph's start
 * destination. The composition publishes its NavHostController into listState. The back callback
 * registered in onResume reads listState to pop the inner stack before falling back to the
 * activity's back handling. onDestroyView clears listState so the callback no longer reaches the
 * destroyed view's controller.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import javax.inject.Inject

class ProductListComposeFragment : BaseViewBindingFragment<ComposeBinding>() {

    /**
     * Filled by the inject call in initArguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tracker: DeeplinkManager

    /**
     * Null before the first composition and again after onDestroyView.
     */
    var listState: NavHostController? = null
        private set

    /**
     * Kept so registerBackHandler can remove the previous callback before adding a new one.
     */
    private var registeredBackCallback: OnBackPressedCallback? = null

    // Runs first in onCreate, before the base fragment reads its injected settings.
    override fun initArguments() {
        AppInjector.getComponent().inject(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeBinding =
        ComposeBinding.inflate(inflater, container, false)

    /**
     * Nothing to set up here; the compose content is set in onViewCreated once the arguments are
     * read.
     */
    override fun setupViews() = Unit

    @Composable
    private fun RenderContent(request: ProductListNavigationRequest) {
        // rememberNavController returns the same controller across recompositions of this content.
        val state = rememberNavController()

        // Store the controller in the fragment so the back handler can reach it
        SideEffect {
            // SideEffect runs only after a composition succeeds, so a discarded composition never
            // writes its controller here.
            listState = state
        }
        ScaffoldHost(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
            ProductListContent(
                state = state,
                request = request,
            )
        }
    }

    @Composable
    private fun ProductListContent(
        state: NavHostController,
        request: ProductListNavigationRequest,
    ) {
        ChronodriveNavGraph(
            navController = state,
            startDestination = NavigationRoutes.productListRoute(request),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once per view creation; recompositions reuse this same request.
        val request = buildNavigationRequest(arguments)
        binding.composeView.run {
            // Disposes the composition when the view's lifecycle owner is destroyed, in step with
            // onDestroyView clearing listState.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { RenderContent(request = request) }
        }
    }

    /**
     * Each missing key reads as null, and a null Bundle makes every field null except the two with
     * fixed values below.
     */
    private fun buildNavigationRequest(args: Bundle?): ProductListNavigationRequest =
        ProductListNavigationRequest(
            categoryId = args?.getString(ARG_CATEGORY_ID),
            sponsoredParameters =
                args?.getString(ARG_SPONSORED_PARAMETERS)?.let {
                    // Inverse of the toJson call in newInstance.
                    SponsoredProductsListNavigationParams.fromJson(it)
                },
            searchKeyword = args?.getString(ARG_SEARCH_KEYWORD),
            shoppingListId = args?.getString(ARG_SHOPPING_LIST_ID),
            productListContext =
                ProductListContext.entries.firstOrNull { it.value == args?.getString(ARG_PRODUCT_LIST_CONTEXT) }
                    ?: ProductListContext.SHOP,
            shoppingToolsParams = args?.getString(ARG_SHOPPING_TOOLS_ARGS)?.let {
                ShoppingToolsHelper.getParametersFromJson(it)
            },
            deeplinkCategoryFilters = DeeplinkCategoryFilter.fromJson(args?.getString(ARG_DEEPLINK_CATEGORY_FILTERS)),
            searchFromType = args?.getString(ARG_SEARCH_FROM_TYPE),
            searchOverlayType = args?.getString(ARG_SEARCH_OVERLAY_TYPE),
            origin = args?.getString(ARG_ORIGIN),
            isFromOpeco = args?.getBoolean(ARG_IS_FROM_OPECO),
            comesFromFragmentContainer = true,
        )

    /**
     * Runs on every resume, so each resume replaces the previous callback with a new, enabled one.
     */
    override fun onResume() {
        super.onResume()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // Without this, callbacks from earlier resumes stay registered until the view is
        // destroyed.
        registeredBackCallback?.remove()
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Copied to a local so the null check and popBackStack act on the same value.
                val state = listState
                // When popBackStack() returns true, the press counts as consumed and the callback
                // stays enabled.
                if (state != null && !state.popBackStack()) {
                    // Back is not handled by the controller, do normal back press
                    isEnabled = false
                    // isEnabled was cleared just above, so this re-dispatch skips this callback
                    // and does not loop back into it. The callback stays disabled until the next
                    // onResume registers a fresh one.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // Bound to viewLifecycleOwner so the dispatcher drops it when the view is destroyed; the
        // view exists during onResume.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        registeredBackCallback = backCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The composition is disposed with the view, so keeping the controller would leave it
        // outliving its graph.
        listState = null
    }

    companion object {

        /**
         * Keys shared by newInstance and buildNavigationRequest; renaming one must be done on both
         * sides.
         */
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_SEARCH_KEYWORD = "search_keyword"
        private const val ARG_SHOPPING_LIST_ID = "shopping_list_id"
        private const val ARG_SPONSORED_PARAMETERS = "sponsored_parameters"
        private const val ARG_PRODUCT_LIST_CONTEXT = "product_list_context"
        private const val ARG_DEEPLINK_CATEGORY_FILTERS = "filters_and_sort"
        private const val ARG_SHOPPING_TOOLS_ARGS = "shopping_tools_args"
        private const val ARG_SEARCH_FROM_TYPE = "extra_search_from_type"
        private const val ARG_SEARCH_OVERLAY_TYPE = "extra_search_overlay_type"
        private const val ARG_ORIGIN = "extra_origin"
        private const val ARG_IS_FROM_OPECO = "extra_is_from_opeco"

        /**
         * Only productListContext is required. Null parameters become null Bundle entries that
         * read back as null, or as false for isFromOpeco.
         */
        fun newInstance(
            categoryID: String? = null,
            sponsoredParameters: SponsoredProductsListNavigationParams? = null,
            searchKeyword: String? = null,
            shoppingListId: String? = null,
            productListContext: ProductListContext,
            shoppingToolsParams: AllParameters? = null,
            deeplinkCategoryFilters: DeeplinkCategoryFilter? = null,
            searchFromType: String? = null,
            searchOverlayType: String? = null,
            origin: String? = null,
            isFromOpeco: Boolean? = false,
        ): ProductListComposeFragment = ProductListComposeFragment().apply {
            arguments = bundleOf(
                ARG_CATEGORY_ID to categoryID,
                ARG_SPONSORED_PARAMETERS to sponsoredParameters?.toJson(),
                ARG_SEARCH_KEYWORD to searchKeyword,
                ARG_SHOPPING_LIST_ID to shoppingListId,
                ARG_PRODUCT_LIST_CONTEXT to productListContext.value,
                "comes_from_fragment" to true,
                ARG_DEEPLINK_CATEGORY_FILTERS to deeplinkCategoryFilters?.toJson(),
                ARG_SHOPPING_TOOLS_ARGS to shoppingToolsParams?.toJson(),
                ARG_SEARCH_FROM_TYPE to searchFromType,
                ARG_ORIGIN to origin,
                ARG_SEARCH_OVERLAY_TYPE to searchOverlayType,
                ARG_IS_FROM_OPECO to isFromOpeco,
            )
        }
    }
}
