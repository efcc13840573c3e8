/*
 * Yields a DeleteFavoriteAction from DataManagerDaggerModule.provideDeleteFavoriteAction() through
 * get(), provideInstance() and the proxy method. The static methods need no factory object, so
 * callers holding only a module can obtain the action directly.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction;

public final class DataManagerDaggerModule_ProvideDeleteFavoriteActionFactory implements Factory<DeleteFavoriteAction> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideDeleteFavoriteActionFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public DeleteFavoriteAction get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideDeleteFavoriteActionFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideDeleteFavoriteActionFactory(module);
  }

  public static DeleteFavoriteAction provideInstance(DataManagerDaggerModule module) {
    return proxyProvideDeleteFavoriteAction(module);
  }

  public static DeleteFavoriteAction proxyProvideDeleteFavoriteAction(
      DataManagerDaggerModule instance) {
    // The non-null check runs on every call; if the module method returns null, a
    // NullPointerException with this text is thrown.
    return Preconditions.checkNotNull(instance.provideDeleteFavoriteAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
