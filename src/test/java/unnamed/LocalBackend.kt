package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the tests share: the configuration answer that names the server itself as the base of
 * every endpoint path, and the environment setting that sends the app to it.
 */
object LocalBackend {

    private val configurationPaths = listOf(
        "/v1/sites", "/v1/cities", "/v2/categories", "/v2/categories/*/products", "/v1/products",
        "/v1/search-suggestions", "/v1/customers", "/cms/v3", "/v1/carts", "/v1/slots",
        "/v1/favourite-products", "/deliveries", "/v1/shopping-lists",
        "/v1/missing-product-suggestions", "/v1/orders", "/v1/contacts"
    )

    fun base(server: MockWebServer): String = server.url("/").toString().trimEnd('/')

    fun configuration(base: String, minimumAppVersion: String): JSONObject {
        val settings = JSONArray().put(JSONObject().put("option", "PROD").put("baseUrl", base))
        val paths = JSONObject()
        configurationPaths.forEach { paths.put(it, settings) }
        val webviews = JSONObject()
        ConfigurationEndpointType.entries.forEach { webviews.put("/" + it.path.removePrefix("/"), settings) }
        return JSONObject()
            .put("version", "1")
            .put("minimumAppVersion", minimumAppVersion)
            .put("options", JSONArray().put(JSONObject().put("name", "Production").put("code", "PROD")))
            .put("paths", paths)
            .put("webviewsPaths", webviews)
    }

    /** The setting a run or a test uses: the configuration service and the sign-in domain here. */
    fun pointAt(preferences: SharedPreferences, base: String) {
        preferences.edit(commit = true) {
            putString(EnvironmentConfigStore.PREF_CONFIGURATION_URL, base)
            putString(EnvironmentConfigStore.PREF_IDENTITY_DOMAIN, "$base/")
            putString(EnvironmentConfigStore.PREF_IMAGES_URL, "$base/")
        }
    }

    fun json(body: Any, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())
}
