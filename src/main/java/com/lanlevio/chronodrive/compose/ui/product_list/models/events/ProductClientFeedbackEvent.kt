/*
 * Client feedback events: closing a view, carrying its feedback type and index, or tracking an
 * impression with no data.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.model.category.ClientFeedbackType

sealed class ProductClientFeedbackEvent {
    data class OnCloseClientFeedbackView(
        val feedbackType: ClientFeedbackType,
        val index: Int
    ) : ProductClientFeedbackEvent()
    data object OnTrackClientFeedbackImpression : ProductClientFeedbackEvent()
}
