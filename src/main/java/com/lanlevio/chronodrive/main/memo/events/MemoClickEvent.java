/*
 * Immutable event holding the memo that a click refers to.
 */
package com.lanlevio.chronodrive.main.memo.events;

import fr.lanlevio.datamanager.manager.memo.Memo;

public class MemoClickEvent {

    public final Memo memo;

    public MemoClickEvent(Memo memo) {
        super();
        this.memo = memo;
    }
}
