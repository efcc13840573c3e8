/*
 * Enum with two constants, Immediately and OnIterationFinish; no behavior is attached here.
 */
package unnamed

public enum class ExecutionTiming {
    Immediately,
    OnIterationFinish,
}
