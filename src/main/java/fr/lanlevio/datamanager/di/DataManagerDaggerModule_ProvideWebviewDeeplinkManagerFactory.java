/*
 * Supplies WebviewDeeplinkManager objects to Dagger by forwarding to
 * DataManagerDaggerModule.provideWebviewDeeplinkManager. get() passes the stored module to the
 * static provideInstance, which goes through the proxy method. The proxy turns a null result into
 * a NullPointerException with the message shown. The factory caches nothing, so each get() calls
 * the module method again.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;

public final class DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory implements Factory<WebviewDeeplinkManager> {
    /**
     * Module whose provide method every get() invokes; set once in the constructor and never
     * replaced.
     */
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    public static DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory(module);
    }

    public static WebviewDeeplinkManager provideInstance(DataManagerDaggerModule module) {
        return proxyProvideWebviewDeeplinkManager(module);
    }

    public static WebviewDeeplinkManager proxyProvideWebviewDeeplinkManager(DataManagerDaggerModule instance) {
        return Preconditions.checkNotNull(instance.provideWebviewDeeplinkManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebviewDeeplinkManager get() {
        return provideInstance(module);
    }
}
