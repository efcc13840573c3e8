/*
 * Holds shared composable lambdas for a Glance widget card, of which only the badge draws
 * anything.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.lanlevio.chronodrive.R

object CardAppWidgetSingletons {
    val lambda_title: @Composable () -> Unit = {
    }

    val lambda_image: @Composable () -> Unit = {
    }

    /**
     * The badge fills its box, rounds the corners by 12 dp, paints the offer_percent drawable as
     * background and nests the image lambda, which is empty like the title lambda.
     */
    val lambda_badge: @Composable () -> Unit = {
        Box(
            GlanceModifier.fillMaxSize().cornerRadius(12.dp).background(ImageProvider(R.drawable.offer_percent)),
            content = lambda_image
        )
    }
}
