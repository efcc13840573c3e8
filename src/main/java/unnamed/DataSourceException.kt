/*
 * Declares an exception with no message or cause, built through the default constructor.
 */
package unnamed

class DataSourceException : Exception()
