package unnamed

/**
 * Creates a writer for [sb]; when [json]'s settings ask for it, the returned writer also uses [json].
 */
fun createWriter(sb: JsonStringBuilder, json: JsonFormat): JsonWriter = if (json.settings.useConfiguredWriter) {
    // Only this branch passes json on; the plain JsonWriter sees just sb.
    ConfiguredJsonWriter(sb, json)
} else JsonWriter(sb)
