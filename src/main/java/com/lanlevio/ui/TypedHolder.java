package com.lanlevio.ui;

/**
 * A row holder that tells which items it can show, for lists that mix several item types.
 */
public interface TypedHolder<T> extends Holder<T> {

	boolean canHandle(Object item);
}
