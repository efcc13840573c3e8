/*
 * Lets Dagger obtain AddFavoriteAction from DataManagerDaggerModule: get() goes through
 * provideInstance to the proxy method, which calls the module's provideAddFavoriteAction and
 * rejects null. The module builds a new action on each call, so every get() yields a distinct
 * instance.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction;

public final class DataManagerDaggerModule_ProvideAddFavoriteActionFactory
        implements Factory<AddFavoriteAction> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideAddFavoriteActionFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public AddFavoriteAction get() {
        return provideInstance(module);
    }

    public static AddFavoriteAction provideInstance(DataManagerDaggerModule module) {
        return proxyProvideAddFavoriteAction(module);
    }

    public static DataManagerDaggerModule_ProvideAddFavoriteActionFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideAddFavoriteActionFactory(module);
    }

    public static AddFavoriteAction proxyProvideAddFavoriteAction(DataManagerDaggerModule module) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, since the binding is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideAddFavoriteAction(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
