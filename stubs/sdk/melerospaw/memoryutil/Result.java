/*
 * Stand-in for MemoryUtil (melerospaw.memoryutil, served only on JitPack): the outcome of a load,
 * with the object read when it succeeded.
 */
package melerospaw.memoryutil;

public class Result<T> {
    private final T result;
    private final boolean successful;

    Result(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }
}
