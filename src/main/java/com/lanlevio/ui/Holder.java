package com.lanlevio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the view of a list row once and then shows each item given to it.
 */
public interface Holder<T> {

	View getView(LayoutInflater inflater, ViewGroup parent, T content);

	void setContent(T content);
}
