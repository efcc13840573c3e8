package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.withoutkioskpromotion.WithoutKioskProcessStep

@Composable
fun WithoutKioskPromotionScreen(onCloseRequested: () -> Unit) {
    // Both flags come from boolean resources, so they follow the device's resource qualifiers
    // rather than runtime checks.
    val isTablet = BooleanResources.load(R.bool.horizontal)
    val isChromeBook = BooleanResources.load(R.bool.isChromeBook)

    ContentScaffold (
        modifier = ModifierInsetsHelper.withInsets(Modifier),
        topBar = { PromotionScreenTopBar(onCloseRequested) },
        content = {
            PromotionContent(
                isTablet = isTablet,
                isChromeBook = isChromeBook,
                innerPadding = it
            )
        }
    )

}

@Composable
private fun PromotionScreenTopBar(onCloseRequested: () -> Unit) {
    CloseableTopBar(
        modifier = FillWidthModifier.fillMaxWidth(Modifier),
        title = StringResources.load(R.string.home_promotion_button_without_kiosk),
        onCloseRequested = onCloseRequested
    )
}

@Composable
private fun PromotionContent(isTablet: Boolean, isChromeBook: Boolean, innerPadding: PaddingValues) {
    val vScroll = rememberScrollState()
    val resources = WithoutKioskProcessStep.allSteps
    // The same end inset is used by the description, every step and the footer, keeping them
    // aligned: 92dp on tablets and 20dp otherwise.
    val end = if (isTablet) 92.dp else 20.dp
    // The scaffold's innerPadding is applied here so the scrolling content starts below the top
    // bar.
    Column(
        modifier = scrollVertically(
            BackgroundHelper.background(
                modifier = PaddingValuesHelper.withPaddingValues(
                    modifier = FillWidthModifier.fillMaxSize(Modifier),
                    innerPadding = innerPadding
                ),
                color = ThemeColors.baseColor(),
            ),
            vScroll,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header drops to 293dp only when the device is both a tablet and a Chromebook. Every
        // other case uses 408dp.
        WithoutKioskPromotionHeader(
            FillWidthModifier.height(
                FillWidthModifier.fillMaxWidth(Modifier),
                (if (isTablet && isChromeBook) 293 else 408).dp,
            ),
        )

        Spacer(FillWidthModifier.height(Modifier, 20.dp))
        TextWithStyle(
            PaddingValuesHelper.symmetricPadding(
                BackgroundHelper.backgroundWithShape(
                    modifier = FillWidthModifier.wrapContentSize(Modifier),
                    backgroundColor = ThemeColors.highlightColor(),
                    shape = ColorHelper.roundedShape(radius = 8.dp),
                ),
                10.dp,
                2.dp,
            ),
            StringResources.load(R.string.home_without_kiosk_subheader_description),
            TypographyStyles.labelStyle(),
            ThemeColors.baseColor(),
            TextAlignment.Start,
        )

        Spacer(FillWidthModifier.height(Modifier, 12.dp))

        TextWithStyle(
            PaddingValuesHelper.sidePadding(
                FillWidthModifier.fillMaxWidth(Modifier),
                end,
            ),
            StringResources.load(R.string.home_without_kiosk_sub_description),
            TypographyStyles.descriptionStyle(),
            textAlign = TextAlignment.Start,
        )


        // A 50dp spacer comes before each step. With an empty step list, only the final spacer and
        // the footer follow the description.
        for (curItem in resources) {
            Spacer(FillWidthModifier.height(Modifier, 50.dp))
            WithoutKioskStepItem(
                PaddingValuesHelper.sidePadding(
                    FillWidthModifier.fillMaxWidth(Modifier),
                    end,
                ),
                curItem
            )
        }

        Spacer(FillWidthModifier.height(Modifier, 50.dp))
        // The footer reuses the end inset on both sides, along with 30dp and 20dp vertical insets.
        WithoutKioskPromotionFooter(
            PaddingValuesHelper.edgePadding(
                BackgroundHelper.background(
                    FillWidthModifier.fillMaxWidth(Modifier),
                    ThemeColors.footerColor(),
                ),
                end,
                30.dp,
                end,
                20.dp,
            )
        )
    }
}
