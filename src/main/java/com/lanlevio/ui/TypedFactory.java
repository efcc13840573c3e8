package com.lanlevio.ui;

/**
 * Makes the holders of one item type of a mixed list, and tells which items are of that type.
 */
public interface TypedFactory<T> extends Factory<TypedHolder<T>> {

	boolean canCreate(Object item);
}
