package unnamed

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.preference.PreferenceManager
import dagger.Lazy

/**
 * The address of a CMS picture the screens name by its full URL, asked from the environment's
 * static host (PREF_ENVIRONMENT_IMAGES_URL) under the same path, so a run pointed at a local
 * server fetches it there.
 */
@Composable
fun cmsImageUrl(url: String): String {
    val context = LocalContext.current
    return remember(url) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val base = Uri.parse(EnvironmentConfigStore(Lazy { preferences }).imagesBaseUrl)
        Uri.parse(url).buildUpon().scheme(base.scheme).encodedAuthority(base.encodedAuthority).build().toString()
    }
}
