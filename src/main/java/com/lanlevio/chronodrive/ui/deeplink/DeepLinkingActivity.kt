package com.lanlevio.chronodrive.ui.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import javax.inject.Inject
import unnamed.AppInjector
import unnamed.DeeplinkEvent
import unnamed.DeeplinkManager
import unnamed.EventBus

class DeepLinkingActivity : AppCompatActivity() {

    @Inject lateinit var deeplinkManager : DeeplinkManager

    companion object {

        /**
         * The shopping-tools parameters travel as JSON; a null argument leaves that extra null,
         * and handleDeeplink then hands null to the helper.
         */
        fun createIntent(context: Context, deeplink: String, shoppingToolsParams: AllParameters? = null): Intent {
            val deepLinkingActivityIntent = Intent(context, DeepLinkingActivity::class.java)
            deepLinkingActivityIntent.putExtra("ARG_DEEP_LINK", deeplink)
            deepLinkingActivityIntent.putExtra("ARG_SHOPPING_TOOLS_PARAMS", shoppingToolsParams?.toJson())

            return deepLinkingActivityIntent
        }

        fun createIntentFromDeeplink(context: Context, deeplink: Deeplink, shoppingToolsParams: AllParameters?) : Intent {
            val deepLinkingActivityIntent = Intent(context, DeepLinkingActivity::class.java)
            deepLinkingActivityIntent.putExtra("ARG_DEEP", deeplink.toJson())
            deepLinkingActivityIntent.putExtra("ARG_SHOPPING_TOOLS_PARAMS", shoppingToolsParams?.toJson())

            return deepLinkingActivityIntent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the branches below, since each uses the lateinit
        // deeplinkManager.
        AppInjector.getComponent().inject(this)

        intent?.let { intentLet ->

            when {

                // A URI in the intent data takes precedence over both extras; this branch finishes
                // and returns early, while the others fall through to the finish below.
                intentLet.dataString != null && intentLet.dataString!!.startsWith("chronodrive://") -> {
                    handleDeeplink(intentLet.dataString!!)
                    finish()
                    return
                }

                intentLet.getStringExtra("ARG_DEEP_LINK")?.isNotEmpty() ?: false -> {
                    handleDeeplink(intentLet.getStringExtra("ARG_DEEP_LINK")!!)
                }

                intentLet.getStringExtra("ARG_DEEP")?.isNotEmpty() ?: false -> {
                    // If the JSON does not deserialize to a Deeplink, nothing is handled.
                    Deeplink.fromJson(intent.getStringExtra("ARG_DEEP"))?.let { deeplink ->
                        deeplinkManager.handleDeeplink(deeplink)
                    }
                }
            }
        }

        finish()
    }

    fun handleDeeplink(deeplink : String) {
        val shoppingToolsParams = ShoppingToolsHelper.getParametersFromJson(intent.getStringExtra("ARG_SHOPPING_TOOLS_PARAMS"))
        val link = deeplinkManager.parseDeeplink(deeplink, shoppingToolsParams)
        // Only a string that parses to a link posts DeeplinkEvent; an unparsable string is dropped
        // silently.
        if (link != null) {
            deeplinkManager.handleDeeplink(link)
            EventBus.post(DeeplinkEvent())
        }
    }
}
