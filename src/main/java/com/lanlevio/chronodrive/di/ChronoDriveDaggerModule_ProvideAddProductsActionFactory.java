/*
 * Dagger factory for provideAddProductsAction. Each get() calls the module method again and throws
 * NullPointerException if it returns null, which fits an unscoped binding that hands out a new
 * ChronoAddProductActionImplV2 every time.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideAddProductsActionFactory implements Factory<AddProductsAction>
{
    private final ChronoDriveDaggerModule module;

    public ChronoDriveDaggerModule_ProvideAddProductsActionFactory(ChronoDriveDaggerModule module)
    {
        this.module = module;
    }

    public static ChronoDriveDaggerModule_ProvideAddProductsActionFactory create(ChronoDriveDaggerModule module)
    {
        return new ChronoDriveDaggerModule_ProvideAddProductsActionFactory(module);
    }

    public static AddProductsAction provideInstance(ChronoDriveDaggerModule module)
    {
        return proxyProvideAddProductsAction(module);
    }

    public static AddProductsAction proxyProvideAddProductsAction(ChronoDriveDaggerModule instance)
    {
        // The static proxy lets code holding only the module obtain the null-checked value without
        // creating a factory.
        return Preconditions.checkNotNull(instance.provideAddProductsAction(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddProductsAction get()
    {
        return provideInstance(this.module);
    }
}
