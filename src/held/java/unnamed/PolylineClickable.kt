package unnamed

import com.google.android.gms.maps.model.Polyline

/**
 * Both destructuring operators throw NullPointerException on every call instead of returning a
 * value.
 */
public class PolylineClickable : ps9 {
  public operator fun component1(): Polyline {
    throw NullPointerException()
  }

  public operator fun component2(): (Polyline) -> Unit {
    throw NullPointerException()
  }
}
