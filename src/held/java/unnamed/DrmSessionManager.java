/*
 * Contract for creating DRM sessions from a format, with an UNSUPPORTED implementation and no-op
 * defaults for the release and pre-acquire hooks.
 */
package unnamed;

import android.os.Looper;

public interface DrmSessionManager {
    /**
     * A format needs DRM here only when its s field is non-null. It then gets crypto type 1 and an
     * fh5 session built around an s45.a with code 6001. Otherwise it gets type 0 and a null
     * session.
     */
    DrmSessionManager UNSUPPORTED = new DrmSessionManager() {
        @Override
        public final int getCryptoType(hk6 format) {
            return format.s != null ? 1 : 0;
        }

        @Override
        public final s45 createDrmSession(z45.a eventDispatcher, hk6 format) {
            if (format.s == null) {
                return null;
            }
            return new fh5(new s45.a(new n8h(1), 6001));
        }

        @Override
        public final void prepare(Looper looper, xvb player) {
        }
    };

    default void onRelease() {
    }

    default void onReleaseAll() {
    }

    s45 createDrmSession(z45.a eventDispatcher, hk6 format);

    int getCryptoType(hk6 format);

    void prepare(Looper looper, xvb player);

    /**
     * Returning NO_OP lets callers always invoke onRelease.
     */
    default ReleaseCallback preacquireSession(z45.a eventDispatcher, hk6 format) {
        return ReleaseCallback.NO_OP;
    }

    public interface ReleaseCallback {
        public static final ReleaseCallback NO_OP = new ReleaseCallback() {
            @Override
            public final void onRelease() {
            }
        };

        void onRelease();
    }
}
