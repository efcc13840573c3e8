/*
 * Adapts DataManagerOverridableModule.provideAddProductsDelegate to Dagger's Factory interface;
 * the delegate needs no dependencies, so only the module is stored. get() goes through
 * provideInstance to the proxy, which rejects a null delegate with a NullPointerException. Each
 * get() calls the module again, and the factory holds no instance.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideAddProductsDelegateFactory implements Factory<AddProductsDelegate> {
    private final DataManagerOverridableModule module;

    public DataManagerOverridableModule_ProvideAddProductsDelegateFactory(DataManagerOverridableModule module) {
        this.module = module;
    }

    public static DataManagerOverridableModule_ProvideAddProductsDelegateFactory create(DataManagerOverridableModule module) {
        return new DataManagerOverridableModule_ProvideAddProductsDelegateFactory(module);
    }

    public static AddProductsDelegate provideInstance(DataManagerOverridableModule module) {
        return proxyProvideAddProductsDelegate(module);
    }

    /**
     * Because the call is made on the module instance, a subclass of DataManagerOverridableModule
     * that overrides provideAddProductsDelegate has its override used here.
     */
    public static AddProductsDelegate proxyProvideAddProductsDelegate(DataManagerOverridableModule instance) {
        return Preconditions.checkNotNull(instance.provideAddProductsDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddProductsDelegate get() {
        return provideInstance(module);
    }
}
