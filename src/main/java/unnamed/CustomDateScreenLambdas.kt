/*
 * Holds fixed composable slot lambdas with French labels for a time picker's OK, cancel and title,
 * reused across recompositions.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object CustomDateScreenLambdas {
    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text("Annuler")
    }

    val selectTimeTitle: @Composable () -> Unit = {
        Text("S\u00e9lectionner l'heure")
    }
}
