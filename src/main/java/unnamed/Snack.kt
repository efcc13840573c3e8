/*
 * Shows custom-styled snackbars over a given view: each show method makes a Snackbar with empty
 * text and turns its own layout transparent. It then inflates one of two item layouts into it at
 * index 0, styles that layout and calls show(). The file-level currentSnackbar and isShowing are
 * the shared state. Every show method sets the flag and replaces the reference, dismiss() clears
 * the flag and dismisses the current snackbar, and the shared callback resets both when the
 * current one goes away. Snack values carry type, text and flags, and showSnack resolves the text
 * before handing off to showSnackWithType.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R

/**
 * The one snackbar that dismiss() and the shared callback act on; each show method overwrites it
 * with the snackbar it has just made.
 */
private var currentSnackbar: Snackbar? = null
/**
 * Set at the start of every show method and cleared by dismiss() or by the callback when the
 * current snackbar goes away; only showDefaultMessage reads it.
 */
private var isShowing = false
/**
 * Display time in milliseconds for temporary snacks, used both as the Snackbar duration and as the
 * length and end value of the progress animation, so the bar runs from 0 to 5000 over 5000 ms.
 */
private var duration = 5000
/**
 * One callback object is shared by every snackbar; on dismissal it detaches itself from the
 * dismissed snackbar, and clears isShowing and the reference only if that snackbar is current.
 */
private val callback = object : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        transientBottomBar?.removeCallback(this)
        // Identity check: if a newer snackbar has already replaced the current one, the late
        // dismissal of the old one must not clear the newer one's state.
        if (transientBottomBar === currentSnackbar) {
            isShowing = false
            currentSnackbar = null
        }
    }
}

/**
 * A request for showSnack: messageResourceId, when set, wins over message; isBingoMode routes the
 * text to the bingo row, and isTemporaryMessageEnabled false keeps the snack up with no progress
 * animation.
 */
