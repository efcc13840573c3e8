/*
 * Dagger factory for the getZoneRecoManager binding. Each get() pulls a ShelvesManager from its
 * provider, passes it with the module to getZoneRecoManager, and rejects a null result. The
 * factory keeps no instance, so reuse for the @Singleton binding depends on whatever caches the
 * factory's output.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_GetZoneRecoManagerFactory implements Factory<ZoneRecoManager>
{
    private final ChronoDriveDaggerModule module;
    private final Provider<ShelvesManager> shelvesManagerProvider;

    public ChronoDriveDaggerModule_GetZoneRecoManagerFactory(ChronoDriveDaggerModule module, Provider<ShelvesManager> shelvesManagerProvider)
    {
        this.module = module;
        this.shelvesManagerProvider = shelvesManagerProvider;
    }

    public static ChronoDriveDaggerModule_GetZoneRecoManagerFactory create(ChronoDriveDaggerModule module, Provider<ShelvesManager> shelvesManagerProvider)
    {
        return new ChronoDriveDaggerModule_GetZoneRecoManagerFactory(module, shelvesManagerProvider);
    }

    public static ZoneRecoManager provideInstance(ChronoDriveDaggerModule module, Provider<ShelvesManager> shelvesManagerProvider)
    {
        // The provider is asked on every call, so whether the same ShelvesManager comes back
        // depends on how that binding is scoped.
        return proxyGetZoneRecoManager(module, shelvesManagerProvider.get());
    }

    public static ZoneRecoManager proxyGetZoneRecoManager(ChronoDriveDaggerModule instance, ShelvesManager shelvesManager)
    {
        // Throws NullPointerException with this message if the module method returns null, because
        // the binding is not marked @Nullable.
        return Preconditions.checkNotNull(instance.getZoneRecoManager(shelvesManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ZoneRecoManager get()
    {
        return provideInstance(this.module, this.shelvesManagerProvider);
    }
}
