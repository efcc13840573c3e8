/*
 * Controls a magnifier through its center plus calls to show, update and dismiss it.
 */
package unnamed

public interface MagnifierController {
  public val center: Long

  public fun show()
  public fun update(
    sourceCenter: Long,
    magnifierCenter: Long,
    zoom: Float,
  )

  public fun dismiss()
}
