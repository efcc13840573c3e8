/*
 * A NullPointerException subtype that can be thrown with or without a message.
 */
package unnamed

open class NullValueException : NullPointerException {
    constructor()

    constructor(message: String?) : super(message)
}
