/*
 * Renders a CMS bubble message by placing a MessageBubble composable into the inherited binding's
 * compose view. It maps the content's header, main text and button label onto the bubble and
 * forwards the redirect to the caller's click callback. Each call to setData replaces the content
 * set before.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.util.AttributeSet
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import unnamed.MessageBubble

/**
 * A Compose-based component that displays a CMS bubble message
 */
class BubbleMessageComponent : BaseComposeComponent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setData(
        cmsBubbleMessageContent: CmsBubbleMessageContent,
        onClick: (redirect: String) -> Unit
    ) {
        binding.composeView.setContent {
            // A missing main text becomes an empty message. The redirect is read only when the
            // bubble is clicked, and a null redirect makes the click do nothing.
            MessageBubble(
                title = cmsBubbleMessageContent.headerText(),
                message = cmsBubbleMessageContent.mainText() ?: "",
                buttonLabel = cmsBubbleMessageContent.buttonLabel(),
                onClickListener = {
                    cmsBubbleMessageContent.redirect()?.let { onClick.invoke(it) }
                }
            )
        }
    }
}
