/*
 * Shows a CMS search banner whose layout is inflated into this view at construction, after which
 * bindContent fills the image, texts, optional button and click handling from one
 * CmsSearchBannerContent. Each later call overwrites what the previous call set.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.banner.search.CmsSearchBannerContent
import unnamed.BannerPlacement
import unnamed.ImageLoader
import unnamed.ImageUrlBuilder
import unnamed.SearchBannerBinding

class SearchBannerComponent : FrameLayout {

    /**
     * Initialized in every constructor right after the super call; attach is true, so the inflated
     * layout becomes this FrameLayout's child.
     */
    val binding: SearchBannerBinding =
        SearchBannerBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) :
            super(context)

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    fun bindContent(
        content: CmsSearchBannerContent,
        isDarkTheme: Boolean,
        onClick: () -> Unit,
    ) {
        // The image path depends on isDarkTheme; the loading placeholder shows until the load
        // ends, and the error drawable shows if it fails.
        ImageLoader.load(
            context = context,
            imageView = binding.pushListBannerIv,
            url = ImageUrlBuilder.buildUrl(
                context = context,
                imagePath = content.url(isDarkTheme),
                placement = BannerPlacement.SEARCH_BANNER
            ),
            placeholder = R.drawable.placeholder_loading_push_phone,
            errorDrawable = R.drawable.placeholder_unavailable_push_phone
        )
        binding.cmsHeaderComponent.setData(content.headerText(), content.nuance())
        binding.cmsMainTitleComponent.setData(content.mainText(), content.nuance())
        binding.footerComponent.setData(content.footerText(), content.nuance())
        // A null label skips this call, so the button keeps any earlier data.
        content.buttonLabel()?.let { buttonLabel ->
            binding.buttonComponent.setDataBanner(
                buttonLabel,
                content.buttonNuance(),
                onClick
            )
        }
        // The root and the button run the same onClick.
        binding.root.setOnClickListener { onClick() }
        binding.root.contentDescription = content.accessibility
    }
}
