/*
 * A cart quantity stepper: an add button, a remove button with a count between them, and, while
 * the count is zero, either a favorite heart or a trash button. The state sits in private fields
 * (quantity, maxQuantity, isFavorite, isTrash, disabled). bindProduct fills them from the injected
 * cartManager, and the visuals are derived from them either instantly by updateViews or with
 * animations by refreshQuantity. Add and remove clicks change the count through setQuantity, which
 * clamps it, and then report to the QuantityWidgetListener; trash and favorite clicks only forward
 * to that listener. Each constructor injects cartManager, which must happen before bindProduct,
 * setQuantity or isMaxReached read it.
 */
package com.lanlevio.chronodrive.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.product.Product
import unnamed.ApplicationComponentProvider
import unnamed.CartManager
import unnamed.ContextResources
import unnamed.QuantityWidgetListener
import unnamed.WidgetQuantityBinding
import unnamed.hide
import unnamed.loadThemedDrawable
import unnamed.show
import unnamed.showIf

/**
 * The three constructors run identical setup: inflate the binding, inject dependencies, then wire
 * the add, remove, favorite and trash clicks.
 */
class QuantityWidget : ConstraintLayout {

    /**
     * Filled by injectDependencies during construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cartManager: CartManager
    private lateinit var binding: WidgetQuantityBinding

    private val tag = QuantityWidget::class.java.simpleName

    /**
     * Durations are in milliseconds: animationDuration drives the count and remove-button
     * transitions, shortDuration the trash and heart pop-ins.
     */
    private val animationDuration = 350L
    private val shortDuration = 100L

    private var listener: QuantityWidgetListener? = null

    /**
     * The count before the latest click; refreshQuantity compares it with quantity to detect the 0
     * to 1 transition.
     */
    private var previousQuantity = 0
    private var quantity = 0
    /**
     * Upper bound from cartManager; quantity is clamped to it, and at zero every add click is
     * ignored because isMaxReached is already true.
     */
    private var maxQuantity = 0
    private var isFavorite = false
    private var isTrash = false
    private var disabled = false

    private var isFavoriteAllowed = false
    /**
     * Handed unchanged to onFavoriteToggled when the favorite animation ends.
     */
    private var confirmRemoveFavorite = false

    private var product: Product? = null

    /* ----------------------------- constructors------------------------------- */

    constructor(context: Context) : super(context) {

        // Attaches the inflated layout directly to this ConstraintLayout, so the widget's children
        // live inside it.
        binding = WidgetQuantityBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )

        // Set to true before the check below, so the favorite click wiring always runs at
        // construction; a later bindProduct with false only hides the heart through
        // updateFavoriteIcon.
        isFavoriteAllowed = true

        injectDependencies()

        binding.widgetQuantityAddLayout.setOnClickListener {
            onAddClicked(it)
        }
        binding.widgetQuantityRemoveLayout.setOnClickListener {
            onRemoveClicked(it)
        }

        if (isFavoriteAllowed) {
            val lottie = binding.favoriteLottieAnimationView
            lottie.i(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The toggle is reported only when the animation finishes, not on the tap, so the
                // listener acts after the visual has played.
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onFavoriteToggled(confirmRemoveFavorite)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // The tapped favoriteLayout is passed as the container that playFavoriteAnimation
            // hides while the animation view is shown.
            binding.favoriteLayout.setOnClickListener {
                playFavoriteAnimation(this, lottie, it)
            }
            lottie.setOnClickListener {
                // Empty block disable propagation of click
            }
        }
        binding.trashLayout.setOnClickListener {
            onTrashClicked(it)
        }
    }

    /**
     * Same setup as the single-argument constructor; the layout inflater uses this one when the
     * widget is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {

        binding = WidgetQuantityBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )

        isFavoriteAllowed = true

        injectDependencies()

        binding.widgetQuantityAddLayout.setOnClickListener {
            onAddClicked(it)
        }
        binding.widgetQuantityRemoveLayout.setOnClickListener {
            onRemoveClicked(it)
        }

        if (isFavoriteAllowed) {
            val lottie = binding.favoriteLottieAnimationView
            lottie.i(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    listener?.onFavoriteToggled(confirmRemoveFavorite)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            binding.favoriteLayout.setOnClickListener {
                playFavoriteAnimation(this, lottie, it)
            }
            lottie.setOnClickListener {
                // Empty block disable propagation of click
            }
        }
        binding.trashLayout.setOnClickListener {
            onTrashClicked(it)
        }
    }

    /**
     * Same setup again, for callers that also pass a default style attribute.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(
        context, attrs, defStyle
    ) {
        binding = WidgetQuantityBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )

        isFavoriteAllowed = true

        injectDependencies()

        binding.widgetQuantityAddLayout.setOnClickListener {
            onAddClicked(it)
        }
        binding.widgetQuantityRemoveLayout.setOnClickListener {
            onRemoveClicked(it)
        }

        if (isFavoriteAllowed) {
            val lottie = binding.favoriteLottieAnimationView
            lottie.i(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    listener?.onFavoriteToggled(confirmRemoveFavorite)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            binding.favoriteLayout.setOnClickListener {
                playFavoriteAnimation(this, lottie, it)
            }
            lottie.setOnClickListener {
                // Empty block disable propagation of click
            }
        }
        binding.trashLayout.setOnClickListener {
            onTrashClicked(it)
        }
    }

    /* ----------------------------- dependencies ------------------------------- */

