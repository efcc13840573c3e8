/*
 * Gives a component an ordered list of children that keeps insertion order and does not reject
 * duplicates or nulls.
 */
package com.lanlevio.xmlcat.model.impl;

import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.Container;
import com.lanlevio.xmlcat.model.ModelVisitor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainer<C extends Component<?>, M extends ModelVisitor>
        extends AbstractComponent<M> implements Container<C, M> {
    /**
     * Component list
     */
    private final List<C> childs;

    public AbstractContainer() {
        childs = new ArrayList<C>();
    }

    @Override
    public void addChild(C child) {
        childs.add(child);
    }

    @Override
    public List<C> getChilds() {
        // Returns the live list, so a caller that changes it changes this container's children.
        return childs;
    }

}
