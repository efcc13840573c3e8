/*
 * Serializable carrier for a throwable's type names and stack-trace text, using a fixed serial
 * name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.cash.zipline.internal.bridge.ThrowableSurrogate")
class ThrowableSurrogate(
    val types: List<String>,
    val stacktraceString: String
)
