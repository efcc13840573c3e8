/*
 * Serializer for plain strings. It writes and reads them directly as text primitives described as
 * kotlin.String.
 */
package unnamed

object StringSerializer : ValueSerializer<String> {
    override val descriptor: FieldDescriptor = PrimitiveFieldDescriptor("kotlin.String", ValueKind.Text)
    override fun serialize(encoder: EncoderInput, value: String) = encoder.encodeString(value)
    override fun deserialize(decoder: DecoderInput): String = decoder.decodeString()
}
