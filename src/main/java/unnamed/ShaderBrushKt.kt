/*
 * Wraps an existing shader in a ShaderBrush that returns that same shader for every size.
 */
package unnamed

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

public fun shaderBrush(
  shader: android.graphics.Shader,
): ShaderBrush = object : ShaderBrush() {
  override fun createShader(
    size: Size,
  ): Shader = shader
}
