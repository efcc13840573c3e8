/*
 * Serializes a fixed singleton instance as an empty structure and returns that same instance on
 * every decode. The descriptor is built lazily as an OBJECT kind with the given serial name and
 * the annotations list. deserialize accepts input only when it holds no elements and throws
 * otherwise.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ObjectSerializer<T : Any>(
    serialName: String,
    private val objectInstance: T,
) : KSerializer<T> {

    private var annotations: List<Annotation> = emptyList()

    override val descriptor: SerialDescriptor by lazyDescriptor(serialName)

    /**
     * PUBLICATION mode may run the builder more than once under contention, but every caller sees
     * the first stored descriptor.
     */
    private fun lazyDescriptor(serialName: String) = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(serialName, StructureKind.OBJECT) {
            annotations = this@ObjectSerializer.annotations
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val decoderInput = decoder.beginStructure(descriptor)
        // When the format does not decode sequentially, the first index read must be DECODE_DONE.
        // Any element present in the input raises SerializationException.
        if (!decoderInput.decodeSequentially()) {
            val idx = decoderInput.decodeElementIndex(descriptor)
            if (idx != CompositeDecoder.DECODE_DONE) {
                throw SerializationException("Unexpected index $idx")
            }
        }
        decoderInput.endStructure(descriptor)
        return objectInstance
    }
}
