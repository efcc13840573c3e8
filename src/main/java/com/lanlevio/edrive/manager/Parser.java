package com.lanlevio.edrive.manager;

/**
 * Turns the body of a web service response into its result; a refused response throws.
 */
public interface Parser<T> {

    T parse(String response) throws Exception;
}
