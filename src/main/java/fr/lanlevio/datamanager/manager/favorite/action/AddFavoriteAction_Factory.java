/*
 * Creates AddFavoriteAction instances for dependency injection. get() constructs a new action,
 * then sets the three BaseAction fields through BaseAction_MembersInjector and the parser and
 * top-cart manager through AddFavoriteAction_MembersInjector. The AddFavoriteAction constructor
 * already runs component injection, so these fields are assigned twice, and the values from this
 * factory's providers are the ones that remain. Every get() returns a separate object, which lets
 * each request keep its own delegate.
 */
package fr.lanlevio.datamanager.manager.favorite.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class AddFavoriteAction_Factory implements Factory<AddFavoriteAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RequestQueue> queueProvider;
  private final Provider<Parser<Void>> parserProvider;
  private final Provider<TopCartManager> topCartManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public AddFavoriteAction_Factory(Provider<ChronoConfig> chronoConfigProvider,
                            Provider<UserManager> userManagerProvider,
                            Provider<RequestQueue> queueProvider,
                            Provider<Parser<Void>> parserProvider,
                            Provider<TopCartManager> topCartManagerProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
    this.topCartManagerProvider = topCartManagerProvider;
  }

  @Override
  public AddFavoriteAction get() {
    // Nothing is cached: each call builds and injects a new action.
    return provideInstance(chronoConfigProvider, userManagerProvider, queueProvider, parserProvider, topCartManagerProvider);
  }
  
  public static AddFavoriteAction provideInstance(
		  Provider<ChronoConfig> chronoConfigProvider,
		  Provider<UserManager> userManagerProvider,
		  Provider<RequestQueue> queueProvider,
		  Provider<Parser<Void>> parserProvider,
		  Provider<TopCartManager> topCartManagerProvider) {
	  // The constructor runs its own component injection before the assignments below overwrite
	  // those fields.
	  AddFavoriteAction instance = new AddFavoriteAction();
	  BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
	  BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
	  BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
	  AddFavoriteAction_MembersInjector.injectParser(instance, parserProvider.get());
	  AddFavoriteAction_MembersInjector.injectTopCartManager(instance, topCartManagerProvider.get());
	  return instance;
  }

  /**
   * Static factory that forwards to the constructor with the same parameter order.
   */
  public static AddFavoriteAction_Factory create(
		  Provider<ChronoConfig> chronoConfigProvider,
          Provider<UserManager> userManagerProvider,
          Provider<RequestQueue> queueProvider,
          Provider<Parser<Void>> parserProvider,
          Provider<TopCartManager> topCartManagerProvider) {
    return new AddFavoriteAction_Factory(
    		chronoConfigProvider,
    		userManagerProvider,
    		queueProvider,
    		parserProvider,
    		topCartManagerProvider);
  }

  /**
   * Returns an action whose fields come only from the component injection inside its constructor;
   * the providers here are not used.
   */
  public static AddFavoriteAction newAddFavoriteAction() {
    return new AddFavoriteAction();
  }
}
