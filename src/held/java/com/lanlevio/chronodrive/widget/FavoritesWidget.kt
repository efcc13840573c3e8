/*
 * Inflates the favorites layout into this ConstraintLayout, forwards favorites-button clicks to an
 * optional listener, and can switch the view to an empty state.
 */
package com.lanlevio.chronodrive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.FavoritesBinding
import unnamed.FavoritesListener

class FavoritesWidget : ConstraintLayout {

    private var binding: FavoritesBinding
    private var listener : FavoritesListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    init {
        // The init block runs for every constructor, and attachToRoot true adds the inflated views
        // as children of this layout.
        binding = FavoritesBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        ).apply {
            // Clicks are dropped until setListener supplies a listener.
            favoritesButton.setOnClickListener { listener?.onFavoritesClicked() }
        }
    }

    /**
     * Nothing here makes the button visible again.
     */
    fun showEmptyState() {
        binding.favoritesButton.visibility = View.GONE
        binding.emptyStateView.visibility = View.VISIBLE
    }

    fun setListener(listener: FavoritesListener) {
        this.listener = listener
    }
}
