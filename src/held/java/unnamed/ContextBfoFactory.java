/*
 * Factory that, on each zza() call, builds a new bfo from a Context taken from one provider and a
 * umo taken from another.
 */
package unnamed;

import android.content.Context;

public final class ContextBfoFactory implements fxi {
    public final fxi contextProvider;
    public final fxi bfoProvider;

    public ContextBfoFactory(fxi contextProvider, fxi bfoProvider) {
        this.contextProvider = contextProvider;
        this.bfoProvider = bfoProvider;
    }

    @Override
    public final Object zza() {
        // The context provider is cast to s6n, so any other fxi here throws ClassCastException.
        Context context = ((s6n) this.contextProvider).a();
        Object dependency = this.bfoProvider.zza();
        return new bfo(context, (umo) dependency);
    }
}
