/*
 * Sets the single injected field of ProductRecipesDialogFragment, its ParcelableArrayListManager,
 * from a Dagger provider given at construction. injectMembers asks the provider once per call and
 * passes the result to the static setter. The dialog's onCreate depends on this having run before
 * it reads its recipe list.
 */
package com.lanlevio.chronodrive.main.recipes.dialog;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductRecipesDialogFragment_MembersInjector implements MembersInjector<ProductRecipesDialogFragment> {
  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public ProductRecipesDialogFragment_MembersInjector(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  public static MembersInjector<ProductRecipesDialogFragment> create(
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new ProductRecipesDialogFragment_MembersInjector(parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(ProductRecipesDialogFragment instance) {
    // One get() per injection; the value is stored without a null check.
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  public static void injectParcelableArrayListManager(ProductRecipesDialogFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
