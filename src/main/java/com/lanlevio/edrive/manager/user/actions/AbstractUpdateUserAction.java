/*
 * Tracks a batch of concurrent sub-requests by tag, and reports combined progress and one final
 * outcome to a progress delegate. A subclass registers tags with putTag and sets size to the tag
 * count. Each finished sub-request then calls actionCompleted with its tag. The completion that
 * empties the list delivers either the collected cart deltas or an error built from the last
 * recorded exception.
 */
package com.lanlevio.edrive.manager.user.actions;

import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.utils.Logger;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUpdateUserAction extends BaseAction implements UpdateUser {

	private static final String TAG = "UpdateUserAction";
	protected Exception exception;

	protected ProgressActionDelegate<List<CartDelta>> delegate;

	protected final List<CartDelta> cartDelta = new ArrayList<>();

	protected final List<String> actionProgress = new ArrayList<>();
	protected float size = 0;

	protected void actionCompleted(final String tag, Exception e) {
		synchronized (actionProgress) {

			if (e != null) {
				exception = e;
				Logger.e(TAG, e.getMessage(), e);
			}
			actionProgress.remove(tag);
			// Remaining tags over the total give the share still pending. With size 5 and 3 tags
			// left, this reports 100 - (int)(3 / 5 * 100) = 40.
			delegate.onProgress(100 - (int) (actionProgress.size() / size * 100F));

			// Only the call that empties the list reports an outcome. Any recorded error beats
			// success, and a later error overwrites an earlier one.
			if (actionProgress.isEmpty()) {
				if (exception == null) {
					delegate.onSuccess(cartDelta);
				} else {
					delegate.onError(new Exception(TAG + ": " + exception.getMessage()));
				}
			}

		}
	}

	protected void putTag(String tagName) {
		actionProgress.add(tagName);
	}

}
