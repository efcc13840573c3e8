/*
 * Sets the ShelvesManager field of a ChronoGetDetailOfOrdersParser from a single provider. The
 * provider is queried only when injectMembers runs, once per parser instance.
 */
package fr.lanlevio.datamanager.manager.orders.parser;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChronoGetDetailOfOrdersParser_MembersInjector implements MembersInjector<ChronoGetDetailOfOrdersParser> {
    private final Provider<ShelvesManager> mShelvesManagerProvider;

    public ChronoGetDetailOfOrdersParser_MembersInjector(Provider<ShelvesManager> mShelvesManagerProvider) {
        this.mShelvesManagerProvider = mShelvesManagerProvider;
    }

    public static MembersInjector<ChronoGetDetailOfOrdersParser> create(Provider<ShelvesManager> mShelvesManagerProvider) {
        return new ChronoGetDetailOfOrdersParser_MembersInjector(mShelvesManagerProvider);
    }

    @Override
    public void injectMembers(ChronoGetDetailOfOrdersParser instance) {
        injectMShelvesManager(instance, mShelvesManagerProvider.get());
    }

    /**
     * This static setter writes the protected field directly, so it only works from within the
     * parser's package.
     */
    public static void injectMShelvesManager(ChronoGetDetailOfOrdersParser instance, ShelvesManager mShelvesManager) {
        instance.mShelvesManager = mShelvesManager;
    }
}
