/*
 * Marker type: a container of components with no members of its own.
 */
package com.lanlevio.xmlcat.model;

public interface File<C extends Component<?>, M extends ModelVisitor> extends
        Container<C, M> {

}
