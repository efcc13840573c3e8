/*
 * Gives each Context a DataStore of WidgetState, saved in widget_state.json through
 * WidgetStateSerializer.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.lanlevio.chronodrive.model.widget.WidgetState

val Context.widgetStateStore: DataStore<WidgetState> by
        dataStore(fileName = "widget_state.json", serializer = WidgetStateSerializer)
