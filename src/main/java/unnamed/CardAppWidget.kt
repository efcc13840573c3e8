/*
 * Builds a Glance app widget from the stored WidgetState. It maps the state type to a logged-in
 * flag and builds two in-app deep-link intents, one for login and one for the client card. It
 * passes the flag, the client id and both click actions to ClientCardWidget inside
 * WidgetContainer.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalState
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxWidth
import androidx.glance.state.GlanceStateDefinition
import com.lanlevio.chronodrive.model.widget.WidgetState
import com.lanlevio.chronodrive.model.widget.WidgetStateType

class CardAppWidget : GlanceAppWidget() {
    /**
     * WidgetStateSerializer supplies the state that Content reads from LocalState, which is why
     * the cast there holds.
     */
    override val stateDefinition: GlanceStateDefinition<WidgetState> = WidgetStateSerializer

    /**
     * Single mode builds one layout whatever size the widget is given.
     */
    override val sizeMode: SizeMode.Single = SizeMode.Single

    private val className = CardAppWidget::class.java.simpleName
    /**
     * Appended verbatim after each DeepLinkDestination value to form the URI string.
     */
    private val originParam = "origin=carte client"

    init {
        stateDefinition.hashCode()
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { Content() }
    }

    @Composable
    fun Content() {
        val state = LocalState.current as WidgetState
        // A when used as a value must cover every case, so a new WidgetStateType value stops
        // compilation here until it is mapped.
        val isLoggedIn = when (state.type) {
            WidgetStateType.LOGGED_OUT -> false
            WidgetStateType.LOGGED_IN -> true
        }

        val context = LocalContext.current
        val clickIntentLogin =
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${DeepLinkDestination.WIDGET_LOGIN.value}$originParam")
                )
        // Setting the package limits resolution of the VIEW intent to this app's own activities.
        clickIntentLogin.setPackage(context.packageName)

        val clickIntentClientCard =
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${DeepLinkDestination.WIDGET_HOME_CARD.value}$originParam")
                )
        clickIntentClientCard.setPackage(context.packageName)

        WidgetContainer {
            ClientCardWidget(
                    modifier = GlanceModifier.fillMaxWidth(),
                    isLoggedIn = isLoggedIn,
                    label = state.clientId,
                    onLoginRequested = actionStartActivity(clickIntentLogin),
                    onCardRequested = actionStartActivity(clickIntentClientCard),
            )
        }
    }
}
