/*
 * A FrameLayout that inflates its own layout and switches between muted and unmuted on each tap of
 * its toggle, notifying an optional listener. The muted flag starts true, and the click handler
 * picks mute() or unmute() from it. Both methods set the icon, set the flag, and may call the
 * listener.
 */
package com.lanlevio.chronodrive.component.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlevio.chronodrive.R
import unnamed.VolumeControlBinding
import unnamed.VolumeControlListener

public class VolumeControlComponent : FrameLayout {
    /**
     * Kotlin runs property initializers in declaration order, so binding must come before
     * volumeIcon and toggleButton, which read from it.
     */
    private val binding: VolumeControlBinding = VolumeControlBinding.inflate(LayoutInflater.from(context), this, true)
    public  var volumeIcon: ImageView? = binding.icon
    private var toggleButton: FrameLayout? = binding.toggle
    var muted: Boolean = true
    var volumeControlListener: VolumeControlListener? = null

    init {
        toggleButton?.setOnClickListener(object: OnClickListener {
           override fun onClick(view: View?) {
              if (muted) unmute() else mute()
           }
        })
    }

    /**
     * Passing false updates the icon and flag without calling the listener.
     */
    public fun unmute(shouldTriggerListener: Boolean = true) {
        volumeIcon?.setImageResource(R.drawable.ic_20_sound_on)
        muted = false
        if (shouldTriggerListener) volumeControlListener?.onUnmute()
    }

    public fun mute(shouldTriggerListener: Boolean = true) {
        volumeIcon?.setImageResource(R.drawable.ic_20_sound_off)
        muted = true
        if (shouldTriggerListener) volumeControlListener?.onMute()
    }
    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

}
