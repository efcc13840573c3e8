/*
 * Shows one home-page shelf as a titled horizontal list of products, with a show-all button and an
 * optional separator. setData must be called first: it stores the shelf, campaign name, position
 * and listener that the other methods read, and attaches a new adapter and spacing decoration.
 * Scroll events call notifyVisibleProducts, which reports the products in view to the listener.
 * The update methods change the stored shelf items or the adapter in place, and
 * markProductOutOfStock posts its adapter change to the main thread.
 */
package com.lanlevio.chronodrive.widget.horizontalproductlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.product.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.HorizontalProductListBinding
import unnamed.HorizontalProductListListener
import unnamed.ProductListAdapter
import unnamed.ProductListListener
import unnamed.ShelfBannerItem
import unnamed.SpacingItemDecoration
import unnamed.TrackingManager
import unnamed.isVisibleOnScreen
import unnamed.setVisible

class HorizontalProductListWidget : ConstraintLayout {

    /**
     * Inflated and attached to this view at construction, so the bound views exist before setData
     * runs.
     */
    private var binding = HorizontalProductListBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: HorizontalProductListListener? = null

    private var antiRoutineShelf: AntiRoutineShelf? = null
    private var spacingDecoration: SpacingItemDecoration? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var trackingManager: TrackingManager? = null
    /**
     * Shelf index passed to listeners; it stays 1 until setData supplies one.
     */
    private var positionInHome: Int = 1
    private var adapter: ProductListAdapter? = null
    private var campaignName: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(
        title: String,
        campaignName: String,
        antiRoutineShelf: AntiRoutineShelf,
        positionInHome: Int,
        horizontalProductListListener: HorizontalProductListListener,
        productListListener: ProductListListener,
        trackingManager: TrackingManager?,
        withSeparator: Boolean = true
    ) {
        this.campaignName = campaignName
        listener = horizontalProductListListener
        this.antiRoutineShelf = antiRoutineShelf
        this.positionInHome = positionInHome
        this.trackingManager = trackingManager

        binding.title.text = title
        binding.title.contentDescription = context.getString(
            R.string.accessibility_anti_routine_show_all,
            campaignName
        )

        val recyclerView = binding.recyclerView
        // Each call builds a new adapter from the given shelf and listeners; the field keeps it so
        // markProductOutOfStock can reach it later.
        val adapter = ProductListAdapter(
            antiRoutineShelf,
            horizontalProductListListener,
            productListListener,
            campaignName,
            positionInHome
        )
        recyclerView.adapter = adapter
        this.adapter = adapter

        // The previous decoration is removed first; otherwise each setData call would stack
        // another spacing offset on top of the old ones.
        spacingDecoration?.let {
            recyclerView.removeItemDecoration(it)
            spacingDecoration = null
        }
        // Spacing depends on a dimension resource and on this shelf's item count, so it is rebuilt
        // whenever the shelf changes.
        val newDecoration = SpacingItemDecoration(
            recyclerView.resources.getDimension(R.dimen.home_horizontal_list_spacing_horizontal).toInt(),
            antiRoutineShelf.productList.size
        )
        recyclerView.addItemDecoration(newDecoration)
        spacingDecoration = newDecoration

        // Registered only once: the listener calls notifyVisibleProducts, which reads the current
        // fields, so it keeps working after later setData calls without being added twice.
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    this@HorizontalProductListWidget.notifyVisibleProducts()
                }
            }
            recyclerView.addOnScrollListener(scrollListener!!)
        }

        // Replaces any earlier click listener, and captures this call's arguments rather than
        // reading the fields.
        binding.showAllButton.setOnClickListener { view ->
            onShowAllClicked(
                listener = horizontalProductListListener,
                shelf = antiRoutineShelf,
                campaignName = campaignName,
                positionInHome = positionInHome,
                view = view
            )
        }

        binding.separatorView.setVisible(withSeparator)
    }

    /**
     * Does nothing when no ProductListAdapter is attached, for example before setData.
     */
    fun setProductFavorite(productId: String, isFavorite: Boolean) {
        (binding.recyclerView.adapter as? ProductListAdapter)?.setFavorite(productId, isFavorite)
    }

    /**
     * Sets the matching shelf item's remaining stock to 0 on the calling thread, then has the
     * adapter update the given position, which is passed through unchecked against the shelf.
     * Returns early when setData has not stored a shelf.
     */
    fun markProductOutOfStock(product: Product, position: Int) {
        val shelf = antiRoutineShelf ?: return
        shelf.productList
            .filterIsInstance<Product>()
            .find { it.id == product.id }
            ?.updateRemainingStock(0)
        // The adapter must be refreshed on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            adapter?.markOutOfStock(position)
        }
    }

    /**
     * Changes only the stored product; nothing is redrawn here, while refreshAdapter redraws the
     * whole list.
     */
    fun updateOfferStatus(product: Product, status: String) {
        antiRoutineShelf?.productList
            ?.filterIsInstance<Product>()
            ?.find { it.id == product.id }
            ?.updateLvOfferStatus(status)
    }

    fun refreshAdapter() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs on every scroll event, so the same products are reported again each time the list
     * moves. Nothing is reported while the widget is not on screen or before setData.
     */
    fun notifyVisibleProducts() {
        if (binding.root.isVisibleOnScreen()) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition =
                (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            antiRoutineShelf?.let {
                // Skips reporting when the layout manager has no visible item or the visible range
                // reaches past the shelf's items.
                if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition <= it.productList.size - 1) {
                    // Keyed by the position among products only, ignoring non-product items
                    val visibleProducts = HashMap<Int, Product>()
                    // Example: items [banner, P1, P2, P3] with positions 1 to 2 visible give {0:
                    // P1, 1: P2}, since the banner does not advance productPosition.
                    var productPosition = 0
                    it.productList.forEachIndexed { index, item ->
                        if (item is Product) {
                            if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                                visibleProducts[productPosition] = item
                            }
                            productPosition++
                        }
                    }

                    if (visibleProducts.isNotEmpty()) {
                        // HashMap iteration order is unspecified, so products may reach the
                        // listener in any order.
                        visibleProducts.forEach { product ->
                            listener?.onProductVisible(
                                product = product.value,
                                publicationTitle = campaignName,
                                shelfPosition = positionInHome,
                                productPosition = product.key
                            )
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Reports the shelf's categoryId and the logo of its first ShelfBannerItem, or a null logo
         * when the shelf has none.
         */
        private fun onShowAllClicked(
            listener: HorizontalProductListListener,
            shelf: AntiRoutineShelf,
            campaignName: String,
            positionInHome: Int,
            view: View,
        ) {
            val shelfId = shelf.categoryId
            val logo = shelf.productList.filterIsInstance<ShelfBannerItem>().firstOrNull()
            listener.onShowAll(
                shelfId = shelfId,
                publicationTitle = campaignName,
                shelfPosition = positionInHome,
                logo = logo?.getLogo()
            )
        }
    }
}
