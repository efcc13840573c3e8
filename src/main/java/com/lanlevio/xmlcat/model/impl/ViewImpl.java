/*
 * Container laid out with absolute positions: each child view gets the converted width, height, x
 * and y of its location. Visiting walks the children only when visitView returns true, then always
 * calls endVisitView.
 */
package com.lanlevio.xmlcat.model.impl;

import android.widget.AbsoluteLayout;

import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.ModelVisitor;
import com.lanlevio.xmlcat.model.View;
import com.lanlevio.xmlcat.model.XmlContext;

public class ViewImpl<C extends Component<?>, M extends ModelVisitor> extends AbstractContainer<C, M>
        implements View<C, M> {

    @Override
    public void accept(final M visitor) {
        // Visite les compostants enfants
        if (visitor.visitView(this)) {
            // Children are visited in insertion order with the same visitor, so nested containers
            // are walked depth-first.
            for (final C component : getChilds()) {
                ((Component) component).accept(visitor);
            }
        }
        visitor.endVisitView(this);
    }

    @Override
    public android.view.View createView(final XmlContext context) {
        final AbsoluteLayout view = new AbsoluteLayout(context.getContext());
        for (final C component : getChilds()) {
            // Width and x go through convertWidth, and height and y go through convertHeight, so
            // each axis is scaled by its own conversion.
            view.addView(component.createView(context), new AbsoluteLayout.LayoutParams(
                    context.convertWidth(component.getLocation().getWidth()), context.convertHeight(component.getLocation().getHeight()),
                    context.convertWidth(component.getLocation().getX()), context.convertHeight(component.getLocation().getY())));

        }
        return view;
    }

    @Override
    public String toString() {
        return "ViewImpl [getName()=" + getName() + ", getLocation()="
                + getLocation() + "]";
    }
}
