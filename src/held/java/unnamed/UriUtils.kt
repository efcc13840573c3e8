package unnamed

import android.net.Uri

/**
 * Parse une URI en [Uri].
 *
 * @param uriString l'URI à parser
 * @return l'objet [Uri]
 */
fun parseUri(uriString: String): Uri {
    // Malformed input is handled entirely by UriParser.
    return UriParser.parse(uriString)
}
