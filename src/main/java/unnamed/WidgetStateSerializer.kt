package unnamed

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lanlevio.chronodrive.model.widget.WidgetState
import com.lanlevio.chronodrive.model.widget.WidgetStateType
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * The widgets' state (signed in or not, client id, orders), kept as JSON in one DataStore file
 * shared by every placed widget.
 */
public object WidgetStateSerializer : GlanceStateDefinition<WidgetState>, Serializer<WidgetState> {
    /**
     * Every key resolves to the same widget_state.json file.
     */
    public override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile("widget_state.json")
    }

    /**
     * Returns the shared widget state store for this context.
     */
    public override suspend fun getDataStore(context: Context, fileKey: String): DataStore<WidgetState> {
        return context.widgetStateStore
    }

    /** Until the app writes a state, a widget shows the signed-out content. */
    override val defaultValue: WidgetState = WidgetState(WidgetStateType.LOGGED_OUT)

    override suspend fun readFrom(input: InputStream): WidgetState = try {
        Gson().fromJson(input.readBytes().decodeToString(), WidgetState::class.java) ?: defaultValue
    } catch (e: JsonParseException) {
        throw CorruptionException("Unreadable widget state", e)
    }

    override suspend fun writeTo(t: WidgetState, output: OutputStream) {
        output.write(Gson().toJson(t).encodeToByteArray())
    }
}
