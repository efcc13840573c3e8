/*
 * Fills a ChronoTopCartManagerImpl's dependencies from five providers: the inherited context, DAO
 * and shelves manager through the superclass injector's static helpers, then its own delete-action
 * provider. Context, DAO and shelves manager are resolved once at injection time, while the two
 * action providers are stored as providers and resolved only when used.
 */
package fr.lanlevio.datamanager.manager.topcart;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.topcart.action.DeleteTopCartAction;

import javax.inject.Provider;

public final class ChronoTopCartManagerImpl_MembersInjector
    implements MembersInjector<ChronoTopCartManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<TopCartDao> topCartDaoProvider;
  private final Provider<ShelvesManager> shelvesManagerProvider;
  private final Provider<TopCartAction> getTopCartActionProvider;
  private final Provider<DeleteTopCartAction> mEditTopCartActionProvider;

  public ChronoTopCartManagerImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TopCartDao> topCartDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<TopCartAction> getTopCartActionProvider,
      Provider<DeleteTopCartAction> mEditTopCartActionProvider) {
    this.contextProvider = contextProvider;
    this.topCartDaoProvider = topCartDaoProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.getTopCartActionProvider = getTopCartActionProvider;
    this.mEditTopCartActionProvider = mEditTopCartActionProvider;
  }

  /**
   * Static entry point that only wraps the five providers; none of them is read until
   * injectMembers runs.
   */
  public static MembersInjector<ChronoTopCartManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<TopCartDao> topCartDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<TopCartAction> getTopCartActionProvider,
      Provider<DeleteTopCartAction> mEditTopCartActionProvider) {
    return new ChronoTopCartManagerImpl_MembersInjector(
        contextProvider,
        topCartDaoProvider,
        shelvesManagerProvider,
        getTopCartActionProvider,
        mEditTopCartActionProvider);
  }

  @Override
  public void injectMembers(ChronoTopCartManagerImpl instance) {
    // Inherited fields are set before the subclass field, so a provider that throws stops
    // injection and leaves the later fields unset.
    TopCartManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    TopCartManagerImpl_MembersInjector.injectTopCartDao(instance, topCartDaoProvider.get());
    TopCartManagerImpl_MembersInjector.injectShelvesManager(
        instance, shelvesManagerProvider.get());
    TopCartManagerImpl_MembersInjector.injectGetTopCartAction(
        instance, getTopCartActionProvider);
    // The provider itself is stored, so each removal can call get() later.
    instance.mEditTopCartActionProvider = mEditTopCartActionProvider;
  }

  /**
   * Sets only the delete-action provider, for callers that fill the other fields elsewhere.
   */
  public static void injectMEditTopCartActionProvider(
      ChronoTopCartManagerImpl instance,
      Provider<DeleteTopCartAction> mEditTopCartActionProvider) {
    instance.mEditTopCartActionProvider = mEditTopCartActionProvider;
  }
}
