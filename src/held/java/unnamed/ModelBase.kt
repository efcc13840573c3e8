/*
 * Abstract model whose subclasses must return an Event2 instance from event().
 */
package unnamed

abstract class ModelBase : ModelInterface {
  abstract fun event(): Event2

  interface Event2 {
  }
}
