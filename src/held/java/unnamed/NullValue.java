package unnamed;

import java.io.IOException;

/**
 * Value node that represents a JSON null.
 */
public class NullValue extends JsonValue
{
    /**
     * Shared singleton instance.
     */
    public final static NullValue INSTANCE = new NullValue();

    public static NullValue getInstance() { return INSTANCE; }

    @Override
    public JsonType getType() { return JsonType.NULL; }

    @Override
    public JsonToken2 getTokenType() { return JsonToken2.VALUE_NULL; }

    /**
     * Any NullValue counts as equal, so an instance other than INSTANCE still compares equal.
     */
    @Override
    public boolean equals(Object o) { return (o == this) || (o instanceof NullValue); }

    /**
     * Every instance hashes alike, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() { return JsonType.NULL.ordinal(); }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) throws IOException {
        // Output goes through the provider so it decides how nulls are written.
        provider.serializeNull(g);
    }

    @Override
    public String asString() { return "null"; }

    /**
     * Keeps the singleton when read back through Java serialization.
     */
    public Object readResolve() { return INSTANCE; }
}
