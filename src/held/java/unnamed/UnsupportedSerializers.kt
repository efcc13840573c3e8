package unnamed

/**
 * Wraps [primitiveSerializer] in a descriptor named [name]. The wrapping serializer only exposes its
 * child serializer; any other use fails.
 */
fun <T> create(
    name: String,
    primitiveSerializer: ValueSerializer<T>,
): SerialDescriptorImpl =
    InlineValueDescriptor(name, object : CompositeValueSerializer<T> {
        override fun descriptor(): SerialDescriptorImpl {
            throw IllegalStateException("unsupported")
        }

        override fun serialize(
            encoder: EncoderInput,
            value: T,
        ) {
            throw IllegalStateException("unsupported")
        }

        override fun deserialize(decoder: DecoderInput): T {
            throw IllegalStateException("unsupported")
        }

        // This is the one working member, returning the wrapped primitive serializer as the only
        // child; the others always throw IllegalStateException.
        override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(primitiveSerializer)
    })
