/*
 * Category model with mutable identity fields such as id, level and parent, and read-only display
 * fields. Nullable flags are turned into plain booleans, with null counting as false. The
 * animation decides promo and loyalty detection and whether an Lvd can be built. An id ending in
 * "_news" or "_promo" marks an all-news or all-promo category, and toShortId strips those
 * suffixes. The companion converts to and from JSON with Gson.
 */
package com.lanlevio.chronodrive.model.category

import androidx.annotation.Keep
import com.google.gson.Gson
import com.lanlevio.chronodrive.model.category.lvd.Lvd
import unnamed.LvdType
import unnamed.PromoType

@Keep
data class Category(
    var level : Int? = null,
    var parentId : String? = null,
    var childrenId : List<String>? = null,
    var label : String = "",
    val sortPosition : Int? = null,
    val breadcrumb : List<Breadcrumb>? = null,
    var id : String? = null,
    val isNew : Boolean? = null,
    val isTerminal : Boolean? = null,
    var type : String? = null,
    val animation : CategoryAnimation? = null,
    val images : CategoryImage? = null,
    val isSeeAllProducts : Boolean = false,
    val hasNewProducts : Boolean? = null,
    val hasPromoProducts : Boolean? = null,
    val isAutoOpen : Boolean = false
) {
    fun isMarkedNew(): Boolean = isNew ?: false

    /**
     * Lowercases the id and returns "" when it is null. Other checks such as isNews compare the
     * raw, unlowercased field.
     */
    fun id() : String {
        return id?.lowercase() ?: ""
    }

    /**
     * Returns "" when images or thumbnails are null or the list is empty.
     */
    fun imageUrl() : String {
        return images?.thumbnails?.firstOrNull() ?: ""
    }

    /**
     * An Lvd is built only for a VIRTUAL_DYNAMIC_PACK animation that has a categoryId. A category
     * of "CASH" maps to the promo type, and any other value, including null, maps to the loyalty
     * type.
     */
    fun getLvd(): Lvd? {
        if (animation == null ||
            animation.type != "VIRTUAL_DYNAMIC_PACK" ||
            animation.categoryId == null)
            return null

        return Lvd (
            idLvd = animation.id,
            categoryId = animation.categoryId,
            typeLvd = LvdType.CATEGORY.id,
            message = animation.label ?: "",
            typePromo = if (animation.category == "CASH") PromoType.PROMO.id else PromoType.OLE.id,
            validity = animation.validUntil
        )
    }

    fun hasNewsProducts() = hasNewProducts ?: false

    /**
     * Requires the same animation type as getLvd but does not require a categoryId, so this can be
     * true while getLvd returns null.
     */
    fun hasOle(): Boolean {
        return animation != null && animation.category == "LOYALTY" && animation.type == "VIRTUAL_DYNAMIC_PACK"
    }

    fun hasPromo(): Boolean {
        return animation != null && animation.category == "CASH" && animation.type == "VIRTUAL_DYNAMIC_PACK"
    }

    fun hasPromoProducts() = hasPromoProducts ?: false

    /**
     * A null id gives false, and "fruits_news" gives true.
     */
    fun isAllNews(): Boolean {
        return id?.endsWith("_news") == true
    }

    fun isAllPromo(): Boolean {
        return id?.endsWith("_promo") == true
    }

    /**
     * The match is exact and case-sensitive, so "News" does not match.
     */
    fun isNews(): Boolean {
        return id == NEWS
    }

    fun isPromo(): Boolean {
        return id == PROMOTION
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        const val CATEGORY_FILTER_NEWS: String = "isNew:true"
        const val CATEGORY_FILTER_PROMO: String = "isPromo:true"

        const val LEGACY_NEWS: String = "0N"
        const val LEGACY_PROMOTION: String = "0P"
        const val NEWS: String = "news"
        const val NEWS_LABEL: String = "Nouveautés"
        const val OTHER: String = "autres"
        const val PROMOTION: String = "promotion"
        const val PROMOTION_LABEL: String = "Promos"

        /**
         * Any parse exception is turned into a null result.
         */
        fun fromJson(value: String): Category? {
            return try {
                return Gson().fromJson(value, Category::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun isAllNews(categoryId: String): Boolean {
            return categoryId.endsWith("_news")
        }

        fun isAllPromo(categoryId: String): Boolean {
            return categoryId.endsWith("_promo")
        }

        fun otherCategory(): Category {
            return Category(
                label = "Autres",
                id = OTHER
            )
        }

        /**
         * "_promo" is removed before "_news", so "x_news_promo" gives "x", but "x_promo_news"
         * gives "x_promo".
         */
        fun toShortId(categoryId: String): String {
            return categoryId
                .removeSuffix("_promo")
                .removeSuffix("_news")
        }
    }
}
