/*
 * Thread with a fixed name that drops its priority and then waits on itself until interrupted.
 */
package unnamed;

public final class IdleThread extends Thread {
    public IdleThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        // In Android's nice scale, 19 is the lowest thread priority.
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            // Waits until the thread is interrupted.
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
