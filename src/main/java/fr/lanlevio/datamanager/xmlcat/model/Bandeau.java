/*
 * Base of all banner components: it adds a name and an integer position to the component base and
 * orders banners by that position. addToParents places the view built by createView into the
 * xml_linear group of a given parent. onCartUpdated is an empty hook that subclasses may override.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanlevio.xmlcat.model.XmlContext;
import com.lanlevio.xmlcat.model.impl.AbstractComponent;

import com.lanlevio.chronodrive.R;

public abstract class Bandeau extends AbstractComponent<XmlCatVisitor> implements Comparable<Bandeau> {
	private String	name;
	private int		position;

	/**
	 * The parent must contain a view with id xml_linear; the child fills its width and wraps its
	 * height.
	 */
	public void addToParents(ViewGroup vg, XmlContext xmlContext) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View childView = createView(xmlContext);
		ViewGroup xmlLinear = vg.findViewById(R.id.xml_linear);
		xmlLinear.addView(childView, lp);
	}

	@Override
	public int compareTo(Bandeau another) {
		return position - another.getPosition();
	}

	@Override
	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public void onCartUpdated() {
		// Do nothing
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return getName();
	}

}
