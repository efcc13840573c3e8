/*
 * Shows the products of one shopping list, taking its id and name from the presenter and finishing
 * with a cancel result when either is missing. A list the presenter reports as empty gets a
 * Compose empty state; any other list gets a CategoryProductListFragment in contentLayout under
 * the tag "CategoryProductListFragment". The presenter reports back through the view callbacks,
 * which hide loadingLayout and may refresh that fragment. The activity ends with a result code:
 * 161 with the list's id and name after products are added, 162 from the empty state, or 9999 on
 * cancel.
 */
package com.lanlevio.chronodrive.ui.list.shopping_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseProductListActivity
import com.lanlevio.chronodrive.ui.list.product.CategoryProductListFragment
import unnamed.ActivityShoppingListProductsBinding
import unnamed.AlertBanner
import unnamed.AlertBannerType
import unnamed.ApplicationComponent
import unnamed.ProductListChange
import unnamed.ProductListHost
import unnamed.ShoppingListEmptyState
import unnamed.ShoppingListProductsPresenter
import unnamed.ShoppingListProductsView
import unnamed.hideView
import unnamed.showView

/**
 * The loader shown by onAddToCartClick is hidden by onNoInternet, onAddToCartError, dismissLoading
 * and onSuccess, but not by finishWithShoppingList, which closes the screen instead.
 */
class ShoppingListProductsActivity : BaseProductListActivity<ActivityShoppingListProductsBinding, ShoppingListProductsPresenter>(), ShoppingListProductsView, ProductListHost {

    override fun onNoInternet() {
        // On an empty list no fragment was added, so this refresh does nothing.
        refreshProductFragment()
        hideView(requireBinding().loadingLayout)
        showNoInternet(requireBinding().root)
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) { applicationComponent.inject(this) }

    override fun onAddToCartError() {
        hideView(requireBinding().loadingLayout)
        // The error banner is attached to the detail container, while showNoInternet receives the
        // binding root.
        val parent = requireBinding().myListDetailContainerView
        AlertBanner.show(this, parent, AlertBannerType.ALERT, getString(R.string.shopping_list_add_to_cart_error_label))
    }

    override fun dismissLoading() { hideView(requireBinding().loadingLayout) }
    /**
     * Nothing in this class sets the button back to enabled.
     */
    fun disableAddButton() { requireBinding().addToCartButton.isEnabled = false }

    /**
     * The id and name go back under the same extra keys that createIntent uses, with result code
     * 161.
     */
    override fun finishWithShoppingList(shoppingListId: String, shoppingListName: String) {
        val intent = Intent().apply {
            putExtra(EXTRA_SHOPPING_LIST_ID, shoppingListId)
            putExtra(EXTRA_SHOPPING_LIST_NAME, shoppingListName)
        }
        setResult(RESULT_SHOPPING_LIST_ADDED_PRODUCTS, intent)
        finish()
    }

    /**
     * onCreate uses this when the presenter returns no id or no name.
     */
    fun finishWithCancel() {
        setResult(9999)
        finish()
    }

    /**
     * Any subject hides the loader, but only a ProductListChange reloads the fragment.
     */
    override fun onSuccess(subject: Any) {
        hideView(requireBinding().loadingLayout)
        if (subject is ProductListChange) refreshProductFragment()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityShoppingListProductsBinding = ActivityShoppingListProductsBinding.inflate(layoutInflater)
    override fun createPresenter(): ShoppingListProductsPresenter = ShoppingListProductsPresenter(this)

    /**
     * The tag must match the one used in onCreate. Only a CategoryProductListFragment may be added
     * under it, or the cast throws. The refresh is skipped when no fragment is found or it is not
     * yet added.
     */
    fun refreshProductFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("CategoryProductListFragment")
        if (fragment != null && fragment.isAdded) (fragment as CategoryProductListFragment).refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Either null returns before any click listener is bound or any view is switched.
        val shoppingListId = requirePresenter().getShoppingListId() ?: run { finishWithCancel(); return }
        val shoppingListName = requirePresenter().getShoppingListName() ?: run { finishWithCancel(); return }

        requireBinding().toolbarTitle.apply {
            text = shoppingListName
            // The title starts fully transparent; updateHeader fades it in when the header asks to
            // show it.
            alpha = 0.0f
        }

        requireBinding().backButton.setOnClickListener { onCloseClick(this, it) }
        // This click handler captures the id checked above, which is then passed to
        // addProductsToCart.
        requireBinding().addToCartButton.setOnClickListener { onAddToCartClick(this, shoppingListId, it) }
        requireBinding().shareButton.setOnClickListener { onShareClick(shoppingListName, shoppingListId, this, it) }

        // The empty check picks one layout: the empty state hides the cart button row and
        // contentLayout, so no fragment exists and refreshProductFragment finds nothing.
        if (requirePresenter().isShoppingListEmpty()) {
            requireBinding().let {
                hideView(it.addProductsToCartContainer)
                hideView(it.contentLayout)
                showView(it.emptyStateTitle)
                it.emptyStateTitle.text = shoppingListName
                showView(it.emptyStateComposeView)
                it.emptyStateComposeView.setContent {
                    ShoppingListEmptyState {
                        // This result code differs from both 161 and the cancel code 9999.
                        setResult(162)
                        finish()
                    }
                }
            }
        } else {
            val fragment: CategoryProductListFragment = CategoryProductListFragment.newInstance(shoppingListId, shoppingListName)
            supportFragmentManager.q().apply {
                // The tag here must match the one refreshProductFragment looks up.
                t(R.id.contentLayout, fragment, "CategoryProductListFragment")
                j()
            }
        }

        // These two listeners are bound on both the empty and the non-empty path.
        requireBinding().favoritesButton.setOnClickListener { onFavoritesClick(this, it) }
        requireBinding().actionButton.setOnClickListener { onRootClick(this, it) }
    }

