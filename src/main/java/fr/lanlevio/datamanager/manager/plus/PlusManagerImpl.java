/*
 * Keeps one Plus in memory in front of PlusDao; reads fall back to the DAO while nothing is
 * cached, and save and remove change the cache and the DAO together. A fetch runs a GetPlusAction
 * taken from the provider on each call. It wraps the caller's delegate so that a successful result
 * is saved and an onRefreshOleEvent is posted before the caller hears of it.
 */
package fr.lanlevio.datamanager.manager.plus;

import com.lanlevio.edrive.utils.ActionDelegate;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.plus.actions.GetPlusAction;
import fr.lanlevio.datamanager.manager.plus.events.onRefreshOleEvent;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;

import javax.inject.Inject;
import javax.inject.Provider;

public class PlusManagerImpl implements PlusManager {

    @Inject
    PlusDao plusDao;

    @Inject
    Provider<GetPlusAction> getPlusActionProvider;

    private Plus plus;

    public PlusManagerImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public Plus get() {
        // A DAO result is returned but not cached, so each call reads the DAO again until save
        // sets the field.
        return plus == null ? plusDao.get() : plus;
    }

    @Override
    public void getPlusAction(ActionDelegate<Plus> delegate) {
        getPlusActionProvider.get().perform(new GetPlusDelegate(delegate));
    }

    @Override
    public void remove() {
        plus = null;
        plusDao.remove();
    }

    @Override
    public void save(Plus plus) {
        // Clears both the cached and the stored record before the new one is written.
        remove();
        this.plus = plus;
        plusDao.save(plus);
    }

    private class GetPlusDelegate implements ActionDelegate<Plus>{

        private final ActionDelegate<Plus> next;

        private GetPlusDelegate(ActionDelegate<Plus> next) {
            this.next = next;
        }

        @Override
        public void onError(Exception e) {
            next.onError(e);
        }

        @Override
        public void onSuccess(Plus plus) {
            // Saving first means event listeners and the caller already see the new record through
            // get(); errors pass straight through and leave stored data untouched.
            save(plus);
            EventBus.getDefault().post(new onRefreshOleEvent());
            next.onSuccess(plus);
        }
    }

}
