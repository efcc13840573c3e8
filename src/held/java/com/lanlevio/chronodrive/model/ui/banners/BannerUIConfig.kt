/*
 * Builds a BannerUI layout description for each banner kind from the device's current screen width
 * in dp and a tablet resource flag. Each subclass is a singleton object whose configure sets
 * sizes, paddings and alignments, and passes the two caller strings through as the button suffix
 * and subtitle key. Favorite and SearchBanner share a width-based layout and both use the
 * search-banner tag. PushList switches only on the tablet flag and leaves the width-dependent
 * fields to BannerUI's defaults.
 */
package com.lanlevio.chronodrive.model.ui.banners

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import unnamed.EligibilityResultSource
import unnamed.BannerType

/**
 * The constructor argument is exposed as type, and each object repeats the same BannerType inside
 * the BannerUI it returns.
 */
sealed class BannerUIConfig(val type: BannerType) {

    object Favorite : BannerUIConfig(BannerType.FAVORITE) {
        override fun configure(
            context: Context,
            buttonNuance: String,
            nuance: String
        ): BannerUI {
            // The 768 dp decoration width applies only to screens at least 720 dp wide; any width
            // from 0 to 719 gets null.
            val portBanner = 768
            val swWidth = context.resources.configuration.screenWidthDp
            // On a tablet, widths up to 599 dp give a 129 dp spacer under the content, and 600 dp
            // or more gives 178 dp; non-tablets always get 178 dp.
            val isTablet = context.resources.getBoolean(R.bool.isTablet)
            return BannerUI(
                type = BannerType.FAVORITE,
                tag = EligibilityResultSource.SEARCH_BANNER,
                bannerDecorationWidth = if (swWidth in 600..719) null else if (swWidth in 0..599) null else portBanner.dp,
                spacerHeightUnderContent = if (isTablet) if (swWidth in 0..599) 129.dp else 178.dp else 178.dp,
                searchBarPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 20.dp
                ),
                subtitleMarginBottom = null,
                titleMargin = 16.dp,
                buttonStringSuffix = buttonNuance,
                subtitleStringKey = nuance,
                titleTextAlign = Alignment.Center,
                subtitleTextAlign = Alignment.Center,
                alignmentCouchesMetas = Alignment.CenterVertically,
                alignmentTopBar = Alignment.TopStart
            )
        }

    }

    /**
     * Return the configuration of the search banner
     */
    object SearchBanner : BannerUIConfig(BannerType.SEARCH_BANNER) {
        override fun configure(
            context: Context,
            buttonNuance: String,
            nuance: String
        ): BannerUI {
            val portBanner = 768
            val swWidth = context.resources.configuration.screenWidthDp
            // These follow the same rules as Favorite, except that the tablet spacer range here
            // includes 600, so a 600 dp tablet gets 129 dp here but 178 dp in Favorite.
            val isTablet = context.resources.getBoolean(R.bool.isTablet)
            return BannerUI(
                type = BannerType.SEARCH_BANNER,
                tag = EligibilityResultSource.SEARCH_BANNER,
                bannerDecorationWidth = if (swWidth in 600..719) null else if (swWidth in 0..599) null else portBanner.dp,
                spacerHeightUnderContent = if (isTablet) if (swWidth in 0..600) 129.dp else 178.dp else 178.dp,
                searchBarPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 20.dp
                ),
                subtitleMarginBottom = null,
                titleMargin = 16.dp,
                buttonStringSuffix = buttonNuance,
                subtitleStringKey = nuance,
                titleTextAlign = Alignment.Center,
                subtitleTextAlign = Alignment.Center,
                alignmentCouchesMetas = Alignment.CenterVertically,
                alignmentTopBar = Alignment.TopStart
            )
        }
    }


    /**
     * Return the configuration of the banner to be display from push list as a banner
     */
    object PushList : BannerUIConfig(BannerType.PUSH_LIST) {
        override fun configure(
            context: Context,
            buttonNuance: String,
            nuance: String
        ): BannerUI {

            // Only the tablet flag shapes this layout. Tablets get a top-centred title and
            // subtitle, Top for alignmentCouchesMetas, a bottom-centred top bar and a null
            // subtitleMarginBottom. Phones get TopEnd, CenterVertically, TopStart and 2f.
            val isTablet = context.resources.getBoolean(R.bool.isTablet)

            // bannerDecorationWidth and spacerHeightUnderContent are omitted, so BannerUI's
            // default values apply; the search bar padding and title margin are zero.
            return BannerUI(
                type = BannerType.PUSH_LIST,
                tag = EligibilityResultSource.PUSH_LIST,
                searchBarPadding = PaddingValues(0.dp),
                titleMargin = 0.dp,
                titleTextAlign = if (isTablet) Alignment.TopCenter else Alignment.TopEnd,
                subtitleTextAlign = if (isTablet) Alignment.TopCenter else Alignment.TopEnd,
                alignmentCouchesMetas = if (isTablet) Alignment.Top else Alignment.CenterVertically,
                alignmentTopBar = if (isTablet) Alignment.BottomCenter else Alignment.TopStart,
                buttonStringSuffix = buttonNuance,
                subtitleStringKey = nuance,
                subtitleMarginBottom = if (isTablet) null else 2f
            )
        }
    }

    /**
     * Resources are read from the context on each call, so the result reflects the configuration
     * at that moment; buttonNuance and nuance go into the result unchanged.
     */
    abstract fun configure(
        context: Context,
        buttonNuance: String,
        nuance: String
    ): BannerUI

}
