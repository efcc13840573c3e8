/*
 * Renders one CMS popin inside a LinearLayout, either as a muted, looping video or as an image
 * with header, main and footer texts. Whether the content carries a video decides which one is
 * shown. Each constructor inflates the binding and then runs injection, so setData relies on
 * popinManager having been set during construction. setData connects the action button, the
 * whole-card click and the close button to the caller's callbacks, then records the popin as
 * displayed. stopVideo lets the owner halt playback from outside.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import unnamed.AppComponent
import unnamed.ApplicationComponentProvider
import unnamed.ImageFormat
import unnamed.ImageLoader
import unnamed.ImageUrlBuilder
import unnamed.PopinContentBinding
import unnamed.PopinManager
import unnamed.gone
import unnamed.visible

class PopinContentComponent : LinearLayout {

    /**
     * Lateinit, so reading it before the injection call in the constructor has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popinManager: PopinManager

    private val binding: PopinContentBinding
    /**
     * Set only by the VideoView's prepared listener, so it stays null until the video is ready,
     * and the sound button changes nothing before then.
     */
    private var mediaPlayer: MediaPlayer? = null

    constructor(context: Context) : super(context) {
        binding = PopinContentBinding.inflate(LayoutInflater.from(context), this, true)
        injectDependencies(ApplicationComponentProvider.applicationComponent)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = PopinContentBinding.inflate(LayoutInflater.from(context), this, true)
        injectDependencies(ApplicationComponentProvider.applicationComponent)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        binding = PopinContentBinding.inflate(LayoutInflater.from(context), this, true)
        injectDependencies(ApplicationComponentProvider.applicationComponent)
    }

    fun injectDependencies(applicationComponent: AppComponent) {
        applicationComponent.injectPopinContentComponent(this)
    }

    fun stopVideo() {
        binding.popinVideo.stopPlayback()
    }

    private fun setupActionButton(
        content: CmsPopinContent,
        onButtonClick: (url: String) -> Unit
    ) {
        // This is the same test setData uses to choose video or image, so content that has both a
        // video and an image uses the video button.
        val button = if (content.video != null) {
            binding.videoActionButton
        } else {
            binding.imageActionButton
        }

        // A null, empty or whitespace-only label such as "  " hides the button and leaves it
        // without a click handler.
        if (content.buttonLabel().isNullOrBlank()) {
            button.gone()
            return
        }

        button.visible()
        button.setDataPopin(content = content, onClick = {
            onButtonClick(it)
        })
    }

    fun setData(
        cmsPopinContent: CmsPopinContent,
        onButtonClick: (url: String) -> Unit,
        onClose: () -> Unit
    ) {
        val rootLayout = binding.root
        rootLayout.visible()

        val video = cmsPopinContent.video
        // Video takes priority: when both are present only the video is shown, and the header,
        // main and footer text components are not filled.
        if (video != null) {
            binding.apply {
                popinImageFl.gone()
                popinVideoLl.visible()

                popinVideo.apply {
                    clipToOutline = true

                    // Passing null removes the on-screen playback controls.
                    setMediaController(null)
                    setVideoURI(Uri.parse(video.url()))

                    start()

                    // Video starts muted and looping once ready
                    setOnPreparedListener {
                        // The view is revealed and the placeholder hidden only once the player is
                        // prepared, and the player is kept so the sound button can reach it.
                        alpha = 1f
                        popinVideoPlaceholder.visibility = View.GONE
                        mediaPlayer = it

                        mediaPlayer?.setVolume(0f, 0f)
                        mediaPlayer?.isLooping = true
                    }
                }
                popinVideoSoundButton.setOnClickListener {
                    // The muted icon's visibility stands for the mute state: visible means muted,
                    // so a tap sets volume 1f and hides the icon, otherwise it sets 0f and shows
                    // it.
                    val shouldUnmute = popinVideoMutedIcon.visibility == View.VISIBLE
                    popinVideoMutedIcon.visibility = if (shouldUnmute) View.GONE else View.VISIBLE
                    mediaPlayer?.run {
                        if (shouldUnmute) {
                            setVolume(1f, 1f)
                        } else {
                            setVolume(0f, 0f)
                        }
                    }
                }
            }
        } else {
            // With neither a video nor an image, neither container is toggled, and only the
            // button, the click handlers and the displayed mark below are set.
            cmsPopinContent.image?.let {
                binding.popinVideoLl.gone()
                binding.popinImageFl.visible()

                binding.popinImage.apply {
                    clipToOutline = true
                    visibility = View.VISIBLE
                    // The URL is built in the popin format, with a loading placeholder shown
                    // meanwhile and a separate drawable shown if loading fails.
                    ImageLoader.loadImage(
                        this.context,
                        this,
                        ImageUrlBuilder.buildImageUrl(this.context, it.url(), ImageFormat.POPIN),
                        cornersRadius = true,
                        placeholderRes = R.drawable.placeholder_loading_portrait_phone,
                        errorRes = R.drawable.placeholder_unavailable_portrait_phone,
                    )
                }
                binding.apply {
                    // All three text components get the same background nuance.
                    cmsHeaderComponent.setData(
                        content = cmsPopinContent.headerText(),
                        cmsPopinBackgroundNuance = cmsPopinContent.nuance()
                    )
                    mainTextComponent.setData(
                        content = cmsPopinContent.mainText(),
                        cmsPopinBackgroundNuance = cmsPopinContent.nuance()
                    )
                    footerTextComponent.setData(
                        content = cmsPopinContent.footerText(),
                        cmsPopinBackgroundNuance = cmsPopinContent.nuance()
                    )
                }
            }
        }

        // Runs for both the video and the image branch.
        setupActionButton(content = cmsPopinContent, onButtonClick = onButtonClick)

        // A tap anywhere else on the card sends the redirect URL through the same callback the
        // action button uses.
        rootLayout.setOnClickListener {
            onButtonClick(cmsPopinContent.redirect())
        }
        binding.closeButton.setOnClickListener {
            onClose()
        }
        // Marked on every setData call, as soon as the content is bound, not when the popin is
        // closed.
        popinManager.markAsDisplayed(cmsPopinContent)
    }
}
