/*
 * Draws a CMS category header: a banner image on top, plus header, main title and footer
 * sub-views. The image URL and the loading and error placeholders depend on whether the device is
 * a tablet. That flag is read from resources once, when the view is created. One nuance value from
 * the content is passed to all three text sub-views.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import unnamed.CategoryHeaderBinding
import unnamed.ImageLocation
import unnamed.ImageLoader
import unnamed.UrlResolver

class CategoryHeaderComponent : FrameLayout {

    val binding: CategoryHeaderBinding = CategoryHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read only at construction, so this value does not update if the configuration changes while
     * the view is alive.
     */
    val isTablet: Boolean = context.resources.getBoolean(R.bool.is_tablet)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Reads the root view's current laid-out height, so it is 0 until the view has been measured
     * and laid out.
     */
    val componentHeight get() = binding.root.height

    fun setData(content: CmsCategoryHeaderContent?) {
        // Null content leaves whatever the view showed before unchanged.
        if (content == null) return

        binding.headerBanner.apply {
            ImageLoader.load(
                context = this@CategoryHeaderComponent.context,
                target = this,
                url = content.url(isTablet)?.let {
                    // The raw URL is resolved for the CATEGORY_HEADER location. If there is no
                    // URL, an empty string goes to the loader and the error placeholder may
                    // appear.
                    UrlResolver.resolve(
                        this@CategoryHeaderComponent.context,
                        it,
                        ImageLocation.CATEGORY_HEADER
                    )
                }.orEmpty(),
                isCrossFadeEnabled = true,
                loadingDrawableRes =
                    if (isTablet) R.drawable.placeholder_loading_header_story_tab
                    else R.drawable.placeholder_loading_header_story_phone,
                errorDrawableRes =
                    if (isTablet) R.drawable.placeholder_unavailable_header_story_tab
                    else R.drawable.placeholder_unavailable_header_story_phone
            )
        }

        binding.root.contentDescription = content.accessibility

        binding.headerCard.setData(
            headerCmsHeaderFooter = content.headerTitle(),
            nuance = content.nuance(),
        )

        binding.mainTitleView.setData(
            cmsMainTitle = content.mainTitle(),
            nuance = content.nuance(),
        )

        binding.footerView.setData(
            footer = content.footerText(),
            nuance = content.nuance(),
        )
    }
}
