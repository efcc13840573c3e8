/*
 * Dagger factory for provideAppIndexingManager: get() goes through provideInstance to the module
 * method and rejects null. A new AppIndexingManagerImpl is built on every get(), so the single
 * instance promised by @Singleton depends on the caller caching this factory's result.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;

public final class ChronoDriveDaggerModule_ProvideAppIndexingManagerFactory implements Factory<AppIndexingManager>
{
    private final ChronoDriveDaggerModule module;

    public ChronoDriveDaggerModule_ProvideAppIndexingManagerFactory(ChronoDriveDaggerModule module)
    {
        this.module = module;
    }

    public static ChronoDriveDaggerModule_ProvideAppIndexingManagerFactory create(ChronoDriveDaggerModule module)
    {
        return new ChronoDriveDaggerModule_ProvideAppIndexingManagerFactory(module);
    }

    public static AppIndexingManager provideInstance(ChronoDriveDaggerModule module)
    {
        return proxyProvideAppIndexingManager(module);
    }

    public static AppIndexingManager proxyProvideAppIndexingManager(ChronoDriveDaggerModule instance)
    {
        // The null check runs on every call, not just the first, and throws NullPointerException
        // with this fixed message.
        return Preconditions.checkNotNull(instance.provideAppIndexingManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppIndexingManager get()
    {
        return provideInstance(this.module);
    }
}
