package unnamed;

import java.util.Objects;

/** Runnable that passes a fixed action to the host's dispatcher. */
public final class DispatchTask implements Runnable {
    public final TaskHost host;

    public DispatchTask(TaskHost taskHost) {
        // Fails at construction instead of later, when run() dereferences host.
        Objects.requireNonNull(taskHost);
        this.host = taskHost;
    }

    @Override
    public final void run() {
        // Always sends ActionType.DISPATCH; the task holds no action of its own.
        this.host.dispatcher.dispatch(ActionType.DISPATCH);
    }
}
