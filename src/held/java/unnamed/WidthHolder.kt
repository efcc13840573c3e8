/*
 * Wraps a gu4 width as a gv6.b element.
 */
package unnamed

class WidthHolder(val width: gu4) : gv6.b
