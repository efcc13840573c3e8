package com.lanlevio.xmlcat.model;

/**
 * Scroll on one axis
 */
public interface Scroll<C extends Component<?>, M extends ModelVisitor> extends
        Container<C, M> {

}
