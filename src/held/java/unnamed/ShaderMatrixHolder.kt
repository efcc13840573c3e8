package unnamed

import android.graphics.Matrix
import android.graphics.Shader

/**
 * Holds a [shader] together with the local matrix that is applied to it.
 */
class ShaderMatrixHolder {
    /**
     * The android shader; the current local matrix, if any, is applied to it when it is set.
     */
    var shader: Shader? = null
        set(value) {
            // A newly set shader receives the existing local matrix, so the matrix carries over
            // when the shader is swapped.
            localMatrixField?.let {
                value?.setLocalMatrix(it)
            }
            field = value
        }

    private var localMatrixField: Matrix? = null

    /**
     * Created lazily on first access and reused afterwards.
     */
    val localMatrix: Matrix
        get() = localMatrixField ?: Matrix().also { localMatrixField = it }

    /**
     * Sets the local matrix of the [shader] from [values], or clears it when [values] is null.
     */
    fun setLocalMatrixValues(values: FloatArray?) {
        val matrix = values?.let {
            // The values are written into the shared matrix in place.
            localMatrix.apply { du.a(this, it) }
        }

        // Null values drop the stored matrix, so shaders set later get none.
        if (matrix == null) {
            localMatrixField = null
        }
        shader?.setLocalMatrix(matrix)
    }
}
