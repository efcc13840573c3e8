package fr.lanlevio.datamanager.manager.search.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.search.parsers.CategoryRedirectFinderParser;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

/**
 * Builds SmartFinderAction objects for Dagger from six providers. provideInstance constructs the
 * action, fills the three BaseAction fields, then the three SmartFinderAction fields. The two
 * parsers are stored as providers, while the config, user manager, request queue and shelves
 * manager are resolved once per action. get() delegates to provideInstance, so each call yields a
 * new action with its own delegate field.
 */
public final class SmartFinderAction_Factory implements Factory<SmartFinderAction> {
  /**
   * The first three providers feed fields declared in BaseAction; the last three feed fields
   * declared in SmartFinderAction.
   */
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<SmartFinderParser> smartFinderParserProvider;

  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider;

  public SmartFinderAction_Factory(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<SmartFinderParser> smartFinderParserProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.smartFinderParserProvider = smartFinderParserProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.categoryRedirectParserProvider = categoryRedirectParserProvider;
  }

  @Override
  public SmartFinderAction get() {
    // Each call builds a new action.
    return provideInstance(chronoConfigProvider, userManagerProvider, queueProvider, smartFinderParserProvider, shelvesManagerProvider, categoryRedirectParserProvider);
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static SmartFinderAction_Factory create(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<SmartFinderParser> smartFinderParserProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider) {
    return new SmartFinderAction_Factory(chronoConfigProvider, userManagerProvider, queueProvider, smartFinderParserProvider, shelvesManagerProvider, categoryRedirectParserProvider);
  }

  /**
   * Runs just the constructor, with none of the fields below set by this factory.
   */
  public static SmartFinderAction newSmartFinderAction() {
    return new SmartFinderAction();
  }

  public static SmartFinderAction provideInstance(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<SmartFinderParser> smartFinderParserProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider) {
    SmartFinderAction instance = new SmartFinderAction();
    // Base-class fields are set first; perform needs chronoConfig, userManager and queue before it
    // can build and send a request.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // Provider kept unresolved, so onResponse can obtain a parser for each product-list parse.
    SmartFinderAction_MembersInjector.injectSmartFinderParserProvider(instance, smartFinderParserProvider);
    // Resolved once here; both the redirect check and the background task use this single shelves
    // manager.
    SmartFinderAction_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    // Also kept as a provider; getRedirectCategory obtains a parser from it on every response.
    SmartFinderAction_MembersInjector.injectCategoryRedirectParserProvider(instance, categoryRedirectParserProvider);
    return instance;
  }
}
