/*
 * Serves dues two ways. getDuesAction runs a GetDuesAction from a provider and reports to the
 * delegate, while getAll returns the injected DuesDao's list directly to the caller.
 */
package fr.lanlevio.datamanager.manager.dues;

import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.dues.actions.GetDuesAction;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class DuesManagerImpl implements DuesManager {

	@Inject
	Provider<GetDuesAction> getDuesActionProvider;

	@Inject
	DuesDao duesDao;

	public DuesManagerImpl() {
		// Must run first, because both methods rely on the injected fields.
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public void getDuesAction(ActionDelegate<List<Due>> delegate) {
		getDuesActionProvider.get().perform(delegate);
	}

	@Override
	public List<Due> getAll() {
		return duesDao.getAll();
	}
}
