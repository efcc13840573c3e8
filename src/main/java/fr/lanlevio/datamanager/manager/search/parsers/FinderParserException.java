/*
 * Checked exception the search parsers throw when reading the XML fails, optionally wrapping the
 * underlying cause.
 */
package fr.lanlevio.datamanager.manager.search.parsers;

public class FinderParserException extends Exception {
    public FinderParserException(String message) {
        super(message);
    }

    public FinderParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
