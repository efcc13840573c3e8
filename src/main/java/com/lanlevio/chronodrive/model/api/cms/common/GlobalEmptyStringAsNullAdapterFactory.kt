/*
 * Wraps Gson's usual adapter for each non-scalar type so that a JSON string where an object is
 * expected reads as null instead of failing. For String, primitives, numbers, booleans and enums,
 * create returns null, so Gson uses its usual adapter. Writes and non-string reads pass straight
 * to the delegate.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import unnamed.Logger

class GlobalEmptyStringAsNullAdapterFactory : TypeAdapterFactory {

    private fun isIgnoredType(rawType: Class<*>): Boolean {
        return rawType == String::class.java ||   // <- you keep String as String
                rawType.isPrimitive ||
                Number::class.java.isAssignableFrom(rawType) ||
                Boolean::class.javaObjectType.isAssignableFrom(rawType) ||
                Enum::class.java.isAssignableFrom(rawType)
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType

        if (isIgnoredType(rawType)) return null
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        val delegateAdapter: TypeAdapter<T> = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegateAdapter.write(out, value)
            }
            override fun read(reader: JsonReader): T? {
                // value is STRING => Object mismatch
                if( reader.peek() === JsonToken.STRING ){
                    // Consuming the string moves the reader past it, so parsing continues with the
                    // next token.
                    val jsonString = reader.nextString()
                    // Both cases give null; only a non-empty string, such as "abc" for a List
                    // field, is logged.
                    return if( jsonString.isNotEmpty() ){
                        // we get this case where the object is String and we expected an object
                        Logger.log("Expected Object but found non-empty String: $jsonString for type ${type.rawType.simpleName}")
                        null
                    }else{
                        // Global feature: empty String => null
                        null
                    }
                }
                return delegateAdapter.read(reader)
            }
        }
    }
}
