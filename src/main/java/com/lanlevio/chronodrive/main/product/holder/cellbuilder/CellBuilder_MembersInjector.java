/*
 * Dagger injector that fills CellBuilder's context field from a provider, fetching a Context on
 * each injectMembers call.
 */
package com.lanlevio.chronodrive.main.product.holder.cellbuilder;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CellBuilder_MembersInjector implements MembersInjector<CellBuilder> {
  private final Provider<Context> contextProvider;

  public CellBuilder_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CellBuilder> create(Provider<Context> contextProvider) {
    return new CellBuilder_MembersInjector(contextProvider);
  }

  public static void injectContext(CellBuilder instance, Context context) {
    instance.context = context;
  }

  @Override
  public void injectMembers(CellBuilder instance) {
    // The Context is fetched anew from the provider on each call.
    injectContext(instance, contextProvider.get());
  }
}
