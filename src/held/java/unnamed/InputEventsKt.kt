package unnamed

import android.view.InputDevice
import androidx.compose.ui.input.pointer.PointerType

/**
 * Returns true when every pointer in [pointers] is of type [PointerType.Touch],
 * or when the underlying input event comes from a mouse or a touchpad source.
 */
internal inline val DragEvent2.isFromTouchSource: Boolean
    get() = pointers.all { it.type == PointerType.Touch } ||
        inputEvent?.isFromSource(InputDevice.SOURCE_MOUSE) == true ||
        inputEvent?.isFromSource(InputDevice.SOURCE_TOUCHPAD) == true
