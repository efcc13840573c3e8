package fr.lanlevio.datamanager.manager.search.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.search.parsers.CategoryRedirectFinderParser;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class SmartFinderAction_MembersInjector implements MembersInjector<SmartFinderAction> {
  /**
   * The six providers match the factory's, in the same order.
   */
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<SmartFinderParser> smartFinderParserProvider;

  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider;

  public SmartFinderAction_MembersInjector(Provider<ChronoConfig> chronoConfigProvider,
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

  /**
   * Only wraps the providers for later injection.
   */
  public static MembersInjector<SmartFinderAction> create(
      Provider<ChronoConfig> chronoConfigProvider, Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<SmartFinderParser> smartFinderParserProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider) {
    return new SmartFinderAction_MembersInjector(chronoConfigProvider, userManagerProvider, queueProvider, smartFinderParserProvider, shelvesManagerProvider, categoryRedirectParserProvider);
  }

  @Override
  public void injectMembers(SmartFinderAction instance) {
    // BaseAction's own injector sets the inherited fields, then this class sets the subclass
    // fields.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // Stores the provider, so parsing can obtain a parser for each response.
    injectSmartFinderParserProvider(instance, smartFinderParserProvider);
    // The only subclass dependency resolved at injection time.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectCategoryRedirectParserProvider(instance, categoryRedirectParserProvider);
  }

  public static void injectSmartFinderParserProvider(SmartFinderAction instance,
      Provider<SmartFinderParser> smartFinderParserProvider) {
    // Direct field writes like these replace any value already present.
    instance.smartFinderParserProvider = smartFinderParserProvider;
  }

  public static void injectShelvesManager(SmartFinderAction instance,
      ChronoShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectCategoryRedirectParserProvider(SmartFinderAction instance,
      Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider) {
    instance.categoryRedirectParserProvider = categoryRedirectParserProvider;
  }
}