data class Snack(
    val snackEnum: SnackType,
    val message: String,
    val messageResourceId: Int? = null,
    val isBingoMode: Boolean = false,
    val isTemporaryMessageEnabled: Boolean = true
) {
    /**
     * Every entry point lives here and works on the file-level state, so at most one snackbar is
     * tracked at a time across all callers.
     */
    companion object {
        /** The main screen's name for [showSnack]. */
        fun display(activity: AppCompatActivity, view: View, snack: Snack) = showSnack(activity, view, snack)

        /**
         * Resolves the string through the application context rather than the activity, and always
         * passes an empty boldPart, so the span branch of showSnackWithType is never taken from
         * here.
         */
        fun showSnack(activity: AppCompatActivity, view: View, snack: Snack) {
            val message = snack.messageResourceId?.let {
                ChronodriveApplication.instance.applicationContext.resources.getString(it) ?: snack.message
            } ?: snack.message

            showSnackWithType(
                activity, view, snack.snackEnum, message, snack.isBingoMode, "", snack.isTemporaryMessageEnabled
            )
        }

        /**
         * Shows the fixed limit message with a close button only when no snack is flagged as
         * showing; a call while one is up does nothing.
         */
        fun showDefaultMessage(activity: Activity, parent: View) {
            if (!isShowing) {
                showMessageWithClose(activity, parent, activity.getString(R.string.PANIER_MESSAGE_LIMIT_TOTAL_PIVOT))
            }
        }

        /**
         * Indefinite red snack with a white icon and close button, no progress bar and no bingo
         * row; it stays until dismiss() or another dismissal ends it.
         */
        fun showMessageWithClose(activity: Activity, contentView: View, message: String) {
            isShowing = true
            // The text is empty because the message is carried by the inflated layout added below.
            currentSnackbar = Snackbar.make(contentView, "", Snackbar.LENGTH_INDEFINITE)
            currentSnackbar?.addCallback(callback)
            currentSnackbar?.apply {
                (view as Snackbar.SnackbarLayout).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                // Inflated with no parent so the view can be added to the snackbar layout by hand
                // further down.
                val snackView = activity.layoutInflater.inflate(R.layout.snack_item, null)

                val frameLayout = snackView.findViewById<FrameLayout>(R.id.frame_layout)
                val icon = snackView.findViewById<ImageView>(R.id.snack_icon)
                val close = snackView.findViewById<ImageView>(R.id.close)
                val progressBar = snackView.findViewById<LinearProgressIndicator>(R.id.custom_progress_bar)
                val tvMessage = snackView.findViewById<TextView>(R.id.message_tv)
                val llBingoMode = snackView.findViewById<LinearLayout>(R.id.bingo_mode_ll)

                val typeface = ResourcesCompat.getFont(activity, R.font.montserrat_medium)
                val backgroundLayout = R.drawable.snackbar_red_background

                frameLayout.setBackgroundResource(backgroundLayout)

                icon.setImageResource(R.drawable.ic_noti)
                icon.visibility = View.VISIBLE
                icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorWhite))
                close.setColorFilter(ContextCompat.getColor(activity, R.color.colorWhite))
                progressBar.visibility = View.GONE
                tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                llBingoMode.visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                tvMessage.text = message
                tvMessage.typeface = typeface

                // Closing goes through dismiss() so isShowing is cleared at once, before the
                // callback runs.
                close.setOnClickListener {
                    Snack.dismiss()
                }

                (view as Snackbar.SnackbarLayout).apply {
                    // Side padding comes from dp_28 and bottom padding from dp_10, with no top
                    // padding; getDimension returns pixels as a float, truncated by toInt().
                    setPadding(
                        activity.resources.getDimension(R.dimen.dp_28).toInt(), 0, activity.resources.getDimension(R.dimen.dp_28).toInt(), activity.resources.getDimension(R.dimen.dp_10).toInt()
                    )
                    // Index 0 places the custom view before the snackbar layout's own children.
                    addView(snackView, 0)
                    // The high elevation keeps the snack drawn above sibling views with lower
                    // elevation.
                    elevation = 1000f
                }
                show()
            }
        }

        /**
         * Indefinite snack on the second layout whose text ends with a tappable label that calls
         * listener.openPdf(); with withMoreBtn false only the plain message is shown and no link
         * is active.
         */
        fun showMessageWithMoreButton(
            activity: AppCompatActivity,
            contentView: View,
            message: String,
            withMoreBtn: Boolean,
            moreBtnMessage: String?,
            listener: PdfOpenListener?,
        ) {
            isShowing = true
            currentSnackbar = Snackbar.make(contentView, "", Snackbar.LENGTH_INDEFINITE)
            currentSnackbar?.addCallback(callback)
            currentSnackbar?.apply {
                (view as Snackbar.SnackbarLayout).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                val snackView = activity.layoutInflater.inflate(R.layout.snack_item_2, null)

                val tvMessage = snackView.findViewById<TextView>(R.id.message_tv_2)
                val close = snackView.findViewById<ImageView>(R.id.close_2)

                // A null label falls back to the GENERIC_MORE string.
                val more = moreBtnMessage ?: activity.getString(R.string.GENERIC_MORE)
                val fullText = "$message    $more"
                val spannableString = SpannableString(fullText)

                val moreLength = more.length
                // Spans go on the last occurrence of the label in fullText, which is the label
                // itself since fullText ends with it.
                val moreStartIndex = fullText.lastIndexOf(more)
                // Example: message "Offer" and label "More" give "Offer    More", where
                // lastIndexOf returns 9 and the spans cover indices 9 up to 13.
                val moreEndIndex = moreStartIndex + moreLength
                val typeface = ResourcesCompat.getFont(activity, R.font.montserrat_regular)

                // The span is built even when withMoreBtn is false, but then the plain message is
                // set and the span is never displayed.
                val clickableSpan = MoreLinkSpan(listener, activity)
                spannableString.apply {
                    setSpan(clickableSpan, moreStartIndex, moreEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // When the font cannot be loaded the typeface span is skipped, and the label
                    // stays clickable in the default font.
                    if (typeface != null) {
                        setSpan(CustomTypefaceSpan("", typeface), moreStartIndex, moreEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                if (withMoreBtn) {
                    // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without
                    // it the label would not respond.
                    tvMessage.movementMethod = LinkMovementMethod.getInstance()
                }
                tvMessage.text = if (withMoreBtn) spannableString else message
                close.setOnClickListener {
                    Snack.dismiss()
                }

                (view as Snackbar.SnackbarLayout).apply {
                    setPadding(
                        activity.resources.getDimension(R.dimen.dp_28).toInt(), 0, activity.resources.getDimension(R.dimen.dp_28).toInt(), activity.resources.getDimension(R.dimen.dp_10).toInt()
                    )
                    addView(snackView, 0)
                    elevation = 1000f
                }
                show()
            }
        }

        /**
         * Clickable label span: a tap calls openPdf() on the listener when one was given, and the
         * label is painted white; the activity is held only to resolve that color.
         */
        private class MoreLinkSpan(
            private val moreLinkSpanListener: PdfOpenListener?,
            private val activity: AppCompatActivity
        ) : ClickableSpan() {
            override fun onClick(widget: View) {
                moreLinkSpanListener?.openPdf()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The base call applies the standard link style, including the underline; the
                // color is then replaced with white.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(activity, R.color.colorWhite)
            }
        }

        /**
         * Main builder: picks background, text and icon color, progress color, icon and font from
         * snackEnum, then shows the message in either the bingo row or the message view, with an
         * optional span over boldPart.
         */
        fun showSnackWithType(
            activity: AppCompatActivity,
            contentView: View,
            snackEnum: SnackType,
            message: String,
            bingoMode: Boolean = false,
            boldPart: String = "",
            isTemporaryMessageEnabled: Boolean = true,
        ) {
            isShowing = true
            // A non-temporary snack stays until it is closed
            val snackDuration = if (isTemporaryMessageEnabled) duration else Int.MAX_VALUE
            // With isTemporaryMessageEnabled false the custom duration is Int.MAX_VALUE ms, and
            // the progress animation below is not started.
            currentSnackbar = Snackbar.make(contentView, "", snackDuration)
            currentSnackbar?.addCallback(callback)
            currentSnackbar?.apply {
                (view as Snackbar.SnackbarLayout).setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                val snackView = activity.layoutInflater.inflate(R.layout.snack_item, null)

                val frameLayout = snackView.findViewById<FrameLayout>(R.id.frame_layout)
                val icon = snackView.findViewById<ImageView>(R.id.snack_icon)
                val close = snackView.findViewById<ImageView>(R.id.close)
                val progressBar = snackView.findViewById<LinearProgressIndicator>(R.id.custom_progress_bar)
                val tvMessage = snackView.findViewById<TextView>(R.id.message_tv)
                val llBingoMode = snackView.findViewById<LinearLayout>(R.id.bingo_mode_ll)
                val tvBingo = snackView.findViewById<TextView>(R.id.tv_bingo)

                ResourcesCompat.getFont(activity, R.font.montserrat_regular)

                val drawableRes: Int
                val textColor: Int
                val progressBarColor: Int
                val iconRes: Int
                val typeface: Typeface?

                when (snackEnum) {
                    SnackType.SUCCESS -> {
                        drawableRes = R.drawable.snackbar_green_background
                        textColor = R.color.colorWhite
                        progressBarColor = R.color.white
                        iconRes = R.drawable.ic_check
                        typeface = ResourcesCompat.getFont(activity, R.font.montserrat_medium)
                    }
                    SnackType.ALERT -> {
                        drawableRes = R.drawable.snackbar_red_background
                        textColor = R.color.colorWhite
                        progressBarColor = R.color.white
                        iconRes = R.drawable.ic_noti
                        typeface = ResourcesCompat.getFont(activity, R.font.montserrat_medium)
                    }
                    SnackType.INFO -> {
                        drawableRes = R.drawable.snackbar_noir_background
                        textColor = R.color.colorWhite
                        progressBarColor = R.color.white
                        iconRes = R.drawable.ic_noti
                        typeface = ResourcesCompat.getFont(activity, R.font.montserrat_medium)
                    }
                    SnackType.WARNING -> {
                        drawableRes = R.drawable.snackbar_yellow_background
                        textColor = R.color.black_SECONDARY
                        progressBarColor = R.color.black
                        iconRes = R.drawable.ic_alert
                        typeface = ResourcesCompat.getFont(activity, R.font.montserrat_medium)
                    }
                    SnackType.PROMO -> {
                        drawableRes = R.drawable.snackbar_promo_background
                        textColor = R.color.colorWhite
                        progressBarColor = R.color.white
                        iconRes = -1 //no icon
                        typeface = ResourcesCompat.getFont(activity, R.font.montserrat_bold)
                    }
                    SnackType.OLE -> {
                        drawableRes = R.drawable.snackbar_ole_background
                        textColor = R.color.colorWhite
                        progressBarColor = R.color.white
                        iconRes = -1 //no icon
                        typeface = ResourcesCompat.getFont(activity, R.font.montserrat_bold)
                    }
                }
                frameLayout.setBackgroundResource(drawableRes)
                // The icon is tinted with the text color so the icon, close button and text match;
                // -1 hides the icon instead.
                if (iconRes != -1) {
                    icon.setImageResource(iconRes)
                    icon.visibility = View.VISIBLE
                    icon.setColorFilter(ContextCompat.getColor(activity, textColor))
                } else {
                    icon.visibility = View.GONE
                }
                close.setColorFilter(ContextCompat.getColor(activity, textColor))
                progressBar.apply {
                    setIndicatorColor(ContextCompat.getColor(activity, progressBarColor))
                    // The progress is reset so the bar starts empty before the animator drives it.
                    progress = 0
                }

                tvMessage.setTextColor(ContextCompat.getColor(activity, textColor))


                // The animator counts from 0 to snackDuration over snackDuration ms with a linear
                // interpolator, so the bar fills in step with the snack's lifetime; for example,
                // 2500 ms in, the progress is 2500.
                val animator = ValueAnimator.ofInt(0, snackDuration)
                animator.interpolator = LinearInterpolator()
                animator.duration = snackDuration.toLong()
                animator.addUpdateListener { valueAnimator ->
                    val progress = valueAnimator.animatedValue as Int
                    progressBar.setProgressCompat(progress, true)
                }
                // Only temporary snacks animate; a non-temporary snack keeps its bar at 0.
                if (isTemporaryMessageEnabled) animator.start()

                // Bingo mode hides the message view and puts the text in tv_bingo; neither the
                // type's typeface nor boldPart is applied there.
                if (bingoMode) {
                    llBingoMode.visibility = View.VISIBLE
                    tvMessage.visibility = View.GONE
                    tvBingo.text = message
                } else {
                    llBingoMode.hide()
                    tvMessage.show()
                    // With boldPart set, the span covers its first occurrence in message, and
                    // tvMessage.typeface is left as it is, so the font chosen in the when is not
                    // applied.
                    if (boldPart.isNotEmpty()) {
                        val spannableString = SpannableString(message)
                        val start = message.indexOf(boldPart)
                        spannableString.setSpan(
                            ResourcesCompat.getFont(activity, R.font.montserrat_regular)?.let { CustomTypefaceSpan("", it) },
                            start,
                            start + boldPart.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvMessage.setText(spannableString, TextView.BufferType.SPANNABLE)
                    } else {
                        tvMessage.text = message
                        tvMessage.typeface = typeface
                    }
                }

                close.setOnClickListener {
                    // The animator is cancelled first so its updates stop before the snack is
                    // dismissed.
                    animator.cancel()
                    Snack.dismiss()
                }

                (view as Snackbar.SnackbarLayout).apply {
                    setPadding(
                        activity.resources.getDimension(R.dimen.dp_28).toInt(), 0, activity.resources.getDimension(R.dimen.dp_28).toInt(), activity.resources
                            .getDimension(R.dimen.dp_10)
                            .toInt()
                    )
                    addView(snackView, 0)
                    elevation = 1000f
                }
                show()
            }
        }

        /**
         * Clears isShowing at once and dismisses the current snackbar if there is one, while
         * currentSnackbar is only nulled later by the callback; with nothing shown it just clears
         * the flag.
         */
        fun dismiss() {
            isShowing = false
            currentSnackbar?.dismiss()
        }
    }
}
