package com.lanlevio.viewholder.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the view of a cell once, then binds each element shown in it.
 */
public abstract class Holder<T> {

	public abstract View create(final int position, final ViewGroup parent);

	public abstract void bind(final T element, final int position, final ViewGroup parent);
}
