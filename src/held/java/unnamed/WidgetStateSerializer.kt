package unnamed

import android.content.Context
import com.lanlevio.chronodrive.model.widget.WidgetState
import java.io.File

public object WidgetStateSerializer : FileSerializer<WidgetState> {
    /**
     * Every key resolves to the same widget_state.json file.
     */
    public override fun getWidgetStateFile(context: Context, fileKey: String): File {
        return FileUtils.fileIn(context, "widget_state.json")
    }

    /**
     * Returns the shared widget state store for this context.
     */
    public override suspend fun loadWidgetState(context: Context, fileKey: String): DataStoreState<WidgetState> {
        return getWidgetStateStore(context)
    }
}