    private fun injectDependencies() {
        // Fills cartManager from the application component; every path that uses cartManager
        // depends on this having run.
        ApplicationComponentProvider.Companion
            .getApplicationComponent()
            .inject(this)
    }

    /* ----------------------------- public ------------------------------------- */

    /**
     * @param shouldShowRemoveFavoriteConfirmation passed to the listener when the favorite
     * animation ends
     */
    fun bindProduct(
        product: Product,
        isFavorite: Boolean,
        isFavoriteAllowed: Boolean,
        isTrash: Boolean = false,
        shouldShowRemoveFavoriteConfirmation: Boolean = false
    ) {
        product.id
        this.product = product
        // The count comes from the cart, not from the caller, so a rebound widget shows the
        // current cart quantity; previousQuantity is left as it was.
        quantity = cartManager.getProductQuantity(product.getId())
        maxQuantity = cartManager.getMaxQuantity(product)
        this.isFavorite = isFavorite
        this.isFavoriteAllowed = isFavoriteAllowed
        this.isTrash = isTrash
        confirmRemoveFavorite = shouldShowRemoveFavoriteConfirmation

        // Runs before updateViews. For a stocked-out product with a count, updateViews shows the
        // count and remove button again, but its final updateAddButtons calls setDisabled(true)
        // once more, so the disabled look wins.
        setDisabled(product.isStockOut)
        updateViews()
    }

    /**
     * Example: maxQuantity 3 with quantity 3 gives true; an unbound widget has 0 and 0, which also
     * gives true.
     */
    fun isMaxReached(): Boolean = quantity >= maxQuantity

    fun refreshQuantity() {
        // The animated counterpart of updateViews, used by setQuantity when animate is true.
        binding.widgetQuantityValue.text = quantity.toString()

        updateAddButtons()

        // Only two transitions animate. 1 to 0 fades out the count and shrinks the remove button,
        // and 0 to 1 fades the count in and pops the remove button in. A change such as 2 to 3
        // only updates the text set above.
        if (quantity == 0) {
            // removed from cart, hide the quantity
            hideQuantityText()
            // removed from cart, hide the minus button
            hideRemoveButton()
        } else if (previousQuantity == 0 && quantity == 1) {
            // was removed from cart, now added
            fadeInQuantityText()

            animateScaleIn(binding.widgetQuantityRemoveLayout, animationDuration)
        }

        updateFavoriteIcon()
        updateTrashVisibility()
    }

    fun updateViews() {
        // Applies the whole state instantly with no animation. At zero, the count and remove
        // button are gone and the background turns transparent with the hidden elevation;
        // otherwise both are visible at full alpha and scale over the opaque background.
        if (quantity == 0) {
            binding.widgetQuantityValue.let { v ->
                v.text = ""
                v.alpha = 0f
                v.visibility = GONE
            }

            binding.widgetQuantityRemoveLayout.let { v ->
                v.alpha = 1f
                v.background =
                    ContextResources.getDrawable(
                        v.context, R.drawable.btn_circle_apple
                    )
                v.visibility = GONE
            }

            binding.widgetQuantityBackground.let { v ->
                v.elevation =
                    v.context.resources.getDimension(R.dimen.widget_quantity_elevation_hidden)
                v.background =
                    ContextResources.getDrawable(
                        v.context, R.drawable.bg_add_to_cart_transparent
                    )
            }
            binding.widgetQuantityAddImage.imageTintList =
                ContextResources.getColorStateList(
                    context, R.color.white
                )
        } else {
            binding.widgetQuantityValue.let { v ->
                v.text = quantity.toString()
                v.alpha = 1f
                v.visibility = VISIBLE
            }

            binding.widgetQuantityRemoveLayout.let { v ->
                v.alpha = 1f
                // Scale is reset to 1 because hideRemoveButton leaves this view at scale 0 and
                // GONE.
                v.scaleX = 1f
                v.scaleY = 1f
                v.background =
                    v.context?.let {
                        ContextResources.getDrawable(
                            it, R.drawable.btn_circle_apple
                        )
                    }
                v.visibility = VISIBLE
            }

            binding.widgetQuantityBackground.let { v ->
                v.elevation =
                    v.context.resources.getDimension(R.dimen.widget_quantity_elevation_visible)
                v.background =
                    ContextResources.getDrawable(
                        v.context, R.drawable.bg_add_to_cart
                    )
            }
            binding.widgetQuantityAddImage.imageTintList =
                ContextResources.getColorStateList(
                    context, R.color.white
                )
        }

        updateFavoriteIcon()
        updateTrashVisibility()
        // Called last so that a stocked-out product ends up disabled even though the branches
        // above showed the count.
        updateAddButtons()
    }

