package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import com.lanlevio.chronodrive.model.widget.WidgetState
import com.lanlevio.chronodrive.model.widget.WidgetStateType

class CardAppWidget : GlanceAppWidget() {
    override val stateDefinition: GlanceStateDefinition<WidgetState> = WidgetStateSerializer

    /**
     * A single size mode gives one layout for the widget whatever size it is placed at.
     */
    override val sizeMode: SizeMode.Single = SizeMode.Single

    private val className = CardAppWidget::class.java.simpleName
    /**
     * Appended verbatim to both deep links below; no separator is added between them.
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
        // The cast holds only while stateDefinition supplies WidgetState.
        val state = LocalState.current as WidgetState
        // Exhaustive over WidgetStateType, so a new state type stops this compiling until it is
        // handled here.
        val isLoggedIn = when (state.type) {
            WidgetStateType.LOGGED_OUT -> false
            WidgetStateType.LOGGED_IN -> true
        }

        val context = LocalContext.current
        val clickIntentLogin =
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${DeepLink.WIDGET_LOGIN.value}$originParam")
                )
        // Pinning the package keeps other apps that handle the same URI from receiving the click.
        clickIntentLogin.setPackage(context.packageName)

        val clickIntentClientCard =
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("${DeepLink.WIDGET_HOME_CARD.value}$originParam")
                )
        clickIntentClientCard.setPackage(context.packageName)

        WidgetContainer {
            ClientCardWidget(
                    modifier = a0f.b(GlanceModifier),
                    loggedIn = isLoggedIn,
                    clientId = state.clientId,
                    onClickLogin = actionStartActivity(clickIntentLogin),
                    onClickCard = actionStartActivity(clickIntentClientCard),
            )
        }
    }
}
