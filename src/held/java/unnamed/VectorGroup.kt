package unnamed

/**
 * A node that draws its children under one transform matrix and an optional clip path. It also
 * keeps a tint shared by all its children when they agree on one solid color.
 */
internal class VectorGroup : VNode() {
    private var _matrix: FloatArray? = null
    private var _clipPath: Path2? = null

    /**
     * Makes each group able to notify it's parent when it's updated
     */
    override var invalidateListener: ((VNode) -> Unit)? = null

    /**
     * Listens for invalidation from the children of this [VectorGroup]. If children within
     * the group change, this group should notifiy any [VectorGroup]'s that have it as a
     * child.
     */
    private val invalidateHandler: (VNode) -> Unit = {
        onNodeChanged(it)
        invalidateListener?.invoke(it)
    }

    private var pivotX = 0.0f

    /**
     * The group pivot's X coordinate. Note that the default value is 0.
     */
    fun setPivotX(value: Float) {
        pivotX = value
        // Setters only mark the transform dirty. The matrix is rebuilt lazily at the next draw, so
        // several changes cost one rebuild.
        transformDirty = true
        invalidate()
    }

    private var pivotY = 0.0f

    /**
     * The group's pivot's Y coordinate. Note that the default value is 0.
     */
    fun setPivotY(value: Float) {
        pivotY = value
        transformDirty = true
        invalidate()
    }

    /**
     * Starts true so the first draw builds the matrix.
     */
    private var transformDirty = true

    private var scaleX = 1.0f

    /**
     * The group X scale. Note that the default value is 1.
     */
    fun setScaleX(value: Float) {
        scaleX = value
        transformDirty = true
        invalidate()
    }

    private var scaleY = 1.0f

    /**
     * The group's Y scale. Note that the default value is 1.
     */
    fun setScaleY(value: Float) {
        scaleY = value
        transformDirty = true
        invalidate()
    }

    private var translateX = 0.0f

    /**
     * The group X translation. Note that the default value is 0.
     */
    fun setTranslateX(value: Float) {
        translateX = value
        transformDirty = true
        invalidate()
    }

    private var translateY = 0.0f

    /**
     * The group Y translation. Note that the default value is 0.
     */
    fun setTranslateY(value: Float) {
        translateY = value
        transformDirty = true
        invalidate()
    }

    private var rotation = 0.0f

    /**
     * The group rotation. Note that the default value is 0.
     */
    fun setRotation(value: Float) {
        rotation = value
        transformDirty = true
        invalidate()
    }

    private val children = mutableListOf<VNode>()

    /**
     * Number of child elements.
     */
    fun childCount(): Int = children.size

    /**
     * Whether this group has clip path data.
     */
    fun hasPathData(): Boolean = pathData.isNotEmpty()

    /**
     * Path data used to clip the children of this group.
     */
    private var pathData: List<PathSegment> = BrushColor.emptyPath()

    /**
     * Whether the clip path must be rebuilt before the next draw.
     */
    var pathDirty = true

    override fun draw(drawScope: DrawScopeWrapper) {
        val changed = transformDirty
        if (changed) {
            updateTransform()
            transformDirty = false
        }

        val clipPathChanged = pathDirty
        if (clipPathChanged) {
            updatePath()
            pathDirty = false
        }

        val canvas = drawScope.drawContext()
        // The canvas size is recorded before save, so the finally block can return to it even if a
        // child draw throws.
        val saveCount = canvas.size()
        canvas.canvas().save()

        try {
            val cv = canvas.transform()
            matrixPaint@ run {
                _matrix?.let {
                    cv.transform(it)
                }
            }

            clipPathPaint@ run {
                val clip = _clipPath
                // The clip applies only while pathData is non-empty. _clipPath stays null until
                // updatePath has seen non-empty data.
                if (hasPathData() && clip != null) {
                    cv.clipPath(clip)
                }
            }

            children.forEach {
                it.draw(drawScope)
            }
        } finally {
            // Restoring here keeps this group's transform and clip from leaking into siblings
            // drawn later.
            canvas.canvas().restore()
            canvas.setSize(saveCount)
        }
    }

    /**
     * The matrix array is reused across rebuilds. Rotation and scale are bracketed by a translate
     * to the pivot and a translate back, so they act around the pivot.
     */
    private fun updateTransform() {
        val matrix = _matrix?.also {
            MatrixUtils.reset(it)
        } ?: MatrixUtils.create().also {
            _matrix = it
        }
        MatrixUtils.translate(
            matrix,
            pivotX + translateX,
            pivotY + translateY,
        )
        MatrixUtils.rotateZ(matrix, rotation)
        MatrixUtils.scale(matrix, scaleX, scaleY, 1.0f)
        MatrixUtils.translate(
            matrix,
            -pivotX,
            -pivotY,
        )
    }

    private fun updatePath() {
        if (hasPathData()) {
            // The clip Path is created once and refilled from pathData on each rebuild.
            val clipPath = _clipPath ?: PathFactory.create().also { _clipPath = it }
            PathNodes.toPath(pathData, clipPath)
        }
    }

    /**
     * Sets the child at [index], or appends it when [index] is past the last child.
     */
    fun insertChild(index: Int, instance: VNode) {
        // A negative index throws from the list. Any index at or past the end appends, so the
        // child lands at the end rather than at that index.
        if (index < childCount()) {
            children[index] = instance
        } else {
            children.add(instance)
        }

        onNodeChanged(instance)
        // Later changes in the child reach this group and its ancestors through invalidateHandler,
        // so their tint is recomputed.
        instance.invalidateListener = this.invalidateHandler

        invalidate()
    }

    /**
     * Once a child turns tint inheritance off, it stays off. Nothing in this class sets it back to
     * true.
     */
    var inheritTint: Boolean = true
        private set
    var tint: Long = ColorUtils.unspecified()
        private set

    private fun clearTint() {
        inheritTint = false
        tint = ColorUtils.unspecified()
    }

    private fun applyBrush(brush: BrushProvider?) {
        if (!inheritTint) return
        // A null brush leaves the tint as it is. Any brush that is not a solid color turns tinting
        // off.
        val brushInstance = brush ?: return
        when (brushInstance) {
            is SolidColorBrush -> applyColor(brushInstance.color())
            else -> clearTint()
        }
    }

    private fun applyColor(color: Long) {
        if (!inheritTint) return
        // A color of 16L is ignored. A tint of 16L is replaced by the first other color that
        // arrives.
        if (color == 16L) return
        if (tint == 16L) {
            tint = color
            return
        }
        // A second solid color that differs from the current tint turns tinting off.
        if (!BrushColor.sameColor(tint, color)) {
            clearTint()
        }
    }

    private fun onNodeChanged(node: VNode) {
        when (node) {
            is TintedNode -> {
                applyBrush(node.fill())
                applyBrush(node.stroke())
            }
            is VectorGroup -> {
                // A nested group passes its tint up only when both groups still inherit tint.
                if (node.inheritTint && inheritTint) {
                    applyColor(node.tint)
                } else {
                    clearTint()
                }
            }
        }
    }

    fun setPathData(value: List<PathSegment>) {
        pathData = value
        // The clip path is rebuilt from the new data at the next draw.
        pathDirty = true
        invalidate()
    }

    override fun toString(): String {
        return buildString {
            append("VGroup: ")
            append(name)
            repeat(children.size) {
                append("\t")
                append(children[it].toString())
                append("\n")
            }
        }
    }

    /**
     * The name of the group.
     */
    var name: String = ""
        set(value) {
            field = value
            invalidate()
        }
}
