/*
 * Provider that stands in until its real provider is attached, then forwards every get() to it.
 * The delegate can be set only once.
 */
package unnamed;

public final class DelegatingProvider<T> implements ds5<T> {
    public czc<T> delegate;

    /**
     * Throws ClassCastException unless the first argument is actually a DelegatingProvider.
     */
    public static <T> void setDelegateFrom(czc<T> delegatingProvider, czc<T> provider) {
        setDelegate((DelegatingProvider) delegatingProvider, provider);
    }

    public static <T> void setDelegate(DelegatingProvider<T> delegatingProvider, czc<T> provider) {
        q1c.b(provider);
        // A second assignment is refused, so an attached delegate can never be swapped.
        if (delegatingProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegatingProvider.delegate = provider;
    }

    @Override
    public T get() {
        czc<T> provider = delegate;
        // Calling get() before setDelegate throws IllegalStateException.
        if (provider == null) {
            throw new IllegalStateException();
        }
        return provider.get();
    }
}
