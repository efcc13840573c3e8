/*
 * Shows a CMS push-list banner in a compose view, choosing between a hunting-game item and the
 * generic push-list banner. bind derives a UI config from the content's nuances, then sets compose
 * content in which the hunting-game type and step count pick the composable to show. The caller's
 * onClick becomes each item's redirect action. onVisible is called when the generic banner is
 * seen, or when the body of a hunting-game item is tapped. Calling bind again replaces the
 * previous content.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.ui.Modifier
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner
import com.lanlevio.chronodrive.model.ui.banners.BannerUIConfig
import unnamed.CompletedPushListItem
import unnamed.HuntingGamePushListItemType
import unnamed.InProgressPushListItem
import unnamed.NeedConsentPushListItem
import unnamed.PushListBannerBinding
import unnamed.PushListBannerItem
import unnamed.addIf
import unnamed.clickable

class PushListBannerComponent : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    val binding = PushListBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val isTablet = context.resources.getBoolean(R.bool.is_tablet)
    fun bind(
        pushListContent: PushListBanner,
        onClick: () -> Unit,
        onVisible: () -> Unit,
        huntingGamePushListItemType: HuntingGamePushListItemType?,
        huntingGameStepCount: Int?
    ) {
        // The config is built on every call, but only the generic banner branch uses it.
        val config =
            BannerUIConfig.PushList.configure(
                context, pushListContent.buttonNuance(), pushListContent.nuance()
            )
        binding.composeView.setContent {
            // The hunting-game layout needs both the content flag and a non-null type. Otherwise
            // the generic banner is shown, including for a hunting-game banner whose type is null.
            if (pushListContent.isHuntingGameBanner() && huntingGamePushListItemType != null) {
                // The block adding a 2:1 aspect ratio is passed with the condition that the device
                // is not a tablet.
                val modifier = Modifier.h().addIf(!isTablet) {
                    aspectRatio(2f)
                }
                when (huntingGamePushListItemType) {
                    HuntingGamePushListItemType.COMPLETED -> CompletedPushListItem(
                        modifier = modifier.clickable {
                            onVisible()
                        },
                        onRedirectClick = onClick
                    )

                    HuntingGamePushListItemType.IN_PROGRESS -> InProgressPushListItem(
                        modifier = modifier.clickable {
                            onVisible()
                        },
                        step = huntingGameStepCount ?: 0,
                        onRedirectClick = onClick
                    )

                    HuntingGamePushListItemType.NEED_CONSENT -> {
                        // Only a step count of exactly 5 shows the consent item. For example, 3
                        // shows the in-progress item at step 3, and null also differs from 5,
                        // giving step 0.
                        if (huntingGameStepCount != 5) {
                            InProgressPushListItem(
                                modifier = modifier.clickable {
                                    onVisible()
                                },
                                step = huntingGameStepCount ?: 0,
                                onRedirectClick = onClick
                            )
                        } else {
                            NeedConsentPushListItem(
                                modifier = modifier.clickable {
                                    onVisible()
                                },
                                talismanCount = huntingGameStepCount ?: 0,
                                onRedirect = onClick
                            )
                        }
                    }
                }
            } else {
                PushListBannerItem(
                    content = pushListContent,
                    uiConfig = config,
                    onBannerSeen = { onVisible.invoke() },
                    onBannerClick = { onClick.invoke() }
                )
            }
        }
    }
}
