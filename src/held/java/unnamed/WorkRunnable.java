/*
 * Runs a wrapped ActionType, skipping it when it already reports started.
 */
package unnamed;

public final class WorkRunnable implements Runnable {


    public final ActionType job;

    public WorkRunnable(ActionType job) {
        if (job == null) {
            throw new NullPointerException();
        } else {
            this.job = job;
        }
    }

    @Override
    public final void run() {
        ActionType task = this.job;
        // Marking started before execute means a later run on the same task does nothing.
        if (!task.isStarted()) {
            task.setStarted(true);
            task.execute();
        }

    }
}