    private fun animateScaleIn(
        view: View,
        duration: Long,
        overshoot: Boolean = true
    ) {
        val id = view.id
        val idString = resources.getResourceName(id)
        view.clearAnimation()
        // Starts from zero scale. ScaleInListener also offsets the view by half its size at start,
        // and the animation brings translation back to 0, so the view grows in from its
        // bottom-right while sliding into place. The overshoot tension of 2.5 makes it bounce past
        // full size.
        view.scaleX = 0f
        view.scaleY = 0f
        view
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(if (overshoot) OvershootInterpolator(2.5f) else LinearInterpolator())
            .setDuration(duration)
            .setListener(ScaleInListener(view))
            .start()
    }

    private fun fadeInQuantityText() {
        val quantityView = binding.widgetQuantityValue
        quantityView.clearAnimation()
        // Only alpha is animated here; FadeInTextListener first sets the text to alpha 0, makes it
        // visible and switches to the opaque background.
        quantityView
            .animate()
            .alpha(1f)
            .setDuration(animationDuration)
            .setListener(FadeInTextListener(quantityView, this))
            .start()
    }

    fun updateFavoriteIcon() {
        val lottie = binding.favoriteLottieAnimationView
        // The animation view is hidden on every refresh, so a played favorite animation never
        // stays on top of the static heart.
        lottie.hide()

        // The branches are checked in order, so trash mode and a nonzero count both hide the heart
        // even for a favorite. Example: isTrash false, quantity 0, isFavorite true gives the
        // filled heart with the remove-from-favorites description.
        when {
            isTrash -> {
                binding.favoriteLayout.hide()
            }

            quantity > 0 -> {
                binding.favoriteLayout.hide()
            }

            isFavorite -> {
                binding.favoriteLayout.show()
                binding.favoriteImage.let { imageView ->
                    imageView.setImageResource(R.drawable.ic_32_heart_filled_yellow)
                    imageView.contentDescription = imageView.resources.getString(R.string.accessibility_remove_favorites)
                }
            }

            isFavoriteAllowed -> {
                binding.favoriteLayout.show()
                binding.favoriteImage.let { imageView ->
                    imageView.setImageResource(R.drawable.ic_32_heart_outlined_yellow)
                    imageView.contentDescription = imageView.resources.getString(R.string.accessibility_add_favorites)
                }
            }

            else -> {
                binding.favoriteLayout.hide()
            }
        }
    }

    fun updateTrashVisibility() {
        // The trash button shows only in trash mode, with an empty count, on an enabled widget.
        binding.trashLayout.showIf(!disabled && quantity == 0 && isTrash)
    }

    fun updateAddButtons() {
        val product = product

        // A stocked-out product is disabled here. setDisabled does not call back into this method,
        // so there is no loop.
        if (product != null && product.isStockOut) {
            setDisabled(true)
        } else {
            // Exactly one of the plus image and the max text is visible. Example with maxQuantity
            // 5: quantity 4 shows the image, and quantity 5 shows the text.
            binding.widgetQuantityAddImage.visibility = if (quantity < maxQuantity) {
                VISIBLE
            } else {
                GONE
            }

            binding.widgetQuantityAddText.visibility = if (quantity >= maxQuantity) {
                VISIBLE
            } else {
                GONE
            }
        }

        // The accessibility description follows the max check even when the product is stocked
        // out.
        binding.widgetQuantityAddLayout.contentDescription = if (quantity < maxQuantity) {
            context.resources.getString(R.string.accessibility_add_quantity)
        } else {
            context.resources.getString(R.string.accessibility_add_max)
        }
    }

    fun setListener(listener: QuantityWidgetListener) {
        this.listener = listener
    }

