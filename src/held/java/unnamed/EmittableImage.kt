/*
 * Holds an image node's modifier, image source, colour filter and scaling mode, and produces
 * copies of that state. Scaling is held as an Int code, defaulting to
 * ImageScaling.defaultScaling() and rendered by ImageScaling.describe in toString.
 */
package unnamed

class EmittableImage : EmittableNode {
    override var modifier: Modifier2 = Modifier2.Companion

    var provider: ImageSource? = null
    var colorFilterParams: ColorFilterSettings? = null
    var contentScale: Int = ImageScaling.defaultScaling()

    /**
     * Copies field by field into a fresh instance, so the image source and filter objects are
     * shared with the copy rather than duplicated.
     */
    override fun copy(): EmittableNode = EmittableImage().also {
        it.modifier = modifier
        it.provider = provider
        it.colorFilterParams = colorFilterParams
        it.contentScale = contentScale
    }

    override fun toString(): String =
        "EmittableImage(modifier=$modifier, provider=$provider, " +
            "colorFilterParams=$colorFilterParams, " +
            "contentScale=${ImageScaling.describe(contentScale)})"
}
