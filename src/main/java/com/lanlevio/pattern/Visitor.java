package com.lanlevio.pattern;

/**
 * Marker of the visitors that walk a {@link Visitable} tree (SQL requests, XML catalogue model).
 */
public interface Visitor {
}
