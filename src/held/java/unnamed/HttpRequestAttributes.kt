/*
 * Declares three typed keys with defaults "GET", kta.c and null, and three getters that read each
 * key from an mbb through fr5.b.
 */
package unnamed

public val methodKey: er5.c<String> = er5.c("GET")

public val headersKey: er5.c<kta> = er5.c(kta.c)

public val bodyKey: er5.c<qta?> = er5.c(null)

public fun getMethod(httpMethod: mbb): String {
    return fr5.b(httpMethod, methodKey)
}

public fun getHeaders(httpHeaders: mbb): kta {
    return fr5.b(httpHeaders, headersKey)
}

public fun getBody(httpBody: mbb): qta? {
    return fr5.b(httpBody, bodyKey)
}
