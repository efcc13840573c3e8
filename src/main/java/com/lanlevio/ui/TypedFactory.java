package com.lanlevio.ui;

/**
 * Makes the holders of one kind of item.
 */
public interface TypedFactory<T> extends Factory<TypedHolder<T>> {

	boolean canCreate(Object item);
}
