package fr.lanlevio.datamanager.manager.search;

import com.lanlevio.edrive.utils.NullDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.search.actions.SubstitutionAction;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implements SubstitutionManager by handing the EAN to a SubstitutionAction taken from an injected
 * provider, with a NullDelegate as its callback. The manager injects itself on construction.
 */
public class SubstitutionManagerImpl implements SubstitutionManager {

    @Inject
    Provider<SubstitutionAction> getSubstitutionAction;

    public SubstitutionManagerImpl() {
        // Asks the DIManagerDataManager component to fill getSubstitutionAction, so the field is
        // set before suggestProduct can run.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void suggestProduct(String ean) {
        // The provider is queried on each call instead of one action being kept, since
        // SubstitutionAction stores the delegate of its latest perform call.
        getSubstitutionAction.get().perform(new NullDelegate<>(), ean);
    }
}
