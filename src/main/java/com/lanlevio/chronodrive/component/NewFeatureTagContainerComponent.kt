/*
 * View that renders a Compose new-feature tag inside the compose view from BaseComposeComponent's
 * binding. Calling setData fills it with a full-width box that holds a centered tag driven by the
 * given handler.
 */
package com.lanlevio.chronodrive.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import unnamed.NewFeatureTagComponent
import unnamed.NewFeatureTagHandler

class NewFeatureTagContainerComponent @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : BaseComposeComponent(context, attr, defStyle) {

    fun setData(handler: NewFeatureTagHandler) {
        // Each call replaces the earlier content, so a new handler fully supersedes the previous
        // one.
        binding.composeView.setContent {
            composeTagContent(handler)
        }
    }

    companion object {
        @Composable
        private fun composeTagContent(handler: NewFeatureTagHandler) {
            // The tag's align(Center) modifier overrides the box's TopStart content alignment for
            // that child.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                NewFeatureTagComponent(
                    modifier = Modifier.align(Alignment.Center),
                    handler = handler
                )
            }
        }
    }
}
