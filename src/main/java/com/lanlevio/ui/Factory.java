package com.lanlevio.ui;

/**
 * Makes a new object each time, such as the holder of a list row.
 */
public interface Factory<T> {

	T create();
}
