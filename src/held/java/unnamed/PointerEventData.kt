package unnamed

import android.view.MotionEvent

/**
 * Class that holds onto internal details of the pointer event.
 */
internal class PointerEventData(
    val uptime: Long,
    val pointers: List<PointerInputData>,
    var motionEvent: MotionEvent?,
)
