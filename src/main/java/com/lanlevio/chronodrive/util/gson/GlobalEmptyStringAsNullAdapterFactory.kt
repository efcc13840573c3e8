package com.lanlevio.chronodrive.util.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import unnamed.Logger

/**
 * TypeAdapterFactory that deserializes string values as null
 * for all object types that are not strings, primitives, numbers, booleans or enums.
 *
 * Empty strings ("") become null silently; non-empty strings are logged and become null too.
 */
class GlobalEmptyStringAsNullAdapterFactory : TypeAdapterFactory {

    /**
     * Checks if a class is a simple type that this factory leaves
     * to the default adapters.
     */
    fun isSimpleType(rawType: Class<*>): Boolean {
        return rawType == String::class.java ||
               rawType.isPrimitive ||          // int, boolean, etc.
               Number::class.java.isAssignableFrom(rawType) || // Integer, Double, etc.
               Boolean::class.javaObjectType.isAssignableFrom(rawType) ||
               Enum::class.java.isAssignableFrom(rawType)
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType

        // Returning null makes Gson fall through to its default adapters, so these types keep
        // their usual handling of STRING tokens.
        if (isSimpleType(rawType)) {
            return null
        }

        // getDelegateAdapter skips this factory, so the wrapper never recurses into itself. Every
        // other type, including lists and maps, gets wrapped.
        val delegateAdapter: TypeAdapter<T> = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T>() {

            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: T?) {
                delegateAdapter.write(out, value)
            }

            @Throws(IOException::class)
            override fun read(reader: JsonReader): T? {
                // A STRING token where an object is expected is consumed and read as null, so the
                // property ends up null instead of failing the whole parse.
                if (reader.peek() == JsonToken.STRING) {
                    val value = reader.nextString()

                    return if (value.isEmpty()) {
                        // If the string is "", return null
                        null
                    } else {
                        val typeName = type.rawType.simpleName
                        Logger.log("Expected Object but found non-empty String: $value for type $typeName")
                        null
                    }
                }
                return delegateAdapter.read(reader)
            }
        }
    }
}
