/*
 * Contract for keeping the in-memory memo list, adding temporary and persisted memos, resolving a
 * memo's CUGs to products, and obtaining the memo web service client.
 */
package fr.lanlevio.datamanager.manager.memo;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.ChronodriveWebServices;
import fr.lanlevio.datamanager.manager.memo.responses.MemoAddedResponse;
import fr.lanlevio.datamanager.manager.memo.responses.MemoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface MemoManager {
    /**
     * 1000*60*3 = 180000 milliseconds, compared against the time since the list last changed.
     */
    long REFRESH_DELAY = 1000*60*3; // 3 minutes

    List<Memo> getList(boolean forced);
    void deleteMemo(Memo memo, boolean persistent);
    void setList(List<Memo> memoList);
    void removeMemos(Collection<Memo> termined);

    void refresh(ActionDelegate<List<Memo>> actionDelegate);
    ChronodriveWebServices getChronoService();
    ArrayList<Product> getProducts(Memo memo);

    void addTemporary(String tempTitle);
    void parseNPersistMemo(List<MemoResponse> body);

    void addPersistentMemo(MemoAddedResponse memoResponse);
}
