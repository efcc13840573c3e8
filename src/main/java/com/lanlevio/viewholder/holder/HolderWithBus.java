package com.lanlevio.viewholder.holder;

import com.lanlevio.bus.IkoBus;

/**
 * A cell holder that reports what happens in its cell on a bus.
 */
public abstract class HolderWithBus<T> extends Holder<T> {

	protected final IkoBus mBus;

	public HolderWithBus(IkoBus bus) {
		mBus = bus;
	}
}
