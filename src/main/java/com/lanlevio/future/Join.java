package com.lanlevio.future;

import java.util.List;

/**
 * A future of the results of several futures, in the order they were added.
 */
public interface Join<R> extends Future<List<R>> {

	Join<R> add(Future<R> future);
}
