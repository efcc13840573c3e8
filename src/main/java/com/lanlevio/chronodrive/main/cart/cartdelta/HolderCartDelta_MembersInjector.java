/*
 * Sets the HolderCartDelta's mCellBuilderProvider field from a Provider of CellBuilder.Provider.
 * create wraps the provider in a new injector. injectMembers calls get once for each instance and
 * hands the result to the static setter, which can also be called directly to assign a value that
 * is already at hand.
 */
package com.lanlevio.chronodrive.main.cart.cartdelta;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolderCartDelta_MembersInjector implements MembersInjector<HolderCartDelta> {
  private final Provider<CellBuilder.Provider> mCellBuilderProvider;

  public HolderCartDelta_MembersInjector(Provider<CellBuilder.Provider> mCellBuilderProvider) {
    this.mCellBuilderProvider = mCellBuilderProvider;
  }

  public static MembersInjector<HolderCartDelta> create(
      Provider<CellBuilder.Provider> mCellBuilderProvider) {
    return new HolderCartDelta_MembersInjector(mCellBuilderProvider);
  }

  @Override
  public void injectMembers(HolderCartDelta instance) {
    injectMCellBuilderProvider(instance, mCellBuilderProvider.get());
  }

  public static void injectMCellBuilderProvider(HolderCartDelta instance,
      CellBuilder.Provider mCellBuilderProvider) {
    instance.mCellBuilderProvider = mCellBuilderProvider;
  }
}
