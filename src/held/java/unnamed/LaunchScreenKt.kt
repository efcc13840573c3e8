package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.lanlevio.chronodrive.model.loading.LoadingAsset
import java.util.Calendar

@Composable
fun LaunchScreen(
    loadingAsset: LoadingAsset,
    overrideText: String? = null,
    useMiniLoader: Boolean
) {
    // When useMiniLoader is true, loadingAsset and overrideText are ignored and only the looping
    // mini animation is shown.
    if (useMiniLoader) {
        MiniLoaderLaunchContent()
    } else {
        SeasonalLaunchContent(loadingAsset = loadingAsset, overrideText = overrideText)
    }
}

@Composable
fun MiniLoaderLaunchContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = vuh.c(ip0.d(wze.f(modifier), launchScreenContentColor), gvh.d(iuh.a_6)),
        verticalArrangement = Arrangement.a.e(),
        horizontalAlignment = xl.a_6.g()
    ) {
        val composition by pgd.q(nl9.e(2131951633))
        mk9.a(
            composition,
            wze.t(Modifier, mz4.s(40)),
            iterations = Int.MAX_VALUE
        )
    }
}

@Composable
fun SeasonalLaunchContent(
    modifier: Modifier = Modifier,
    loadingAsset: LoadingAsset,
    overrideText: String? = null
) {
    val isTablet = d7c.a(2131034123)
    val remindersClarificationEnabled = d7c.a(2131034122)
    val hideTimescapeLogoLaunchScreen = d7c.a(2131034121)
    val phoneVerticalSpacing = mz4.s(if (isTablet) 60 else 50)
    val verticalSpacing =
        mz4.s(if (isTablet && remindersClarificationEnabled) 128 else 20)
    val defaultGradientColors = kq2.r(
        gradientStartColor,
        gradientEndColor
    )
    // The asset's gradient is used only when overrideText is non-null. Without override text, the
    // default two-color gradient applies even if an asset is given.
    val baseBackgroundGradient =
        overrideText?.let { loadingAsset.asset.backgroundGradientColors }
            ?: defaultGradientColors
    // The first matching branch wins. Reminders on with the logo shown gives 220 on any device.
    // 450 applies only to a tablet with the logo hidden and reminders off. Everything else gets
    // 320.
    val comicAnimationBottomPadding = when {
        remindersClarificationEnabled && !hideTimescapeLogoLaunchScreen -> mz4.s(220)
        isTablet && hideTimescapeLogoLaunchScreen && !remindersClarificationEnabled -> mz4.s(450)
        else -> mz4.s(320)
    }
    val finalBackgroundGradientColors = baseBackgroundGradient

    val finalAnimationModifier = ahe.c(
        vuh.c(
            chb.q(
                ip0.b(wze.f(modifier), f61.b.i(finalBackgroundGradientColors)),
                verticalSpacing,
                phoneVerticalSpacing,
                verticalSpacing,
                mz4.s(16)
            ),
            gvh.d(iuh.a_6)
        ),
        true
    ) {}

    Column(
        modifier = finalAnimationModifier,
        verticalArrangement = Arrangement.a.j(),
        horizontalAlignment = xl.a_6.g()
    ) {
        // The two conditions are complementary, so exactly one size applies: 261x49 on tablet,
        // otherwise 213x40.
        val logoModifier = Modifier
            .addIf(isTablet) { wze.v(this, mz4.s(261), mz4.s(49)) }
            .addIf(!isTablet) { wze.v(this, mz4.s(213), mz4.s(40)) }

        uo7.d(
            xjb.c(2131231198),
            null,
            logoModifier
        )
        // weighted spacer taking the remaining height
        b8f.a(Modifier.b(1.0f))
        // Like the gradient, the asset's title is shown only together with override text.
        // Otherwise the fixed string resource is used.
        val titleText = overrideText?.let { eqf.c(loadingAsset.asset.title) }
            ?: eqf.c(2132018200)
        AppText(
            titleText,
            if (isTablet) {
                titleLargeTextStyle
            } else titleTextStyle,
            wze.h(Modifier),
            r4g.b.a(),
            launchScreenContentColor
        )
        b8f.a(
            wze.i(
                Modifier,
                mz4.s(8)
            )
        )
        val phraseText =
            overrideText ?: eqf.c(2132018199)
        AppText(
            phraseText,
            if (isTablet) {
                phraseLargeTextStyle
            } else phraseTextStyle,
            wze.h(Modifier),
            r4g.b.a(),
            launchScreenContentColor
        )
        // This spacer has the same weight as the one above the title, so the leftover height is
        // split equally between the two gaps.
        b8f.a(Modifier.b(1.0f))
        // Int.MAX_VALUE iterations keeps the animation looping for as long as the screen is shown.
        val composition by pgd.q(nl9.e(loadingAsset.asset.rawFileId))
        mk9.a(
            composition,
            wze.t(
                Modifier,
                comicAnimationBottomPadding
            ),
            iterations = Int.MAX_VALUE
        )
        b8f.a(
            wze.i(
                Modifier,
                mz4.s(12)
            )
        )

        // The year comes from the device clock and default time zone, and is read again on every
        // recomposition.
        val calendar = Calendar.getInstance()
        val startYear = calendar.get(Calendar.YEAR)
        val footerText = eqf.d(
            2132018189,
            startYear,
            "9.57.0"
        )
        AppLabelText(
            wze.h(Modifier).footer(),
            footerText,
            footerTextStyle,
            launchScreenContentColor,
            r4g.b.a()
        )
    }
}
