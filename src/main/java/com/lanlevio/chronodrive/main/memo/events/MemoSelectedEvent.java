/*
 * Event pairing a memo with its selection state; the memo is final, but the flag can still be
 * changed after construction.
 */
package com.lanlevio.chronodrive.main.memo.events;

import fr.lanlevio.datamanager.manager.memo.Memo;

public class MemoSelectedEvent {

    public final Memo memo;
    public boolean selected;

    public MemoSelectedEvent(Memo memo, boolean selected) {
        this.memo = memo;
        this.selected = selected;
    }

}
