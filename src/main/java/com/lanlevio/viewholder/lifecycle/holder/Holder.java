/*
 * Abstract base that builds a view for a list position and ties that view's window attach and
 * detach events to the subclass's onAttach and onDetach hooks; subclasses supply createView and
 * bind.
 */
package com.lanlevio.viewholder.lifecycle.holder;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public abstract class Holder<T> {

	/**
	 * One listener instance is registered on every view made by create, so all those views report
	 * to the same two hooks.
	 */
	private View.OnAttachStateChangeListener mAttachStateChangeListener = new View.OnAttachStateChangeListener() {
		public void onViewAttachedToWindow(View v) {
			onAttach();
		}

		public void onViewDetachedFromWindow(View v) {
			onDetach();
		}
	};

	public final View create(final int position, final ViewGroup parent) {
		View v = createView(position, parent);
		v.addOnAttachStateChangeListener(mAttachStateChangeListener);
		return v;
	}

	public abstract void onAttach();

	public abstract void onDetach();

	protected abstract View createView(final int position, final ViewGroup parent);

	public abstract void bind(final T element, final int position, final ViewGroup parent);
}
