/*
 * Keeps the memo list in memory and announces changes on the default EventBus. A new memo goes in
 * at index 0 as a temporary entry through addTemporary. addPersistentMemo then swaps that head
 * entry for the server's version, and parseNPersistMemo rebuilds the whole list from server
 * responses. getList posts a refresh event when lastRefresh is older than REFRESH_DELAY. The
 * retrofit adapter is built lazily from the configured memo base URL.
 */
package fr.lanlevio.datamanager.manager.memo;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.ChronodriveWebServices;
import fr.lanlevio.datamanager.manager.memo.events.OnAddMemoEvent;
import fr.lanlevio.datamanager.manager.memo.events.RefreshMemosListEvent;
import fr.lanlevio.datamanager.manager.memo.responses.MemoAddedResponse;
import fr.lanlevio.datamanager.manager.memo.responses.MemoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class MemoManagerImpl implements MemoManager {
    public static final String TAG = "MemoManagerImpl";

    /**
     * getList returns this very list, so callers share and can modify it. setList replaces it with
     * the caller's list.
     */
    protected List<Memo> mMemos = new ArrayList<Memo>();

    private RestAdapter restAdapter;

    /**
     * Zero at start, so the first unforced getList always posts a refresh.
     */
    private long lastRefresh = 0;

    @Inject
    ShelvesManager mShelvesManager;

    @Inject
    ChronoConfig mConfig;

    public MemoManagerImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Création de l'adapter de retrofit
     */
    private void createRestAdapter() {

        // On récupère l'url
        String baseUrl = mConfig.getMemoBaseUrl();

        // Full logging records the headers and bodies of every memo request and response.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();


    }

    @Override
    public void addPersistentMemo(MemoAddedResponse memoResponse) {

        // On créé l'objet mémo persistant
        Memo persistentMemo = new Memo();
        // Copies the name, object id and three CUGs; the EAN stays null on this memo.
        persistentMemo.setName(memoResponse.getName());
        persistentMemo.setObjectId(memoResponse.getObjectId());
        persistentMemo.setCug1(memoResponse.getCug1());
        persistentMemo.setCug2(memoResponse.getCug2());
        persistentMemo.setCug3(memoResponse.getCug3());
        persistentMemo.setTemporary(false);

        // On remplace le premier mémo de la liste
        mMemos.set(0, persistentMemo);

        EventBus.getDefault().post(new OnAddMemoEvent());
    }

    @Override
    public void addTemporary(String tempTitle) {
        // On créé l'objet mémo temporaire
        Memo tempMemo = new Memo();
        tempMemo.setName(tempTitle);
        tempMemo.setTemporary(true);

        // On l'ajoute à la liste
        mMemos.add(0, tempMemo);
        // Stamping the time holds off the refresh in getList for the next REFRESH_DELAY.
        lastRefresh = System.currentTimeMillis();

        EventBus.getDefault().post(new OnAddMemoEvent());
    }

    @Override
    public void deleteMemo(Memo memo, boolean persistent) {
        // With persistent false the list is left unchanged. Removal uses Memo.equals, so it drops
        // the first memo whose name matches, ignoring case.
        if(persistent) {
            //Remove the memo from the memo list
            mMemos.remove(memo);
        }
    }

    @Override
    public ChronodriveWebServices getChronoService() {
        // Builds the adapter on first use only. mConfig must already be injected, which the
        // constructor does.
        if (restAdapter == null) createRestAdapter();

        return restAdapter.create(ChronodriveWebServices.class);
    }

    @Override
    public List<Memo> getList(boolean forced) {
        //Refresh the memo list if it has not been refreshed within the delay
        if(!forced && (System.currentTimeMillis() - lastRefresh > REFRESH_DELAY)) {
            refresh(null);
        }

        return mMemos;
    }

    @Override
    public ArrayList<Product> getProducts(Memo memo) {
        ArrayList<Product> products = new ArrayList<>();

        // Each CUG is looked up separately and misses are skipped, so the result holds zero to
        // three products in CUG order.
        if (memo.getCug1() != null) {
            Product product = (Product) mShelvesManager.getProduct(memo.getCug1(), false);
            if (product != null)
                products.add(product);
        }
        if (memo.getCug2() != null) {
            Product product = (Product) mShelvesManager.getProduct(memo.getCug2(), false);
            if (product != null)
                products.add(product);
        }
        if (memo.getCug3() != null) {
            Product product = (Product) mShelvesManager.getProduct(memo.getCug3(), false);
            if (product != null)
                products.add(product);
        }

        return products;
    }

    @Override
    public void parseNPersistMemo(List<MemoResponse> responses) {
        // On vide la liste des mémos
        mMemos.clear();

        for (MemoResponse response : responses) {
            // On crée un objet
            Memo memo = new Memo();
            memo.setObjectId(response.getObjectId());
            memo.setName(response.getName());
            memo.setCug1(response.getCug1());
            memo.setCug2(response.getCug2());
            memo.setCug3(response.getCug3());

            // On l'ajoute à la liste des mémos
            mMemos.add(memo);
        }
    }

    @Override
    public void refresh(ActionDelegate<List<Memo>> actionDelegate) {
        // On signifie que l'on modifie la liste des mémos
        EventBus.getDefault().post(new RefreshMemosListEvent(mMemos));
    }


    @Override
    public void removeMemos(Collection<Memo> memosList) {
        // Each remove drops only the first name match. Duplicate names in the list need one entry
        // per copy in memosList.
        for(Memo memo : memosList) {
            mMemos.remove(memo);
        }

        lastRefresh = System.currentTimeMillis();
    }

    @Override
    public void setList(List<Memo> memoList) {
        mMemos = memoList;
        lastRefresh = System.currentTimeMillis();
    }
}
