/*
 * Event carrying a list of Memo objects; the list reference is stored and returned as given,
 * without copying.
 */
package fr.lanlevio.datamanager.manager.memo.events;

import fr.lanlevio.datamanager.manager.memo.Memo;

import java.util.List;

public class RefreshMemosListEvent {

    private List<Memo> memoList;

    public RefreshMemosListEvent(List<Memo> memoList) {
        this.memoList = memoList;
    }

    public List<Memo> getMemoList() {
        return memoList;
    }
}
