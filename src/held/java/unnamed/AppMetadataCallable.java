/*
 * Defers building app metadata: each call() makes a new jlm from the stored context and package
 * name and wraps it in an npo labelled "internal.appMetadata".
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final bmm context;
    public final String packageName;

    public AppMetadataCallable(bmm context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        return new npo("internal.appMetadata", new jlm(this.context, this.packageName));
    }
}
