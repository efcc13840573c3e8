/*
 * Event holding the memo to dismiss; its reference cannot be reassigned.
 */
package com.lanlevio.chronodrive.main.memo.events;

import fr.lanlevio.datamanager.manager.memo.Memo;

public class MemoDismissEvent {

    public final Memo memo;

    public MemoDismissEvent(Memo memo) {
        this.memo = memo;
    }
}
