/*
 * Immutable per-row snapshot, built in MemoAdapter.getView, that pairs a memo with its selected
 * and open flags for MemoHolder.bind.
 */
package com.lanlevio.chronodrive.main.memo.adapter;

import fr.lanlevio.datamanager.manager.memo.Memo;

public class MemoHolderContainer {

	private final Memo memo;
	private final boolean isSelected;
	private final boolean isOpen;

	public MemoHolderContainer(Memo memo, boolean isSelected, boolean isOpen) {
		this.memo = memo;
		this.isSelected = isSelected;
		this.isOpen = isOpen;
	}

	public Memo getMemo() {
		return memo;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public boolean isSelected() {
		return isSelected;
	}
}
