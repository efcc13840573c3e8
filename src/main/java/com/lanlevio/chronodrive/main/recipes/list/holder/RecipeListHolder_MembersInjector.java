/*
 * Implements Dagger's MembersInjector for RecipeListHolder. It holds one provider for Context and
 * one for Picasso. injectMembers draws a value from each and writes it into the holder's @Inject
 * fields. The static inject methods set a single field directly without going through a provider.
 */
package com.lanlevio.chronodrive.main.recipes.list.holder;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeListHolder_MembersInjector implements MembersInjector<RecipeListHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public RecipeListHolder_MembersInjector(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<RecipeListHolder> create(
      Provider<Context> contextProvider, Provider<Picasso> picassoProvider) {
    return new RecipeListHolder_MembersInjector(contextProvider, picassoProvider);
  }

  @Override
  public void injectMembers(RecipeListHolder instance) {
    // Context is set before Picasso, and each call asks the providers again, so whether instances
    // are shared depends on how those providers are scoped.
    injectContext(instance, contextProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class shares its package.
   */
  public static void injectContext(RecipeListHolder instance, Context context) {
    instance.context = context;
  }

  public static void injectPicasso(RecipeListHolder instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
