/*
 * Provider-style factory that builds a new z4e from a context, a name and a version each time get
 * is called.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements es5<z4e> {
    public final dzc<Context> contextProvider;
    public final dzc<String> nameProvider;
    public final dzc<Integer> versionProvider;

    public ServiceFactory(dzc<Context> contextProvider, dzc<String> nameProvider, dzc<Integer> nullableIntProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = nullableIntProvider;
    }

    public static ServiceFactory create(dzc<Context> contextProvider, dzc<String> nameProvider, dzc<Integer> nullableIntProvider) {
        return new ServiceFactory(contextProvider, nameProvider, nullableIntProvider);
    }

    public static z4e newInstance(Context context, String name, int version) {
        return new z4e(context, name, version);
    }

    @Override
    public z4e get() {
        // All three providers are read on every call. versionProvider is unboxed with intValue, so
        // a null Integer from it throws NullPointerException.
        return newInstance(this.contextProvider.get(), this.nameProvider.get(), this.versionProvider.get().intValue());
    }
}
