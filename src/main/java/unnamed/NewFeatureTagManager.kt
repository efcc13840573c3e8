package unnamed

import com.lanlevio.chronodrive.model.new_feature_tag.NewFeatureTag

/** "New" tags put on features for a period, shown until the user has seen them. */
interface NewFeatureTagManager {
    fun findActiveTag(): NewFeatureTag?

    fun shouldDisplay(newFeatureTag: NewFeatureTag): Boolean

    fun markAsDisplayed(newFeatureTagId: String)

    fun clearTags()
}
