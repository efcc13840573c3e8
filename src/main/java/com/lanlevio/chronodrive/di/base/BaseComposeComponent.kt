package com.lanlevio.chronodrive.di.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.ComposeBinding

/**
 * BaseComposeComponent est la classe dont les composants UI (XMLs) hébergeant du Compose héritent.
 * Elle applique une stratégie de composition à la vue Compose : [setViewCompositionStrategy].
 * Il est nécessaire d'appeler la fonction `binding.compose.setContent` pour que le contenu puisse bien apparaître
 */
open class BaseComposeComponent : FrameLayout {
    /**
     * Every constructor assigns this exactly once and applies the same composition strategy,
     * whichever one the layout inflater calls.
     */
    val binding: ComposeBinding

    constructor(context: Context) : super(context) {
        // attachToParent is true, so the inflated Compose view becomes a child of this
        // FrameLayout.
        binding = ComposeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ComposeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ComposeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }
}
