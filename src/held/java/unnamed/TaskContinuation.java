/*
 * Continuation that returns an empty task result when the current settings' flags are enabled, and
 * otherwise passes the task through unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskContinuation implements TaskMapper{
    public final SettingsSource settings;

    public TaskContinuation(SettingsSource sttgs) {
        settings = sttgs;
    }

    @Override
    public final Object continueWith(Task task) {
        TaskOption c;
        SettingsSource s1;
        c = TaskDefaults.DEFAULT_OPTION;
        s1 = settings;
        return s1.current().flags().isEnabled() ? TaskResults.empty() : task;
    }
}
