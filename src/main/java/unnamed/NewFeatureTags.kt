/*
 * Builds the account navigation new-feature tags, each with an identifier, a start and an end
 * instant in epoch milliseconds, a false flag, a top label position and the shared tag colors; the
 * shorter accessors just delegate to the builders, so every call creates a new tag.
 */
package unnamed

import com.lanlevio.chronodrive.model.new_feature_tag.NewFeatureTag
import java.time.Instant

class NewFeatureTags {

    companion object {

        /**
         * Instant.parse reads ISO-8601 text in UTC; the end falls on the last whole second of its
         * day, so the window covers whole days.
         */
        fun accountNavigationWidgetsTag(): NewFeatureTag = NewFeatureTag(
            "account_navigation_widgets_new_feature_tag",
            Instant.parse("2025-09-18T00:00:00Z").toEpochMilli(),
            Instant.parse("2025-10-08T23:59:59Z").toEpochMilli(),
            false,
            NewLabelPosition.TOP,
            tagBackgroundColor(),
            tagForegroundColor(),
            tagForegroundColor()
        )

        fun accountNavigationWithoutKioskTag(): NewFeatureTag = NewFeatureTag(
            "account_navigation_without_kiosk_new_feature_tag",
            Instant.parse("2025-11-17T00:00:00Z").toEpochMilli(),
            Instant.parse("2025-12-30T23:59:59Z").toEpochMilli(),
            false,
            NewLabelPosition.TOP,
            tagBackgroundColor(),
            tagForegroundColor(),
            tagForegroundColor()
        )

        fun accountNavigationWidgets(): NewFeatureTag = accountNavigationWidgetsTag()

        fun accountNavigationWithoutKiosk(): NewFeatureTag = accountNavigationWithoutKioskTag()
    }
}
