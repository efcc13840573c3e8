/*
 * Serializes a ResultWrapper as a three-element structure holding an image reference, a failure
 * Throwable or a success value. Encoding writes a single element, with the image taking priority
 * over the result. Decoding reads whichever elements appear and rebuilds the wrapper.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

class ResultSerializer<T : Any?>(
    private val successSerializer: KSerializer<T>
): KSerializer<ResultWrapper<T>> {
    override fun deserialize(decoder: Decoder): ResultWrapper<T> =
        decoder.decodeStructure(descriptor) {
            // Both start null, so input with no elements yields ResultWrapper(null, null), and if
            // both failure and success appear, the later one wins.
            var result: Result<T>? = null
            var image: ImageRef? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> image = decodeSerializableElement(descriptor, 0, imageRefSerializer())
                    1 -> result = Result.failure(decodeSerializableElement(descriptor, 1, ThrowableSerializer))
                    2 -> result = Result.success(decodeSerializableElement(descriptor, 2, successSerializer))
                    CompositeDecoder.DECODE_DONE -> break
                    else -> error("Unexpected index: $index")
                }
            }
            ResultWrapper(result, image)
        }

    val valueSerializer get() = successSerializer

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ResultWrapper<T>) = encoder.encodeStructure(descriptor) {
        // The image is written if it is non-null. Otherwise failure is written when the result
        // holds an exception, and success is written if it does not. A null image with a null
        // result throws at the !!.
        value.image?.let { encodeSerializableElement(descriptor, 0, imageRefSerializer(), it) }
            ?: value.result!!.let { result ->
            result.exceptionOrNull()
                ?.let { encodeSerializableElement(descriptor, 1, ThrowableSerializer, it) }
                    ?: encodeSerializableElement(descriptor,2, successSerializer, result.getOrNull() as T)
        }
    }

    /**
     * Element order fixes the indices 0, 1 and 2 that serialize and deserialize rely on, so
     * reordering these lines would break both.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Result") {
            element("cancelCallback", imageRefSerializer().descriptor)
            element("failure", ThrowableSerializer.descriptor)
            element("success", successSerializer.descriptor)
        }
}
