/*
 * Copies a drawing scope's size and an outline's shape onto a graphics layer. applyOutline picks
 * by outline kind: gdb.b sets a rectangle from its bounds, while gdb.a and a gdb.c with a non-null
 * c() pass that value to R. Any other gdb.c sets a rounded rectangle, and any other kind throws
 * zwa.
 */
package unnamed

public fun applyLayerSize(drawScope: c25, graphicsLayer: gy6): Unit {
  graphicsLayer.h(drawScope.T1().e(), drawScope.T1().g())
}

public fun applyOutline(graphicsLayer: gy6, outline: gdb): Unit {
  if (outline is gdb.b) {
    // The size packs i() minus left in the high half and e() minus top in the low half.
    val halo: tcd = outline.b()
    val left: Float = halo.h()
    val top: Float = halo.k()
    // Two floats are packed into one long: the first in the high 32 bits, the second in the low 32 bits.
    graphicsLayer.U(s4b.e(left.toRawBits().toLong().shl(32).or(top.toRawBits().toLong().and(0xFFFFFFFFL))), oze.d((halo.e() - halo.k()).toRawBits().toLong().and(0xFFFFFFFFL).or((halo.i() - halo.h()).toRawBits().toLong().shl(32))))
    return
  } else if (outline is gdb.a) {
    graphicsLayer.R(outline.b())
    return
  } else if (outline !is gdb.c) {
    throw zwa()
  } else {
    if (outline.c() != null) {
      graphicsLayer.R(outline.c())
      return
    }

    val roundRect: rrd = outline.b()
    val x: Float = roundRect.e()
    val y: Float = roundRect.g()
    val offset: Long = s4b.e(x.toRawBits().toLong().shl(32).or(y.toRawBits().toLong().and(0xFFFFFFFFL)))
    val width: Float = roundRect.j()
    val height: Float = roundRect.d()
    // Only the high 32 bits of roundRect.b() are read back as the Float corner value.
    graphicsLayer.Z(offset, oze.d(height.toRawBits().toLong().and(0xFFFFFFFFL).or(width.toRawBits().toLong().shl(32))), Float.fromBits(roundRect.b().shr(32).toInt()))
    return
  }
}
