/*
 * Combines several futures into one future whose value is a list of their results, in the order
 * they were added. add creates a Holder for each future and registers handlers that fill it. Each
 * fill runs checkResult, which rebuilds the list and publishes it once every holder has a non-null
 * value or an error, with null in each failed slot.
 */
package com.lanlevio.future.impl;

import com.lanlevio.future.Future;
import com.lanlevio.future.Join;
import com.lanlevio.future.ResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for join covenant of future/promis pattern.
 */
public class JoinImpl<R> extends FutureImpl<List<R>> implements Join<R> {
	private class Holder<R> {
		R value;
		Exception error;

		public Exception getError() {
			return error;
		}

		public R getValue() {
			return value;
		}
	
		public void setError(Exception error) {
			this.error = error;
			checkResult();
		}
		
		public void setValue(R value) {
			this.value = value;
			checkResult();
		}
	}

	private List<Holder<R>> holders = new ArrayList<Holder<R>>();

	private void checkResult() {
		List<R> res = new ArrayList<R>();
		Exception error = null;
		for (Holder<R> hld : holders){
			if (hld.getError() != null){
				res.add(null);
				error = hld.getError();
			}else if (hld.getValue() != null)
				res.add(hld.getValue());
		}
		// A holder with a null value and no error adds nothing, so the sizes differ until all have
		// reported; for example, three futures with two values give 2 against 3. If any error was
		// seen, publishError gets the last one found, and the list is then published as well.
		if (res.size() == holders.size()) {
			if (error != null)
				publishError(error);
			publish(res);
		}
	}

	@Override
	public Join<R> add(Future<R> fut) {

		final Holder<R> holder = new Holder<>();
		holders.add(holder);
		fut.onResult(new ResultHandler<R>() {

			@Override
			public void onResult(R result) {
				holder.setValue(result);
			}
		}).onError(new ResultHandler<Exception>() {

			@Override
			public void onResult(Exception result) {
				holder.setError(result);
			}
		});

		return this;
	}

}
