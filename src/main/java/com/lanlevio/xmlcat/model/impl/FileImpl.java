/*
 * Root container: visiting walks the children only when visitFile returns true, and createView
 * puts each child into a frame inside a vertical scroll view, sized by the converted width and
 * height of its location.
 */
package com.lanlevio.xmlcat.model.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.File;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.XmlContext;

public class FileImpl<C extends Component<?>, M extends ModelVisitor> extends ViewImpl<C, M>
		implements File<C, M> {

	@Override
	public void accept(final ModelVisitor visitor) {
		if (visitor.visitFile(this)) {
			for (final C component : getChilds()) {
				((Component) component).accept(visitor);
			}
		}
		visitor.endVisitFile(this);
	}

	@Override
	public View createView(XmlContext context) {
		final ScrollView view = new ScrollView(context.getContext());
		final FrameLayout content = new FrameLayout(context.getContext());
		view.addView(content);
		for (final C component : getChilds()) {
			// Only width and height are used. FrameLayout places every child at its top-left
			// corner by default, so the child's x and y are ignored here and children overlap.
			content.addView(
					component.createView(context),
					new FrameLayout.LayoutParams(context.convertWidth(component.getLocation().getWidth()),
							context.convertHeight(component.getLocation()
									.getHeight())));
		}
		return view;
	}

	@Override
	public String toString() {
		return "FileImpl [getName()=" + getName() + ", getLocation()="
				+ getLocation() + "]";
	}
}
