/*
 * Adapts a FiltersPickerViewModelFactory to CustomViewModelFactory. get forwards the store to
 * factory.create, and create wraps a new adapter with uy7.a as a czc.
 */
package unnamed;

public final class ProviderFactory implements CustomViewModelFactory {
    public final FiltersPickerViewModelFactory factory;

    public ProviderFactory(FiltersPickerViewModelFactory factory) {
        this.factory = factory;
    }

    public static czc<Object> create(FiltersPickerViewModelFactory factory) {
        return uy7.a(new ProviderFactory(factory));
    }

    @Override
    public FiltersPickerViewModel get(androidx.lifecycle.t viewModelStore) {
        return this.factory.create(viewModelStore);
    }
}
