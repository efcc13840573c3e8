/*
 * Image component holding a URL. createView returns a network image view that loads that URL
 * through the context's image loader, and visiting calls visitImage then endVisitImage, ignoring
 * the returned flag.
 */
package com.lanlevio.xmlcat.model.impl;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.lanlevio.xmlcat.model.Image;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.XmlContext;

public class ImageImpl<M extends ModelVisitor> extends AbstractComponent<M> implements
		Image<M> {
	/** Image url */
	private String image;

	@Override
	public void accept(M visitor) {
		visitor.visitImage(this);
		visitor.endVisitImage(this);
	}

	@Override
	public View createView(final XmlContext context) {
		final NetworkImageView view = new NetworkImageView(
				context.getContext());
		// The URL is read when the view is created, so a later setImage does not change a view
		// that already exists.
		view.setImageUrl(getImage(), context.getImageLoader());
		return view;
	}

	@Override
	public String getImage() {
		return image;
	}

	@Override
	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return "ImageImpl [getName()=" + getName() + ", getLocation()="
				+ getLocation() + ", image=" + image + "]";
	}
}
