/*
 * Declares one DataStore per file as Context extension delegates: a protobuf file for CustomerData
 * with its serializer, and a preferences file for settings. The public functions always go through
 * applicationContext, so every caller gets the same instance, whatever Context it passes.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/** The app's data stores, one per file for the process. */
object DataStores {
    private object CustomerDataSerializer : Serializer<CustomerData> {
        override val defaultValue: CustomerData = CustomerData.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): CustomerData =
            try {
                CustomerData.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // Turning the parse error into CorruptionException tells DataStore that the file
                // is corrupt, not that an ordinary read failed.
                throw CorruptionException("Cannot read the customer data", e)
            }

        override suspend fun writeTo(t: CustomerData, output: OutputStream) = t.writeTo(output)
    }

    /**
     * DataStore forbids two instances on one file in a process, which the delegate prevents by
     * holding the single instance.
     */
    private val Context.customerData: DataStore<CustomerData> by dataStore("customer_data.pb", CustomerDataSerializer)

    private val Context.settings: DataStore<Preferences> by preferencesDataStore("settings")

    fun customerDataStore(context: Context): DataStore<CustomerData> = context.applicationContext.customerData

    fun settingsDataStore(context: Context): DataStore<Preferences> = context.applicationContext.settings
}
