package com.lanlevio.xmlcat.model;

import android.content.Context;
import android.view.LayoutInflater;

import com.android.volley.toolbox.ImageLoader;

/**
 * Supplies Android services to createView and turns model sizes and positions, given as doubles,
 * into the int pixel values used in layout params.
 */
public interface XmlContext {

	/**
	 * Get the application context
	 *
	 * @return the context
	 */
	Context getContext();

	/**
	 * Get the image loader
	 *
	 * @return the image loader
	 */
	ImageLoader getImageLoader();

	/**
	 * Get the layout inflater
	 *
	 * @return the layout inflater
	 */
	LayoutInflater getLayoutInflater();

	/**
	 * convert height
	 *
	 * @param height
	 * @return the converted height
	 */
	int convertHeight(final double height);

	/**
	 * convert width
	 *
	 * @param width
	 * @return the converted width
	 */
	int convertWidth(final double width);

}
