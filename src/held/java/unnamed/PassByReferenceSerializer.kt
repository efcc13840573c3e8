/*
 * Writes a reference as a fresh name from the endpoint, binds the value to that name and records
 * it as passed. Reading does the reverse: it records the string as a received name and wraps it in
 * a ReceivedReference tied to the same endpoint.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class PassByReferenceSerializer constructor(val endpoint: Endpoint) : KSerializer<ReferenceValue> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PassByReference", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ReferenceValue {
        val value = decoder.decodeString()
        endpoint.nameTracker().receivedNames().add(value)
        return ReceivedReference(value, endpoint)
    }

    override fun serialize(
        encoder: Encoder,
        value: ReferenceValue
    ) {
        // Only PassByReferenceValue can be written; any other ReferenceValue fails with
        // IllegalArgumentException before a name is generated.
        require(value is PassByReferenceValue)
        val uid = endpoint.generateName()

        if (value.target() is ReferenceOwner) {
            (value.target() as ReferenceOwner).assignName(uid)
        }

        endpoint.nameTracker().passedNames().add(uid)
        value.bind(endpoint, uid)
        encoder.encodeString(uid)
    }
}
