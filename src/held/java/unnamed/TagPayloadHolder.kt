/*
 * Holds a mutable tag and payload, both null until set, beside one reh created per holder and
 * never replaced.
 */
package unnamed

public class TagPayloadHolder {
  @JvmField
  public var tag: String? = null

  @JvmField
  public var payload: Any? = null

  @JvmField
  public val state: reh = reh()

  public fun getState(): reh {
    return state
  }

  public fun setTag(tag: String?) {
    this.tag = tag
  }

  public fun setPayload(payload: Any?) {
    this.payload = payload
  }
}
