/*
 * MemoCellSeeMore posts this on its bus, carrying the cell's current memo.
 */
package com.lanlevio.chronodrive.main.memo.events;

import fr.lanlevio.datamanager.manager.memo.Memo;

public class MemoSeeMoreEvent {

    public final Memo memo;

    public MemoSeeMoreEvent(Memo memo) {
        this.memo = memo;
    }
}
