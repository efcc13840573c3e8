package unnamed

/**
 * A serializer for the [Double] type. This object defines how [Double] values are encoded and decoded during serialization and deserialization.
 */
object DoubleSerializer : ValueSerializer<Double> {
    /**
     * Values pass straight to the encoder and decoder with no conversion, under the primitive
     * DOUBLE descriptor.
     */
    override val descriptor: FieldDescriptor =
        PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    override fun serialize(
        encoder: EncoderInput,
        value: Double,
    ) {
        encoder.encodeDouble(value)
    }

    override fun deserialize(decoder: DecoderInput): Double {
        return decoder.decodeDouble()
    }
}
