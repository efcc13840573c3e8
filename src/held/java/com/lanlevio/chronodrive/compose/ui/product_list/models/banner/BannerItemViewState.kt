/*
 * Models the mutually exclusive states of a product-list banner item, so consumers can handle
 * every case exhaustively in a when expression.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.banner

import com.lanlevio.chronodrive.compose.ui.product_list.models.HuntingGameUiModel
import com.lanlevio.chronodrive.model.banners.BannerData
import com.lanlevio.chronodrive.model.ui.banners.BannerUI

sealed interface BannerItemViewState {
    /**
     * The only state carrying banner data and its display configuration; the three game states
     * each hold a HuntingGameUiModel instead.
     */
    data class Default(
        val bannerData: BannerData,
        val bannerConfiguration: BannerUI
    ) : BannerItemViewState

    data class Completed(val gameInfos: HuntingGameUiModel) : BannerItemViewState

    data class InProgress(val gameInfos: HuntingGameUiModel) : BannerItemViewState

    data class NeedConsent(val gameInfos: HuntingGameUiModel) : BannerItemViewState

    data object None : BannerItemViewState
}
