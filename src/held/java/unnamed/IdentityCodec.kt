/*
 * Passes strings through unchanged; encoding and decoding both return the input.
 */
package unnamed

object IdentityCodec : StringCodec {
  override fun encode(data: String): String = data
  override fun decode(data: String): String = data
}
