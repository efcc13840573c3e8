/*
 * Contract for a refresh that reports progress, then either cart deltas or an error, to a single
 * delegate.
 */
package com.lanlevio.edrive.manager.user.actions;

import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.List;

public interface UpdateUser {

	void perform(ProgressActionDelegate<List<CartDelta>> delegate);

}
