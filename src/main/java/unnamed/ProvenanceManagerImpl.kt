/*
 * Reads the isTablet boolean resource to choose between the tablet and phone provenance strings.
 */
package unnamed

import android.content.Context
import com.lanlevio.chronodrive.R

class ProvenanceManagerImpl : ProvenanceManager {
    override fun getProvenance(context: Context): String =
        if (context.resources.getBoolean(R.bool.isTablet)) "MOBILE[Android_tablet]" else "MOBILE[Android_phone]"
}
