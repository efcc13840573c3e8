/*
 * Answers homepage display questions from a CMS payload deserialized with Gson, where the payload
 * is an optional list of sections and each section holds typed references. Almost every public
 * accessor calls reference() with one of the TYPE_ constants. It then walks nullable fields down
 * to a label, text, colour or redirect, and falls back to an empty string, an empty list or null
 * when a step is missing. Nothing is cached, so each call rescans the sections. The private
 * *DataContent builders split a banner's nested header children into content and title for the
 * promo-code, onboarding and sponsor banners.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CMSPromoCodeBannerContent
import com.lanlevio.chronodrive.model.api.cms.common.CmsChildren
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import unnamed.BrushColor
import unnamed.DeepLinkDestination
import unnamed.defaultBannerColor
import unnamed.hasValue
import unnamed.toBrushColor

/**
 * The JSON key for accessibility is mapped explicitly through SerializedName. Sections stays
 * nullable, so an absent array leads every accessor to its fallback instead of failing.
 */
data class CmsHomepageContent(
    @SerializedName("accessibilit_")
    val accessibility: String?,
    val sections: List<CmsHomepageSection>?
) {
    /**
     * Takes at most one match per section: the first reference of the given type in each. Sections
     * with no match are dropped. For example, three sections where two carry a product_carousel
     * reference yield two items, and null sections yield an empty list.
     */
    private fun allReferences(type: String): List<CmsHomepageSectionReference> {
        return sections?.mapNotNull { section ->
            section.references?.firstOrNull { it.contentTypeUid == type }
        } ?: listOf()
    }

    /**
     * Reads header.children[0].children and returns null if any level is missing. The first child
     * serves as the title, but the content keeps the whole list, so the title is also part of the
     * content.
     */
    private fun onboardingBannerDataContent(): CMSPromoCodeBannerContent? {
        val cmsHomepageSectionReference = reference(TYPE_ONBOARDING_BANNER) ?: return null
        cmsHomepageSectionReference.header ?: return null
        val children = cmsHomepageSectionReference.header.children ?: return null
        val children2 = children.firstOrNull()?.children ?: return null
        val title = children2.firstOrNull()
        return CMSPromoCodeBannerContent(
            CmsChildren(children2, null),
            title
        )
    }

    /**
     * Returns nothing unless a promo code is set. The title is the first child whose text starts
     * with that code, and the other children become the content. For example, with code
     * "WELCOME10", the children ["WELCOME10 ...", "Valid until ..."] give that first child as the
     * title and the second as the content. If no child matches, the title is null and every child
     * stays in the content. If nothing is left, the content is null.
     */
    private fun promoCodeBannerDataContent(): CMSPromoCodeBannerContent? {
        val promText = promoCodeBannerPromoCode() ?: return null
        val cmsHomepageSectionReference = reference(TYPE_PROMO_CODE_BANNER) ?: return null
        cmsHomepageSectionReference.header ?: return null
        val children1 = cmsHomepageSectionReference.header.children ?: return null
        val children2 = children1.firstOrNull()?.children ?: return null
        val title = children2.firstOrNull { it.text().startsWith(promText) }
        val contentList = children2.filterNot { it == title }
        return CMSPromoCodeBannerContent(
            if (contentList.isNotEmpty()) CmsChildren(contentList, null) else null,
            title
        )
    }

    /**
     * Finds the first section containing the type, then the first matching reference in it, so
     * later occurrences anywhere on the page are ignored.
     */
    private fun reference(type: String): CmsHomepageSectionReference? {
        val references = sections?.firstOrNull { section ->
            section.references?.any { it.contentTypeUid == type } == true
        } ?: return null
        return references.references?.firstOrNull { it.contentTypeUid == type }
    }

    /**
     * Builds the same structure as the onboarding banner: the first child is the title and the
     * full child list is the content.
     */
    private fun sponsorBannerDataContent(): CMSPromoCodeBannerContent? {
        val cmsHomepageSectionReference = reference(TYPE_SPONSOR_BANNER) ?: return null
        cmsHomepageSectionReference.header ?: return null
        val children1 = cmsHomepageSectionReference.header.children ?: return null
        val children2 = children1.firstOrNull()?.children ?: return null
        val title = children2.firstOrNull()
        return CMSPromoCodeBannerContent(
            CmsChildren(children2, null), title)
    }

    /**
     * Because && binds tighter than ||, this reads as (header and main text both non-blank) or an
     * image URL is present. An image alone is enough.
     */
    fun hasBanner(): Boolean {
        return manifestHeaderText().isNotBlank()
                && manifestMainText().isNotBlank() || manifestUrl().hasValue()
    }

    /**
     * Checks only that a button object exists, not that it has a label, unlike the mosaic and
     * promo button checks.
     */
    fun hasManifestButton(): Boolean = reference(TYPE_HP_BANNER)?.button != null

    fun hasMosaicButton() = reference(TYPE_MOSAIC)
        ?.button?.label?.isNotBlank() == true

    /**
     * Needs non-empty header children as well as a title. The same header path feeds
     * onboardingBannerContent().
     */
    fun hasOnboardingBanner(): Boolean {
        val onboardingBannerReference = reference(TYPE_ONBOARDING_BANNER)
        return onboardingBannerReference?.header?.children?.isNotEmpty() == true &&
                onboardingBannerReference?.title.hasValue()
    }

    fun hasPromoButton(): Boolean = reference(TYPE_PROMO_BANNER)?.button?.label?.isNotBlank() == true

    /**
     * Also requires a promo code, without which promoCodeBannerDataContent() returns null.
     */
    fun hasPromoCodeBanner(): Boolean {

        val promoCodeReference = reference(TYPE_PROMO_CODE_BANNER)
        return promoCodeReference?.header?.children?.isNotEmpty() == true &&
                promoCodeReference?.title.hasValue() &&
                promoCodeReference?.promoCode.hasValue()

    }

    fun hasSponsorBanner(): Boolean {
        val sponsorBannerReference = reference(TYPE_SPONSOR_BANNER)
        return sponsorBannerReference?.header?.children?.isNotEmpty() == true &&
                sponsorBannerReference?.title.hasValue()
    }

    /**
     * Uses a prefix match, so a mobile URL carrying extra path or query text after the deep-link
     * value still matches.
     */
    fun isTinderOnboarding(): Boolean {
        val onboardingBannerReference = reference(TYPE_ONBOARDING_BANNER) ?: return false
        return onboardingBannerReference.url?.mobileUrl?.startsWith(DeepLinkDestination.TINDER_NEWS.value) == true
    }

    fun isWidgetsOnboarding(): Boolean {
        val onboardingBannerReference = reference(TYPE_ONBOARDING_BANNER) ?: return false
        return onboardingBannerReference.url?.mobileUrl?.startsWith(DeepLinkDestination.WIDGETS_ONBOARDING.value) == true
    }

    /**
     * Reads campaignName directly from the reference, while the promo and product-block campaigns
     * go through the button.
     */
    fun littleThemeCampaignName() = reference(TYPE_LITTLE_THEME)?.campaignName ?: ""

    fun littleThemeImageUrls() = reference(TYPE_LITTLE_THEME)?.imageUrls() ?: listOf()

    fun littleThemeRedirect() = reference(TYPE_LITTLE_THEME)?.redirect()

    fun littleThemeTitle() = reference(TYPE_LITTLE_THEME)?.header() ?: ""

    fun manifestButtonLabel(): String = reference(TYPE_HP_BANNER)?.button?.label ?: ""

    fun manifestButtonNuance() = reference(TYPE_HP_BANNER)?.button?.nuance

    /**
     * Uses only the first header child, even if the header has several.
     */
    fun manifestHeaderText(): String {
        return reference(TYPE_HP_BANNER)?.header?.children?.firstOrNull()?.text() ?: ""
    }
    fun manifestMainText() = reference(TYPE_HP_BANNER)?.mainTitle?.text() ?: ""

    fun manifestNuance() = reference(TYPE_HP_BANNER)?.nuance?.select

    fun manifestRedirect() = reference(TYPE_HP_BANNER)?.button?.redirect()

    fun manifestUrl(): String? = reference(TYPE_HP_BANNER)?.image?.url()

    /**
     * getOrNull makes a negative or out-of-range position return null instead of throwing.
     */
    fun mosaicBlock(position: Int) = reference(TYPE_MOSAIC)?.blocks?.getOrNull(position)

    fun mosaicBlocks(): List<CmsHomepageBlock> = reference(TYPE_MOSAIC)?.blocks ?: listOf()

    fun mosaicButtonLabel(): String = reference(TYPE_MOSAIC)?.button?.label ?: ""

    fun mosaicButtonNuance() = reference(TYPE_MOSAIC)?.button?.nuance

    fun mosaicRedirect() = reference(TYPE_MOSAIC)?.button?.redirect()

    fun mosaicTitle() = reference(TYPE_MOSAIC)?.header?.text()

    fun newsBlock(position: Int) = reference(TYPE_NEWS)?.blocks?.getOrNull(position)

    fun newsBlocks(): List<CmsHomepageBlock> = reference(TYPE_NEWS)?.blocks ?: listOf()

    fun newsMainText(): String? = reference(TYPE_NEWS)?.title()

    /**
     * reference() matched on contentTypeUid, so a found reference always yields the onboarding
     * type constant. The caller's default applies only when the banner is absent.
     */
    fun onboardingBannerAnalyticsId(defaultValue: String): String {
        return reference(TYPE_ONBOARDING_BANNER)?.contentTypeUid ?: defaultValue
    }

    /**
     * Both the start and end hex values must give a colour. For example, if start is set but end
     * is null, the list has one item and fails the size check, so the two default colours are
     * used. A missing circleColor gives the same defaults.
     */
    fun onboardingBannerBgColors(): List<BrushColor> =
        reference(TYPE_ONBOARDING_BANNER)?.circleColor?.let {
            listOfNotNull(
                it.start?.hex?.toBrushColor(),
                it.end?.hex?.toBrushColor()
            )
        }.takeIf { it?.size == 2 }
            ?: listOf(
                defaultBannerColor,
                defaultBannerColor
            )

    fun onboardingBannerContent(): CmsChildren? {
        return onboardingBannerDataContent()?.bannerContentChildren
    }

    fun onboardingBannerNuance(): String? {
        return reference(TYPE_ONBOARDING_BANNER)?.nuance?.select
    }

    fun productBlockAccessibility(): String? {
        return reference(TYPE_PRODUCT_BLOCK)?.accessibility
    }

    fun productBlockCampaignName() = reference(TYPE_PRODUCT_BLOCK)?.button?.campaignName()

    /**
     * The tablet flag is passed through to media(), which picks the variant.
     */
    fun productBlockMedia(isTablet: Boolean): CmsMedia? =
        reference(TYPE_PRODUCT_BLOCK)?.media(isTablet)

    fun productBlockRedirect(): String? {
        return reference(TYPE_PRODUCT_BLOCK)?.button?.redirect()
    }

    fun productsMobileUrl(): String? {
        return reference(TYPE_PRODUCTS)?.mobileUrl
    }

    /**
     * Unlike the other accessors, this collects product carousels from every section, at most one
     * per section.
     */
    fun productsReferences(): List<CmsHomepageSectionReference> = allReferences(TYPE_PRODUCTS)

    fun promoAcessibilityDescription() = reference(TYPE_PROMO_BANNER)?.accessibility ?: ""

    fun promoButtonLabel(): String = reference(TYPE_PROMO_BANNER)?.button?.label ?: ""

    fun promoCampaign() = reference(TYPE_PROMO_BANNER)?.button?.campaignName()

    /**
     * Returns the promo-code type constant when the banner exists, or null when it does not.
     */
    fun promoCodeBannerAnalyticsId(): String? {
        return reference(TYPE_PROMO_CODE_BANNER)?.contentTypeUid
    }

    fun promoCodeBannerBgColors(): List<BrushColor> =
        reference(TYPE_PROMO_CODE_BANNER)?.circleColor?.let {
            listOfNotNull(it.start?.hex?.toBrushColor(), it.end?.hex?.toBrushColor())
        }.takeIf { it?.size == 2 }
            ?: listOf(
                defaultBannerColor,
                defaultBannerColor
            )

    fun promoCodeBannerContent(): CmsChildren? {
        return promoCodeBannerDataContent()?.bannerContentChildren
    }

    /**
     * Returns the child chosen as the title in promoCodeBannerDataContent(), the one that starts
     * with the promo code.
     */
    fun promoCodeBannerContentPromoCode(): CmsChildren? {
        return promoCodeBannerDataContent()?.bannerPromoCodeChildren
    }

    fun promoCodeBannerNuance(): String? {
        return reference(TYPE_PROMO_CODE_BANNER)?.nuance?.select
    }

    fun promoCodeBannerPromoCode(): String? {
        return reference(TYPE_PROMO_CODE_BANNER)?.promoCode
    }

    fun promoFooterText() = reference(TYPE_PROMO_BANNER)?.footer?.text() ?: ""

    fun promoHeaderText() = reference(TYPE_PROMO_BANNER)?.header?.text() ?: ""

    fun promoMainTitleText() = reference(TYPE_PROMO_BANNER)?.mainTitle?.text() ?: ""

    /**
     * Gives an empty string when there is no promo banner or no media for the device class.
     */
    fun promoMediaContentType(isTablet: Boolean): String =
        reference(TYPE_PROMO_BANNER)?.media(isTablet)?.contentTypeExtension() ?: ""

    fun promoNuance() = reference(TYPE_PROMO_BANNER)?.nuance?.select

    fun promoRedirect() = reference(TYPE_PROMO_BANNER)?.button?.redirect()

    /**
     * Tablets read image and phones read mobileImage. Each falls back to an empty string on its
     * own, so a missing mobile image does not fall back to the tablet one.
     */
    fun promoUrl(isTablet: Boolean): String {
        return if (isTablet)
            reference(TYPE_PROMO_BANNER)?.image?.url() ?: ""
        else
            reference(TYPE_PROMO_BANNER)?.mobileImage?.url() ?: ""
    }

    /**
     * Gives one entry per section in order, keyed by that section's first reference type. An empty
     * string stands in for sections without references, so indices line up with sections.
     */
    fun referenceList(): List<String> {
        return sections?.map { section ->
            section.references?.firstOrNull()?.contentTypeUid ?: ""
        } ?: listOf()
    }

    /**
     * Falls back to a fixed literal label instead of null when the sponsor banner is absent.
     */
    fun sponsorBannerAnalyticsId(): String {
        return reference(TYPE_SPONSOR_BANNER)?.contentTypeUid ?: "bandeau parrainage"
    }

    fun sponsorBannerBgColors(): List<BrushColor> =
        reference(TYPE_SPONSOR_BANNER)?.circleColor?.let {
            listOfNotNull(it.start?.hex?.toBrushColor(), it.end?.hex?.toBrushColor())
        }.takeIf { it?.size == 2 }
            ?: listOf(
                defaultBannerColor,
                defaultBannerColor
            )

    fun sponsorBannerContent(): CmsChildren? {
        return sponsorBannerDataContent()?.bannerContentChildren
    }

    fun sponsorBannerNuance(): String? {
        return reference(TYPE_SPONSOR_BANNER)?.nuance?.select
    }

    /**
     * The redirect is the reference's mobile URL, not a button redirect as for the other banners.
     */
    fun sponsorBannerRedirect(): String? {
        return reference(TYPE_SPONSOR_BANNER)?.url?.mobileUrl
    }


    /**
     * Returns null rather than an empty string when the title section or its welcome title is
     * missing.
     */
    fun titleMainText(): String? = reference(TYPE_TITLE)?.welcomeTitle?.text()

    fun titleSubText(): String? = reference(TYPE_TITLE)?.welcomeSubtitle?.text()

    companion object {

        const val MOBILE_URL_FAVORITE = "storeapp://favorites"

        // Each TYPE_ value is compared with a reference's contentTypeUid by reference() and
        // allReferences().
        const val TYPE_HP_BANNER = "hp_banner"
        const val TYPE_LITTLE_THEME = "little_theme"
        const val TYPE_MOSAIC = "mosaic"
        const val TYPE_NEWS = "news_carousel"
        const val TYPE_ONBOARDING_BANNER = "onboarding_hp_banner"
        const val TYPE_PRODUCTS = "product_carousel"
        const val TYPE_PRODUCT_BLOCK = "product_block"
        const val TYPE_PROMO_BANNER = "hp_promo_banner"
        const val TYPE_PROMO_CODE_BANNER = "promo_code_hp_banner"
        const val TYPE_SPONSOR_BANNER = "sponsorship_hp_banner"
        const val TYPE_TITLE = "title_hp"
    }
}
