/*
 * A two-valued result that is either Success or Failure.
 */
package unnamed

enum class Outcome {
    Success,
    Failure,
}
