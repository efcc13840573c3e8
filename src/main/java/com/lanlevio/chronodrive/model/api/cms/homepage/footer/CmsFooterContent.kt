/*
 * Holds one CMS footer entry parsed by Gson. Each accessor reads a nullable nested block and
 * returns null when that block is absent, or an empty string for image values.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.footer

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia

data class CmsFooterContent(
    @SerializedName("accessibilit_") val accessibility: String?,
    val footer: CmsHeaderFooter?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?
) {

    /**
     * Empty string when the image or its content type is missing.
     */
    fun contentType(): String = image?.contentType() ?: ""

    fun footerText(): String? = footer?.text()

    fun headerText(): String? = header?.text()

    fun mainText(): String? = mainTitle?.text()

    fun url(): String = image?.url() ?: ""

}
