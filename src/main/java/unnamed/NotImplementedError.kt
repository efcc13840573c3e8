package unnamed

/**
 * Signals that an implementation is missing.
 */
public class NotImplementedError(message: String = "An operation is not implemented.") : Error(message)
