/*
 * Exception type that carries only a message, which it passes to ExceptionBase.
 */
package unnamed

class MessageException(message: String): ExceptionBase(message)
