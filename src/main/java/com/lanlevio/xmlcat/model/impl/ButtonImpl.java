/*
 * Button component that shows its image as a network-loaded view and, when clicked, shows a long
 * toast with its action text. Visiting calls visitButton then endVisitButton and ignores the
 * returned flag, since a button has no children.
 */
package com.lanlevio.xmlcat.model.impl;

import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.lanlevio.xmlcat.model.Button;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.XmlContext;

public class ButtonImpl<M extends ModelVisitor> extends AbstractComponent<M>
		implements Button<M>, View.OnClickListener {
	/** Button action */
	private String action;
	private String image;

	@Override
	public void accept(M visitor) {
		visitor.visitButton(this);
		visitor.endVisitButton(this);
	}

	@Override
	public View createView(final XmlContext context) {
		final NetworkImageView view = new NetworkImageView(
				context.getContext());
		view.setImageUrl(getImage(), context.getImageLoader());
		// The component itself is the click listener, so the toast reads the action current at
		// click time rather than when the view was made.
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public String getAction() {
		return action;
	}

	@Override
	public String getImage() {
		return image;
	}

	@Override
	public void onClick(final View view) {
		Toast.makeText(view.getContext(), getAction(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void setAction(String action) {
		this.action = action;

	}

	@Override
	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String toString() {
		return "ButtonImpl [getName()=" + getName() + ", getLocation()="
				+ getLocation() + ", image=" + image + "]";
	}
}
