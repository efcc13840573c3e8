/*
 * Mutable drag data holder; clipData must be assigned before it is read.
 */
package unnamed

import android.content.ClipData

class DragPayload {
    lateinit var clipData : ClipData
    var localState : Any? = null
    var flags : Int = 0
}
