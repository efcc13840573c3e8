/*
 * Encrypts and decrypts strings with a Tink AES256-GCM AEAD whose keyset lives in shared
 * preferences, protected by an Android Keystore master key. The init block registers the AEAD
 * config, then loads the keyset. If that fails, resetKeystore wipes the prefs and the master key,
 * and createAead builds a fresh keyset. A failure at that point is rethrown, so the constructor
 * fails. encrypt and decrypt use no associated data and return null on null input or on any error.
 */
package unnamed

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.RegistryConfiguration
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.KeyStore

class CryptoManagerImpl(private val applicationContext: Context) : CryptoManager {
    val tag = CryptoManagerImpl::class.java.simpleName

    companion object

    /**
     * Assigned exactly once in init, either from the stored keyset or from a freshly created one.
     */
    val aead: Aead

    init {
        Logger.info("CryptoManager initializing")

        // Enregistrer la config AEAD
        runCatching { AeadConfig.register() }
            .onFailure {
                Logger.error(it, "Failed to register AeadConfig")
            }

        // Tentative principale: essayer de charger les clés existantes
        aead = try {
            buildKeysetHandle().getPrimitive(Aead::class.java)
        } catch (firstError: Exception) {
            Logger.error(firstError, "Keystore corrupted or Key invalid. Attempting to reset keys.")

            // Si erreur → reset complet de l’état crypto et recréer
            resetKeystore()

            try {
                // Uses RegistryConfiguration, which relies on the AeadConfig.register call above.
                createAead()
            } catch (secondError: Exception) {
                // Si même la recréation échoue, on propage (catastrophic)
                Logger.error(secondError, "Fatal error: Cannot recreate keys. User data is lost.")
                // Because aead is a val, init must either assign it or throw; throwing aborts
                // construction.
                throw secondError
            }
        }
    }

    override fun encrypt(plainText: String?): ByteArray? {
        if (plainText == null) return null

        return runCatching {
            // toByteArray defaults to UTF-8, which matches the decoding in decrypt.
            aead.encrypt(plainText.toByteArray(), null)
        }.getOrNull()
    }

    override fun decrypt(cipherText: ByteArray?): String? {
        // An empty array is treated like null and never reaches the AEAD.
        if (cipherText == null || cipherText.isEmpty()) return null

        // A wrong key, tampered bytes or truncated input all yield null, so callers cannot tell
        // these cases apart.
        return runCatching {
            // UTF-8 decoding mirrors the default charset used by toByteArray in encrypt.
            aead.decrypt(cipherText, null).toString(StandardCharsets.UTF_8)
        }.getOrNull()
    }

    // Construction séparée pour réutilisation
    @Throws(IOException::class, GeneralSecurityException::class)
    fun buildKeysetHandle(): KeysetHandle =
        AndroidKeysetManager.Builder()
            .withSharedPref(applicationContext, "customer_master_keyset", "customer_crypto_pref")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://customer_master_key")
            .build()
            .keysetHandle

    fun createAead(): Aead = buildKeysetHandle().getPrimitive(RegistryConfiguration.get(), Aead::class.java)

    // Reset physique : supprime clés Android Keystore + prefs
    fun resetKeystore() {
        // Failures are only logged, so init still proceeds to createAead after a partial reset.
        runCatching {
            // supprimer les shared prefs
            applicationContext
                .getSharedPreferences("customer_crypto_pref", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()

            // supprimer les clés Android Keystore
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The AndroidKeyStore must be loaded with a null parameter before its aliases can be
            // queried.
            keyStore?.load(null)
            if (keyStore != null && keyStore.containsAlias("customer_master_key")) {
                keyStore.deleteEntry("customer_master_key")
            }

            Logger.info("Keystore reset done.")
        }.onFailure {
            Logger.error(it, "Failed to reset keystore.")
        }
    }
}
