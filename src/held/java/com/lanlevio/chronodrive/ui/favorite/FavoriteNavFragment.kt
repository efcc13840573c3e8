/*
 * Shows the favorites screen by hosting one CategoryProductListFragment in favorite_container_fl
 * under the tag "CategoryProductListFragment", and the reload, reset and state methods find the
 * child again through that tag. Parameters given to newInstance are stored as JSON in the
 * arguments and parsed back when the child is created. Page tracking waits until setContentState
 * supplies the content flag and product count, and then also tells the child to apply its state.
 */
package com.lanlevio.chronodrive.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.ui.list.product.CategoryProductListFragment
import com.lanlevio.chronodrive.util.shopping_tools.HomepageCarouselParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper

import javax.inject.Inject

import unnamed.AppInjector
import unnamed.BaseBindingFragment
import unnamed.CatalogManager
import unnamed.ChronodriveUserManager
import unnamed.FragmentFavoriteNavBinding
import unnamed.TrackingManager

class FavoriteNavFragment : BaseBindingFragment<FragmentFavoriteNavBinding>() {

    /**
     * Null until setContentState runs; while it is null, trackPageView sends nothing.
     */
    private var hasContent: Boolean? = null
    private var totalProducts: Int? = null

    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var catalogManager: CatalogManager
    @Inject lateinit var chronodriveUserManager: ChronodriveUserManager

    companion object {

        /**
         * A null parameter stores a null string, which showProductList reads back as no
         * parameters.
         */
        fun newInstance(shoppingToolsParams: HomepageCarouselParameters?) = FavoriteNavFragment().apply {

            arguments = bundleOf(
                "EXTRA_SHOPPING_TOOLS_PARAMS" to shoppingToolsParams?.toJson()
            )
        }
    }

    /**
     * Walks every child fragment, not only the tagged one, and refreshes each
     * CategoryProductListFragment among them; with no children nothing happens.
     */
    override fun refreshProductList() {
        childFragmentManager.fragments.let {
            if (it.isNotEmpty()) {
                childFragmentManager.fragments.forEach {
                    if (it is CategoryProductListFragment) {
                        it.refreshProductList()
                    }
                }
            }

        }
    }

    /**
     * Sends a page only while visible and once the content flag is known. For example,
     * setContentState(false, 0) sends the empty state with 0 products, and true with 12 sends the
     * state with content and 12 products.
     */
    override fun trackPageView() {
        if (isVisible) {
            hasContent?.let { hasContent ->
                trackingManager.trackPage(
                    context = "favoris",
                    screen = FavoriteNavFragment::class.java.name,
                    pageType = "mes produits",
                    favoriteState = if (hasContent) "avec contenu" else "vide",
                    nbProds = totalProducts ?: 0
                )

                trackingManager.trackSection("favoris")
                // This runs only in the tracked branch, so the child's state is applied each time
                // a page view is sent.
                applyProductListState()
            }
        }
    }

    fun showProductList() {
        // Parameters that parse to any type other than HomepageCarouselParameters are dropped
        // here, so the child gets null.
        val shoppingToolsParams = arguments
            ?.getString("EXTRA_SHOPPING_TOOLS_PARAMS")
            ?.let { ShoppingToolsHelper.getParametersFromJson(it) }
            ?.takeIf { it is HomepageCarouselParameters }

        // replace removes the fragment already in the container, so calling this again still
        // leaves a single list under the tag.
        childFragmentManager.commit {
            replace(
                R.id.favorite_container_fl,
                CategoryProductListFragment.newInstance(shoppingToolsParams as? HomepageCarouselParameters),
                "CategoryProductListFragment"
            )
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFavoriteNavBinding =
        FragmentFavoriteNavBinding.inflate(layoutInflater, container, false)

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    fun reloadProducts() {
        childFragmentManager.findFragmentByTag("CategoryProductListFragment")
            ?.takeIf {
                it.isAdded
            }?.let {
                (it as CategoryProductListFragment)
            }?.reloadProducts()
    }

    fun resetProductList() {
        childFragmentManager.findFragmentByTag("CategoryProductListFragment")
            ?.let {
                (it as? CategoryProductListFragment)
            }?.resetProductList()
    }

    /**
     * Both values are set before tracking, so the page view gets a matching flag and count.
     */
    fun setContentState(hasContent: Boolean, totalProducts: Int) {
        this.hasContent = hasContent
        this.totalProducts = totalProducts
        trackPageView()
    }

    fun applyProductListState() {
        childFragmentManager.findFragmentByTag("CategoryProductListFragment")
            ?.let {
                (it as? CategoryProductListFragment)
            }?.applyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unless setContentState ran earlier, hasContent is still null here and nothing is sent;
        // tracking also runs before the child list is committed.
        trackPageView()
        showProductList()
    }
}
