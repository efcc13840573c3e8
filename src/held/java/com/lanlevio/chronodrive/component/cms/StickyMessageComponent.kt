/*
 * Displays the homepage sticky message in a card with the message text, an optional underlined
 * more button and a close button. setData sets visibility from the content: null content changes
 * nothing, and blank text hides the card. When accessibility is enabled, the text is only
 * announced.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.homepage.sticky.CmsStickyMessageContent
import unnamed.StickyMessageBinding
import unnamed.UnitConverter
import unnamed.fromHtml
import unnamed.hide
import unnamed.show

/**
 * A card view to display the homepage sticky message
 */
class StickyMessageComponent : CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    private val binding = StickyMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This runs after binding is initialised because it is declared below it. The whole default
     * label is underlined.
     */
    init {
        binding.moreButton.text = SpannableString(context.getString(R.string.snack_btn_more)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
    }
    fun hide() {
        binding.root.hide()
    }
    fun show() {
        binding.root.show()
    }
    fun setData(
        cmsStickyMessageContent: CmsStickyMessageContent?,
        onClick: () -> Unit,
        onClose: () -> Unit
    ) {
        if (cmsStickyMessageContent == null) return

        if (cmsStickyMessageContent.mainText().isNullOrBlank()) {
            hide()
            return
        }

        // This branch sets no text, listeners or visibility, so the card stays as it was.
        if (UnitConverter.isAccessibilityEnabled(context)) {
            // A11y management
            binding.root.announceForAccessibility(cmsStickyMessageContent.mainText())
        } else {
            binding.messageText.text = cmsStickyMessageContent.mainText()
            // The more button is shown and wired only when a redirect exists. Without a button
            // label, it keeps the underlined default text from init.
            cmsStickyMessageContent.redirect()?.let {
                binding.moreButton.apply {
                    cmsStickyMessageContent.buttonLabel()?.let { text = fromHtml("<u>$it</u>", 0) }
                    show()
                    setOnClickListener { onClick() }
                }
            }
            binding.closeButton.setOnClickListener { onClose() }
            show()
        }
    }
}
