package com.lanlevio.xmlcat.model;

/**
 * Division
 */
public interface View<C extends Component<?>, M extends ModelVisitor> extends
		Container<C, M> {

}
