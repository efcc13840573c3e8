/*
 * Builds AddProductsAction objects for Dagger through
 * DataManagerOverridableModule.provideAddProductsAction. On every get(), a Context is fetched from
 * contextProvider and handed with the module to the proxy. The proxy calls the module and throws
 * NullPointerException with the shown message if the module returns null. The factory keeps no
 * instance, so each get() yields whatever a fresh module call returns.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideAddProductsActionFactory implements Factory<AddProductsAction> {
    private final DataManagerOverridableModule module;
    /**
     * Kept as a Provider rather than a Context, so the Context is resolved at each get() instead
     * of once at construction.
     */
    private final Provider<Context> contextProvider;

    public DataManagerOverridableModule_ProvideAddProductsActionFactory(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataManagerOverridableModule_ProvideAddProductsActionFactory create(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        return new DataManagerOverridableModule_ProvideAddProductsActionFactory(module, contextProvider);
    }

    public static AddProductsAction provideInstance(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        // contextProvider.get() runs before the module method, so a failure to supply the Context
        // surfaces before any action is built.
        return proxyProvideAddProductsAction(module, contextProvider.get());
    }

    public static AddProductsAction proxyProvideAddProductsAction(DataManagerOverridableModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAddProductsAction(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddProductsAction get() {
        return provideInstance(module, contextProvider);
    }
}
