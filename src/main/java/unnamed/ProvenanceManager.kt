package unnamed

import android.content.Context

/** The device part of a tracking provenance, as the web pages and product lists receive it. */
interface ProvenanceManager {
    fun getProvenance(context: Context): String
}