    fun setQuantity(quantity: Int, animate: Boolean) {
        // The limit is re-read from the cart on every call so the clamp uses the current value;
        // with no bound product the last stored limit is kept.
        product?.let {
            maxQuantity = cartManager.getMaxQuantity(it)
        }

        // Example with maxQuantity 3: a request of 5 becomes 3, -1 becomes 0, and 2 stays 2. The
        // upper clamp is checked first.
        this.quantity =
            if (quantity > maxQuantity) {
                maxQuantity
            } else if (quantity < 0) {
                // Can't go under 0, at 0 the delete button should show
                0
            } else {
                quantity
            }

        // Animation relies on previousQuantity already being set by the caller; the click handlers
        // do this before calling.
        if (animate) {
            refreshQuantity()
        } else {
            updateViews()
        }
    }

    /**
     * Note that calling this function will call [updateFavoriteIcon] and [updateTrashVisibility] at the end.
     * Meaning { setDisabled(false) } WILL show trash if there is a trash.
     *
     */
    fun setDisabled(isDisable: Boolean) {
        disabled = isDisable
        // Disabling hides the count, the remove button and the max text, and shows the plus greyed
        // out with no ripple. Descendants are also hidden from accessibility services.
        if (isDisable) {
            binding.widgetQuantityValue.hide()
            binding.widgetQuantityRemoveLayout.hide()
            binding.widgetQuantityAddText.hide()
            binding.widgetQuantityAddImage.show()

            binding.widgetQuantityAddLayout.let { layout ->
                layout.background =
                    ContextResources.getDrawable(
                        layout.context, R.drawable.btn_circle_dark_snow
                    )
                layout.foreground = null // Remove the click feedback
            }
            binding.widgetQuantityAddImage.imageTintList =
                ContextResources.getColorStateList(
                    context, R.color.cell_popup_overlay
                )

            binding.root.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            // Re-enabling restores the colored background and the theme's borderless ripple, but
            // does not show the count or remove button again; updateViews or refreshQuantity has
            // to do that.
            binding.widgetQuantityAddLayout.let { layout ->
                layout.background =
                    ContextResources.getDrawable(
                        layout.context, R.drawable.btn_circle_apple
                    )

                val outValue = TypedValue()
                layout.context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackgroundBorderless, outValue, true
                )

                layout.foreground =
                    loadThemedDrawable(
                        layout.context, outValue.resourceId
                    )
            }
            binding.widgetQuantityAddImage.imageTintList =
                ContextResources.getColorStateList(
                    context, R.color.white
                )

            binding.root.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }

