/*
 * Decides whether a "new feature" tag should be shown and remembers which tags the user has
 * already seen. findActiveTag picks a tag whose date window holds the current time, shouldDisplay
 * vets it, and markAsDisplayed records its identifier once shown. Seen identifiers are kept as a
 * JSON string list in SharedPreferences and mirrored in an in-memory cache loaded on first read.
 * markAsDisplayed and clearTags update both the stored value and the cache so the two stay in
 * step.
 */
package com.lanlevio.chronodrive.manager.ui.new_feature_tag

import android.content.Context
import android.content.SharedPreferences
import dagger.Lazy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.new_feature_tag.NewFeatureTag
import java.time.ZoneId
import unnamed.DateManager
import unnamed.DiscoveryModeChecker
import unnamed.Logger
import unnamed.NewFeatureTagManager
import unnamed.NewFeatureTags
import unnamed.UserConnectionProvider

class NewFeatureTagManagerImpl(
    private val context: Context,
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val userConnectionProvider: UserConnectionProvider,
    private val dateManager: DateManager
): NewFeatureTagManager {

    /**
     * Null means not yet read from preferences; once loaded it holds the list, empty when nothing
     * was stored.
     */
    private var cachedTags: List<String>? = null

    /**
     * Resolves the injected Lazy only on first use, not at construction.
     */
    private val preferences: SharedPreferences by lazy {
        lazyPreferences.get()
    }

    override fun findActiveTag(): NewFeatureTag? {
        val tags = arrayOf(
            NewFeatureTags.accountNavigationWidgetsTag(),
            NewFeatureTags.accountNavigationWithoutKioskTag()
        )
        // Turns the local date-time into epoch milliseconds via the system zone so it can be
        // compared numerically with each tag's startDate and endDate.
        val currentTime = dateManager.getCurrentDateTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return tags.filter {
            val startDate = it.startDate
            val endDate = it.endDate
            // Both bounds are inclusive, and when windows overlap the earlier array entry wins
            // because firstOrNull takes the first match.
            return@filter currentTime <= endDate && startDate <= currentTime
        }.firstOrNull()
    }

    override fun shouldDisplay(newFeatureTag: NewFeatureTag): Boolean {

        // Check if user is not connected
        if (DiscoveryModeChecker.isDiscoveryMode(userConnectionProvider)) {
            Logger.debug("${newFeatureTag.identifier} not displayed: user is not connected")
            return false
        }

        // Check if user has already seen the feature tag
        if (getCachedTags().contains(newFeatureTag.identifier)) {
            Logger.debug("${newFeatureTag.identifier} not displayed: tag has already been seen")
            return false
        }

        // Check if the Android version supports new feature tags
        if (!context.resources.getBoolean(R.bool.validDeviceOSVersionForNewFeatureTags)) {
            Logger.debug("${newFeatureTag.identifier} not displayed: Android version is below 12 / API 31")
            return false
        }
        Logger.debug("${newFeatureTag.identifier} should display = true")
        return true
    }

    override fun markAsDisplayed(newFeatureTagId: String) {
        // A duplicate id is only logged, so the stored list never holds it twice.
        if (getCachedTags().contains(newFeatureTagId)) {
            Logger.warn("Trying to set as displayed $newFeatureTagId but already in cache")
            return
        }

        // Builds a new list instead of mutating the cached one.
        val mutableList = getCachedTags().toMutableList().apply { add(newFeatureTagId) }
        val json = Gson().toJson(mutableList)
        val editor = getSharedPreferences().edit()
        editor.putString(PREF_NEW_FEATURE_TAGS, json)
        editor.apply()
        // apply() writes in the background, so the cache is updated at once to let later checks
        // see the id.
        cachedTags = mutableList.toList()
        Logger.debug("Set $newFeatureTagId as displayed")
    }

    override fun clearTags() {
        Logger.debug("Cleared features tags from shared preferences")
        val editor = getSharedPreferences().edit()
        editor.remove(PREF_NEW_FEATURE_TAGS)
        editor.apply()
        // An empty list rather than null keeps the next read from going back to preferences.
        cachedTags = emptyList()
    }

    private fun getCachedTags(): List<String> {
        if (cachedTags != null) return cachedTags!!
        val json = getSharedPreferences().getString(PREF_NEW_FEATURE_TAGS, null)
        val res = if (json != null) {
            // Malformed JSON makes fromJson throw; runCatching turns that into null, and a null
            // result falls back to an empty list.
            json.runCatching {
                // The anonymous TypeToken subclass keeps the List<String> element type that
                // erasure would otherwise lose.
                val listType = object : TypeToken<List<String>>() {}.type
                Gson().fromJson<List<String>>(json, listType)
            }.getOrNull() ?: emptyList()
        } else {
            emptyList()
        }
        // Even an empty result is cached, so a missing or unreadable value is read only once.
        cachedTags = res
        return res
    }

    private fun getSharedPreferences(): SharedPreferences {
        return preferences
    }

    companion object {
        private const val PREF_NEW_FEATURE_TAGS = "PREF_NEW_FEATURE_TAGS"
    }
}
