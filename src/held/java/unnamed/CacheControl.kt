package unnamed

import kotlin.time.Duration.Companion.seconds

public fun CacheControl.Builder.buildCacheControl(): CacheControl =
  CacheControl(
    noCache = noCache,
    noStore = noStore,
    maxAgeSeconds = maxAgeSeconds,
    sMaxAgeSeconds = -1,
    isPrivate = false,
    isPublic = false,
    mustRevalidate = false,
    maxStaleSeconds = maxStaleSeconds,
    minFreshSeconds = minFreshSeconds,
    onlyIfCached = onlyIfCached,
    noTransform = noTransform,
    immutable = immutable,
    headerValue = null,
  )

/**
 * Values above Int.MAX_VALUE become Int.MAX_VALUE, so 3_000_000_000L gives 2147483647; smaller
 * values go through toInt.
 */
public fun Long.toIntClamped(): Int = if (this > Int.MAX_VALUE) Int.MAX_VALUE else toInt()

/** Cache control request directives that require network validation of responses. */
public fun CacheControl.Companion.forceNetwork(): CacheControl =
  CacheControl.Builder()
    .noCache()
    .build()

/** Cache control request directives that use the cache only, even if the cached response is stale. */
public fun CacheControl.Companion.forceCache(): CacheControl =
  CacheControl.Builder()
    .onlyIfCached()
    .maxStale(Int.MAX_VALUE.seconds)
    .build()

public fun CacheControl.Builder.withPrivate(): CacheControl.Builder =
  apply { isPrivate = true }

public fun CacheControl.Builder.withPublic(): CacheControl.Builder =
  apply { isPublic = true }

/**
 * Later directives overwrite earlier ones of the same name across all matching headers. Boolean
 * directives can only be switched on, and unrecognized directive names are ignored.
 */
internal fun CacheControl.Companion.parseCacheControl(headers: RequestTag): CacheControl {
  var canUseHeaderValue = true
  var headerValue: String? = null

  var noCache = false
  var noStore = false
  var maxAgeSeconds = -1
  var sMaxAgeSeconds = -1
  var isPrivate = false
  var isPublic = false
  var mustRevalidate = false
  var maxStaleSeconds = -1
  var minFreshSeconds = -1
  var onlyIfCached = false
  var noTransform = false
  var immutable = false

  val size = headers.size()
  var i = 0
  while (i < size) {
    val name = headers.name(i)
    val value = headers.value(i)

    if (name.equals("Cache-Control", ignoreCase = true)) {
      if (headerValue != null) {
        canUseHeaderValue = false
      } else {
        headerValue = value
      }
    } else if (name.equals("Pragma", ignoreCase = true)) {
      canUseHeaderValue = false
    } else {
      // Advanced here because continue skips the increment at the bottom of the loop.
      i++
      continue
    }

    // Each pass reads one directive. For "max-age=60, public" the first pass stops at '=' and
    // reads the unquoted parameter "60" up to the comma. The second pass sees an empty directive
    // before that comma and matches nothing, and the third reads "public" to the end.
    var pos = 0
    while (pos < value.length) {
      var tokenStart = pos
      pos = value.indexOfAny("=,;", pos)

      val directive = value.substring(tokenStart, pos).trim()
      val parameter: String?

      if (pos == value.length || value.get(pos) == ',' || value.get(pos) == ';') {
        pos++

        parameter = null
      } else {
        pos++

        tokenStart = value.skipWhitespace(pos)

        if (tokenStart < value.length && value.get(tokenStart) == '\"') {
          // quoted string
          pos = tokenStart + 1
          // Without a closing quote, indexOfAny returns length, so the parameter runs to the end
          // of the value and pos moves past length, which ends the loop.
          val parameterEnd = value.indexOfAny("\"", pos)
          parameter = value.substring(pos, parameterEnd)
          pos = parameterEnd + 1
        } else {
          // unquoted string
          pos = value.indexOfAny(",;", tokenStart)
          val parameterEnd = value.substring(tokenStart, pos).trim()
          parameter = parameterEnd
        }
      }

      when {
        "no-cache".equals(directive, ignoreCase = true) -> {
          noCache = true
        }

        "no-store".equals(directive, ignoreCase = true) -> {
          noStore = true
        }

        "max-age".equals(directive, ignoreCase = true) -> {
          maxAgeSeconds = parameter.parseSeconds(-1)
        }

        "s-maxage".equals(directive, ignoreCase = true) -> {
          sMaxAgeSeconds = parameter.parseSeconds(-1)
        }

        "private".equals(directive, ignoreCase = true) -> {
          isPrivate = true
        }

        "public".equals(directive, ignoreCase = true) -> {
          isPublic = true
        }

        "must-revalidate".equals(directive, ignoreCase = true) -> {
          mustRevalidate = true
        }

        "max-stale".equals(directive, ignoreCase = true) -> {
          maxStaleSeconds = parameter.parseSeconds(Int.MAX_VALUE)
        }

        "min-fresh".equals(directive, ignoreCase = true) -> {
          minFreshSeconds = parameter.parseSeconds(-1)
        }

        "only-if-cached".equals(directive, ignoreCase = true) -> {
          onlyIfCached = true
        }

        "no-transform".equals(directive, ignoreCase = true) -> {
          noTransform = true
        }

        "immutable".equals(directive, ignoreCase = true) -> {
          immutable = true
        }
      }
    }
    i++
  }

  return CacheControl(
    noCache = noCache,
    noStore = noStore,
    maxAgeSeconds = maxAgeSeconds,
    sMaxAgeSeconds = sMaxAgeSeconds,
    isPrivate = isPrivate,
    isPublic = isPublic,
    mustRevalidate = mustRevalidate,
    maxStaleSeconds = maxStaleSeconds,
    minFreshSeconds = minFreshSeconds,
    onlyIfCached = onlyIfCached,
    noTransform = noTransform,
    immutable = immutable,
    headerValue = when {
      canUseHeaderValue -> headerValue
      else -> null
    },
  )
}

/**
 * Renders the set directives in a fixed order, each followed by ", ", then stores the text in
 * headerValue so later calls return it directly. For example, noCache with maxAgeSeconds 60 gives
 * "no-cache, max-age=60".
 */
internal fun CacheControl.toHeaderString(): String {
  var result = headerValue
  if (result == null) {
    result = buildString {
      if (noCache) append("no-cache, ")
      if (noStore) append("no-store, ")
      if (maxAgeSeconds != -1) append("max-age=").append(maxAgeSeconds).append(", ")
      if (sMaxAgeSeconds != -1) append("s-maxage=").append(sMaxAgeSeconds).append(", ")
      if (isPrivate) append("private, ")
      if (isPublic) append("public, ")
      if (mustRevalidate) append("must-revalidate, ")
      if (maxStaleSeconds != -1) append("max-stale=").append(maxStaleSeconds).append(", ")
      if (minFreshSeconds != -1) append("min-fresh=").append(minFreshSeconds).append(", ")
      if (onlyIfCached) append("only-if-cached, ")
      if (noTransform) append("no-transform, ")
      if (immutable) append("immutable, ")
      // With nothing set, this returns an empty string from toHeaderString itself, so nothing is
      // stored and each later call renders again.
      if (isEmpty()) return ""
      delete(length - 2, length)
    }
    // cache the rendered value for later calls
    headerValue = result
  }
  return result
}

/**
 * Returns length when no listed character occurs, so callers can pass the result straight to
 * substring as an end index.
 */
internal fun String.indexOfAny(characters: String, startIndex: Int): Int {
  for (i in startIndex until length) {
    if (characters.contains(get(i))) return i
  }
  return length
}
