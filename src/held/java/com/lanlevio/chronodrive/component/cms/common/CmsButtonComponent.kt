/*
 * Configures one CMS call-to-action that can appear as either a text button or an image button
 * from the same inflated binding. Each setData variant first hides both views and returns early
 * when the label is blank. Otherwise it shows the text button, except that setDataBanner on phones
 * shows the image button. The variants differ in where the label, nuance and redirect come from,
 * and in whether the background is a resource from CmsNuance.buttonBackground or a drawable from
 * CmsNuance.buttonStrokeReversed. The click callback is attached only to the view that is shown.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageContent
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import unnamed.CmsButtonBinding
import unnamed.getColorCompat
import unnamed.getDrawableCompat
import unnamed.hide
import unnamed.show

class CmsButtonComponent : LinearLayout {
    val binding: CmsButtonBinding
    private val isTablet: Boolean

    /**
     * Context only constructor
     */
    constructor(context: Context) : super(context) {
        binding = CmsButtonBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CmsButtonBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout and style constructor
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CmsButtonBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * On tablets the label appears as text on the button. On phones the label only decides whether
     * anything is shown, because the image button carries no text and gets the text colour as a
     * tint through setColorFilter.
     */
    fun setDataBanner(label: String, nuance: String?, onClick: () -> Unit) {
        // Shared between phone and tablet
        val buttonBackground = CmsNuance.buttonBackground(isTablet, nuance)
        val buttonTextColor = context.getColorCompat(CmsNuance.buttonText(nuance))

        // Hiding both views first means a reused component never keeps a button from an earlier
        // call, including when this call returns early for a blank label.
        binding.button.hide()
        binding.imageButton.hide()

        // Don't show anything
        if (label.isBlank()) return

        if (isTablet) {
            binding.button.also {
                it.show()
                it.setBackgroundResource(buttonBackground)
                it.setTextColor(buttonTextColor)
                it.text = label
                it.setOnClickListener { onClick() }
            }
        } else {
            binding.imageButton.also {
                it.show()
                it.setBackgroundResource(buttonBackground)
                it.setColorFilter(buttonTextColor)
                it.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * Always uses the text button and passes true as the tablet flag to buttonBackground, so cards
     * get the same background resource on phones and tablets.
     */
    fun setDataCard(label: String, nuance: String?, onClick: () -> Unit) {
        binding.button.hide()
        binding.imageButton.hide()

        // Don't show anything
        if (label.isBlank()) return

        binding.button.also {
            it.show()
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.buttonText(nuance)))
            it.setBackgroundResource(CmsNuance.buttonBackground(true, nuance))
            it.setOnClickListener { onClick() }
        }
    }

    /**
     * Ignores any nuance: the text colour and the stroke drawable are both looked up with the
     * fixed key WHITE.
     */
    fun setDataLadWelcome(label: String, onClick: () -> Unit) {
        binding.button.hide()
        binding.imageButton.hide()

        // Don't show anything
        if (label.isBlank()) return

        binding.button.also {
            it.show()
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.buttonText("WHITE")))
            it.background = it.context.getDrawableCompat(CmsNuance.buttonStrokeReversed("WHITE"))
            it.setOnClickListener { onClick() }
        }
    }

    fun setDataManifest(label: String, nuance: String?, onClick: () -> Unit) {
        binding.button.hide()
        binding.imageButton.hide()

        // Don't show anything
        if (label.isBlank()) return

        binding.button.also {
            it.show()
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.buttonText(nuance)))
            it.background = it.context.getDrawableCompat(CmsNuance.buttonStrokeReversed(nuance))
            it.setOnClickListener { onClick() }
        }
    }

    fun setDataMosaic(cmsHomepageContent: CmsHomepageContent, onClick: (String) -> Unit) {
        binding.button.hide()
        binding.imageButton.hide()

        // Don't show anything
        if (cmsHomepageContent.mosaicButtonLabel().isBlank()) return

        binding.button.also {
            it.show()
            it.text = cmsHomepageContent.mosaicButtonLabel()
            it.setTextColor(it.context.getColorCompat(CmsNuance.buttonText(cmsHomepageContent.mosaicButtonNuance())))
            it.background = it.context.getDrawableCompat(CmsNuance.buttonStrokeReversed(cmsHomepageContent.mosaicButtonNuance()))
            // mosaicRedirect is read when the button is clicked, not when setDataMosaic runs, so
            // the callback receives the content's redirect as it is at click time.
            it.setOnClickListener { onClick(cmsHomepageContent.mosaicRedirect()) }
        }
    }

    fun setDataPopin(cmsPopinContent: CmsPopinContent, onClick: (String) -> Unit) {
        binding.button.hide()
        binding.imageButton.hide()

        // Don't show anything
        if (cmsPopinContent.buttonLabel().isNullOrBlank()) return

        binding.button.also {
            it.show()
            it.text = cmsPopinContent.buttonLabel()
            it.setTextColor(it.context.getColorCompat(CmsNuance.buttonText(cmsPopinContent.buttonNuance())))

            // With a video the button uses the stroke drawable. Without one it uses the
            // buttonBackground resource with the tablet flag forced to true, as setDataCard does.
            if (cmsPopinContent.video != null) {
                it.background = it.context.getDrawableCompat(CmsNuance.buttonStrokeReversed(cmsPopinContent.buttonNuance()))
            } else {
                it.setBackgroundResource(CmsNuance.buttonBackground(true, cmsPopinContent.buttonNuance()))
            }

            it.setOnClickListener { onClick(cmsPopinContent.redirect()) }
        }
    }
}