        // These run in both branches; trash visibility depends on the disabled flag just stored.
        updateFavoriteIcon()
        updateTrashVisibility()
    }

    private fun hideRemoveButton() {
        val removeView = binding.widgetQuantityRemoveLayout
        removeView.clearAnimation()
        // Shrinks the remove button to nothing; HideLayoutListener sets it GONE at the end. Its
        // constructor needs a FrameLayout, so the remove layout has to be one.
        removeView
            .animate()
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(animationDuration)
            .setInterpolator(DecelerateInterpolator())
            .setListener(HideLayoutListener(removeView))
            .start()
    }

    private fun hideQuantityText() {
        val quantityView = binding.widgetQuantityValue
        quantityView.clearAnimation()
        quantityView
            .animate()
            .alpha(0f)
            .setDuration(animationDuration)
            .setListener(
                object : Animator.AnimatorListener {
                    // At start the background switches to the transparent, low-elevation style,
                    // and alpha is reset to 1 so the fade always begins fully opaque.
                    override fun onAnimationStart(animation: Animator) {
                        binding.widgetQuantityBackground.let { v ->
                            v.elevation =
                                v.context.resources.getDimension(R.dimen.widget_quantity_elevation_hidden)
                            v.background =
                                ContextResources.getDrawable(
                                    v.context, R.drawable.bg_add_to_cart_transparent
                                )
                        }
                        quantityView.alpha = 1f
                    }

                    // Once the count is gone, the control for an empty count pops in: trash when
                    // in trash mode and enabled, otherwise the heart if the product is a favorite.
                    override fun onAnimationEnd(animation: Animator) {
                        quantityView.visibility = GONE

                        if (isTrash && !disabled) {
                            // Add trash and the quantity is 0
                            animateScaleIn(binding.trashLayout, shortDuration, false)
                        } else if (isFavorite) {
                            animateScaleIn(binding.favoriteLayout, shortDuration, false)
                        }
                    }

                    // Same outcome as a normal end, so an interrupted fade still leaves the
                    // empty-count layout in place.
                    override fun onAnimationCancel(animation: Animator) {
                        quantityView.visibility = GONE

                        if (isTrash && !disabled) {
                            // Add trash and the quantity is 0
                            animateScaleIn(binding.trashLayout, shortDuration, false)
                        } else if (isFavorite) {
                            animateScaleIn(binding.favoriteLayout, shortDuration, false)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }
            )
            .start()
    }

    /* ----------------------------- listeners ---------------------------------- */

    private class ScaleInListener(private val view: View) : Animator.AnimatorListener {
        /**
         * These values are the start state for animateScaleIn's animation, which runs scale to 1
         * and translation to 0.
         */
        override fun onAnimationStart(animation: Animator) {
            view.scaleX = 0f
            view.scaleY = 0f
            view.translationX = view.width / 2f
            view.translationY = view.height / 2f

            view.visibility = VISIBLE
        }

        /**
         * Pins the final scale at 1 after the overshoot settles.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.scaleX = 1f
            view.scaleY = 1f
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class HideLayoutListener(private val layout: FrameLayout) : Animator.AnimatorListener {
        /**
         * Starts the shrink from full size even if the view had been left at scale 0.
         */
        override fun onAnimationStart(animation: Animator) {
            // make sure layout is fully visible (may be already invisible - no big deal)
            layout.scaleX = 1f
            layout.scaleY = 1f
        }

        override fun onAnimationEnd(animation: Animator) {
            // reset layout scale to 0 when done
            layout.scaleX = 0f
            layout.scaleY = 0f
            // Clears any offset left by ScaleInListener, so the next scale-in starts from a known
            // position.
            layout.translationX = 0f
            layout.translationY = 0f

            // make sure layout is invisible (may be already invisible - no big deal)
            layout.visibility = GONE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class FadeInTextListener(
        private val textView: TextView,
        private val widget: QuantityWidget
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // Mirrors hideQuantityText: the opaque background and the visible elevation return as
            // soon as the count starts fading in.
            widget.binding.widgetQuantityBackground.let { v ->
                v.elevation =
                    v.context.resources.getDimension(R.dimen.widget_quantity_elevation_visible)
                v.background =
                    ContextResources.getDrawable(
                        v.context, R.drawable.bg_add_to_cart
                    )
            }
            textView.alpha = 0f
            textView.visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            // ensure it's fully opaque when done
            textView.alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) {
            // if cancelled, make sure it's visible
            textView.alpha = 1f
            textView.visibility = VISIBLE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /* ----------------------------- onclick listeners -------------------------- */

    fun onAddClicked(view: View?) {
        // At the max nothing happens and the listener is not called.
        if (!isMaxReached()) {
            val triggerListener: Boolean
            // A disabled widget leaves the count unchanged but still calls the listener, passing
            // false.
            if (disabled) {
                triggerListener = false
            } else {
                // Stored before incrementing. Example: quantity 0 gives previousQuantity 0 and a
                // new count of 1, so refreshQuantity fades in the count and the remove button.
                previousQuantity = Math.max(quantity, 0)
                setQuantity(quantity + 1, true)
                triggerListener = true
            }
            listener?.onAddClicked(triggerListener)
        }
    }

    fun onRemoveClicked(view: View?) {
        // Ignored while disabled or when the count is already zero, and the listener is not
        // notified.
        if (disabled || quantity <= 0) {
            return
        }
        // Example: quantity 1 gives previousQuantity 1 and a new count of 0, so refreshQuantity
        // fades out the count and shrinks the remove button.
        previousQuantity = quantity // store before decrementing
        setQuantity(Math.max(quantity - 1, 0), true)
        listener?.onQuantityDecreased()
    }

    /**
     * Only forwards the click; the widget's own state is unchanged.
     */
    private fun onTrashClicked(view: View?) {
        listener?.onTrashClicked()
    }

    private companion object {

        /**
         * The animation direction is picked from the current isFavorite, which this method does
         * not flip; the new favorite state has to arrive through bindProduct.
         */
        fun playFavoriteAnimation(widget: QuantityWidget, lottieView: LottieAnimationView, cartContainer: View?) {
            if (widget.isFavorite) {
                lottieView.setAnimation(R.raw.favorite_on_to_off)
            } else {
                lottieView.setAnimation(R.raw.favorite_off_to_on)
            }
            // The progress is reset to 0 so a repeated tap plays from the start.
            lottieView.progress = 0f
            lottieView.show()
            // The tapped heart container is hidden while the animation view is shown; the next
            // updateFavoriteIcon shows the container and hides the animation view again.
            cartContainer!!.hide()
            lottieView.s()
        }
    }
}
