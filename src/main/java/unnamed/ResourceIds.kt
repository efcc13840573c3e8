/*
 * Eighteen drawable ids exposed as plain static fields through @JvmField, so code that resolves a
 * field by its name finds them without going through a getter.
 */
package unnamed

import com.lanlevio.chronodrive.R

/**
 * The logo of each alliance retailer, under the retailer's id (Retailer.assetPath looks the field
 * up by that id).
 */
object ResourceIds {
    /**
     * Each field name must equal the retailer id, because the lookup goes by name; renaming a
     * field breaks that retailer's logo, and a new retailer needs a new field named after its id.
     */
    @JvmField val lrm = R.drawable.consent_logo_lrm
    @JvmField val bou = R.drawable.consent_logo_bou
    @JvmField val eld = R.drawable.consent_logo_eld
    @JvmField val kia = R.drawable.consent_logo_kia
    @JvmField val auc = R.drawable.consent_logo_auc
    @JvmField val nor = R.drawable.consent_logo_nor
    @JvmField val dec = R.drawable.consent_logo_dec
    @JvmField val jul = R.drawable.consent_logo_jul
    @JvmField val rgo = R.drawable.consent_logo_rgo
    @JvmField val tsm = R.drawable.consent_logo_tsm
    @JvmField val ony = R.drawable.consent_logo_ony
    @JvmField val tao = R.drawable.consent_logo_tao
    @JvmField val flu = R.drawable.consent_logo_flu
    @JvmField val ali = R.drawable.consent_logo_ali
    @JvmField val bzb = R.drawable.consent_logo_bzb
    @JvmField val cee = R.drawable.consent_logo_cee
    @JvmField val chd = R.drawable.consent_logo_chd
    @JvmField val vlz = R.drawable.consent_logo_vlz
}
