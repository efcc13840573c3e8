package unnamed

import androidx.compose.runtime.Composable
import com.lanlevio.chronodrive.R

object CardAppWidgetSingletons {
    /**
     * Both lambda_title and lambda_image emit nothing.
     */
    val lambda_title: @Composable () -> Unit = {
    }

    val lambda_image: @Composable () -> Unit = {
    }

    /**
     * Fills the badge with the offer_percent drawable, clipped to 12dp rounded corners. Its inner
     * content is lambda_image, which draws nothing.
     */
    val lambda_badge: @Composable () -> Unit = {
        WidgetBox(
            WidgetBackgrounds.imageBackground(
                WidgetModifiers.cornerRadius(WidgetModifiers.fillSize(WidgetModifier), 12.dp),
                ImageSources.fromResource(R.drawable.offer_percent)
            ),
            content = lambda_image
        )
    }
}
