package com.lanlevio.ui;

/**
 * A holder that tells which items it can show.
 */
public interface TypedHolder<T> extends Holder<T> {

	boolean canHandle(Object item);
}
