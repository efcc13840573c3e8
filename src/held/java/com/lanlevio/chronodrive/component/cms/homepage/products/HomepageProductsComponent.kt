/*
 * Homepage product shelf that forwards its list operations to binding.productList. The constructor
 * inflates the layout, then injects the tracking manager from the application component. setData
 * later hands that manager, the shelf and both listeners to the list, and shows the component only
 * when a shelf is given.
 */
package com.lanlevio.chronodrive.component.cms.homepage.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.product.Product

import javax.inject.Inject

import unnamed.ApplicationComponent
import unnamed.ApplicationComponentProvider
import unnamed.HomepageProductsBinding
import unnamed.HorizontalProductListListener
import unnamed.ProductListListener
import unnamed.TrackingManager
import unnamed.gone
import unnamed.visible

class HomepageProductsComponent @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	private val binding: HomepageProductsBinding
	@Inject
	lateinit var trackingManager: TrackingManager

	init {
		binding = HomepageProductsBinding.inflate(LayoutInflater.from(context), this, true)
		// This must come after inflation and before any setData call, since setData reads the
		// lateinit trackingManager, which throws if it is unset.
		inject(ApplicationComponentProvider.instance.get())
	}

	// Fills the injected members, such as the tracking manager
	fun inject(applicationComponent: ApplicationComponent) {
		applicationComponent.inject(this)
	}

	fun clearProducts() {
		binding.productList.clearProducts()
	}

	fun setFavorite(productId: String, isFavorite: Boolean) {
		binding.productList.setFavorite(productId, isFavorite)
	}

	fun bindProduct(product: Product, position: Int) {
		binding.productList.bindProduct(product, position)
	}

	fun setProductStatus(product: Product, status: String) {
		binding.productList.setProductStatus(product, status)
	}

	fun reloadProducts() {
		binding.productList.reloadProducts()
	}

	/**
	 * Delegates to reloadProducts, so both names do the same work.
	 */
	fun refresh() {
		reloadProducts()
	}

	fun setData(
		title: String,
		campaignName: String,
		antiRoutineShelf: AntiRoutineShelf?,
		positionInHome: Int,
		horizontalProductListListener: HorizontalProductListListener,
		productListListener: ProductListListener
	) {
		// A null shelf hides the root and returns without touching the list, so the list keeps its
		// earlier data; a later non-null call shows it again.
		if (antiRoutineShelf == null) {
			binding.root.gone()
			return
		}
		binding.root.visible()

		// The final argument is fixed to false here.
		binding.productList.setData(
			title,
			campaignName,
			antiRoutineShelf,
			positionInHome,
			horizontalProductListListener,
			productListListener,
			trackingManager,
			false
		)
	}

}