    /**
     * A null argument leaves that part as it is. For example, showTitle true with title "A" starts
     * a 200 ms alpha animation to 1.0 and sets the text to "A".
     */
    override fun updateHeader(showSeparator: Boolean?, showTitle: Boolean?, title: String?) {
        showTitle?.let {
            requireBinding().toolbarTitle.apply {
                clearAnimation()
                animate().alpha(if (it) 1.0f else 0.0f).setDuration(200).start()
            }
        }
        title?.let { requireBinding().toolbarTitle.text = it }
    }

    companion object {
        /**
         * These keys are shared by the incoming intent and the result intent.
         */
        private const val EXTRA_SHOPPING_LIST_ID = "EXTRA_SHOPPING_LIST_ID"
        private const val EXTRA_SHOPPING_LIST_NAME = "EXTRA_SHOPPING_LIST_NAME"
        private const val EXTRA_IS_SHOPPING_LIST_EMPTY = "EXTRA_IS_SHOPPING_LIST_EMPTY"
        private const val EXTRA_TOTAL_PRODUCTS = "EXTRA_TOTAL_PRODUCTS"

        /**
         * Public so a caller can compare it with the result code it receives.
         */
        const val RESULT_SHOPPING_LIST_ADDED_PRODUCTS = 161

        fun createIntent(caller: Activity, shoppingListId: String, shoppingListName: String, isShoppingListEmpty: Boolean, totalProducts: Int): Intent {
            return Intent(caller, ShoppingListProductsActivity::class.java).apply {
                putExtra(EXTRA_SHOPPING_LIST_ID, shoppingListId)
                putExtra(EXTRA_SHOPPING_LIST_NAME, shoppingListName)
                putExtra(EXTRA_IS_SHOPPING_LIST_EMPTY, isShoppingListEmpty)
                putExtra(EXTRA_IS_SHOPPING_LIST_EMPTY, isShoppingListEmpty)
                putExtra(EXTRA_TOTAL_PRODUCTS, totalProducts)
            }
        }

        /**
         * The clicked view is ignored; handleAction always gets the binding root.
         */
        fun onRootClick(activity: ShoppingListProductsActivity, view: View) { activity.handleAction(activity.requireBinding().root) }

        fun onCloseClick(activity: ShoppingListProductsActivity, view: View) { activity.finish() }

        // Shows the loader while the presenter adds the list's products to the cart
        fun onAddToCartClick(activity: ShoppingListProductsActivity, shoppingListId: String, view: View) {
            showView(activity.requireBinding().loadingLayout)
            activity.requirePresenter().addProductsToCart(shoppingListId)
        }

        /**
         * The dialog receives the list's name and id and is shown under ShoppingListDialogs.tag().
         */
        fun onShareClick(shoppingListName: String, shoppingListId: String, activity: ShoppingListProductsActivity, view: View) {
            ShoppingListDialogs.newInstance(shoppingListName, shoppingListId, activity).show(activity.supportFragmentManager, ShoppingListDialogs.tag())
        }

        fun onFavoritesClick(activity: ShoppingListProductsActivity, view: View) {
            activity.openFavorites("tabbar favoris")
        }
    }
}
