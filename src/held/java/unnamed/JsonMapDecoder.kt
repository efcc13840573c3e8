/*
 * Presents a JSON object as a map by walking its entries as alternating keys and values. With keys
 * a and b, decodeElementIndex returns 0 to 3 and then -1, and elementName maps indices 2 and 3
 * both to b.
 */
package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonMapDecoder(
    json: Json,
    override val jsonObject: JsonObject
) : AbstractJsonTreeDecoder(json, jsonObject) {

    // keys
    private val keys: List<String> = jsonObject.keys.toList()

    // elements -> keys + values
    private val elementCount = keys.size * 2
    private var currentIndex = -1

    override fun elementName(descriptor: FieldDescriptor, index: Int): String {
        val key = index / 2

        return keys[key]
    }

    override fun currentElement(tag: String): JsonElement {
        // Even indices read the key itself as a string primitive, and odd indices read the value
        // stored under that key.
        return if (currentIndex % 2 == 0) JsonPrimitive(tag) else jsonObject.getValue(tag)
    }

    override fun decodeElementIndex(descriptor: FieldDescriptor): Int {
        if (currentIndex < elementCount - 1) {
            currentIndex++

            return currentIndex
        }
        return -1
    }

    override fun endStructure(descriptor: FieldDescriptor) {
        // no-op
    }
}
