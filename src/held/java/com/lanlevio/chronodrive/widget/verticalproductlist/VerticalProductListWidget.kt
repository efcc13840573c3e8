/*
 * Shows products in a list: setData copies the given products into a ProductListAdapter2, installs
 * it, and, unless told not to, adds a spacing decoration picked by the tablet flag read from
 * resources. The adapter is also kept in a public field so callers can reach it after setData.
 */
package com.lanlevio.chronodrive.widget.verticalproductlist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.product.Product
import unnamed.GridSpacingItemDecoration
import unnamed.LinearSpacingItemDecoration
import unnamed.ProductListAdapter2
import unnamed.ProductListListener
import unnamed.UnitConverter

class VerticalProductListWidget : RecyclerView {

    @JvmField
    val className: String = VerticalProductListWidget::class.java.simpleName

    @JvmField
    var adapter: ProductListAdapter2? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call with addItemDecoration true adds one more decoration, and decorations from earlier
     * calls stay attached.
     */
    fun setData(products: ArrayList<Product>, productListListener: ProductListListener, addItemDecoration: Boolean = true) {
        val isTablet = this.context.resources.getBoolean(R.bool.is_tablet)
        val productCellSpacing = UnitConverter.toPx(16)

        // The list is copied, so later changes to the caller's products do not reach the adapter.
        adapter = ProductListAdapter2(ArrayList(products), productListListener, isTablet)
        this.setAdapter(adapter)

        if (addItemDecoration) {
            // Tablets show a grid, phones a single column
            this.addItemDecoration(when (isTablet) {
                true -> GridSpacingItemDecoration(productCellSpacing, 0)
                else -> LinearSpacingItemDecoration(productCellSpacing)
            })
        }
    }
}
