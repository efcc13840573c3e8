/*
 * Dagger members injector for ChronoSearchManagerImpl. It keeps six providers. On each
 * injectMembers call it fills the three fields inherited from SearchManagerImpl through
 * SearchManagerImpl_MembersInjector, then the four fields declared in ChronoSearchManagerImpl
 * through its own static helpers.
 */
package fr.lanlevio.datamanager.manager.search;

import android.content.Context;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.SearchManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class ChronoSearchManagerImpl_MembersInjector
    implements MembersInjector<ChronoSearchManagerImpl> {
  private final Provider<SearchDao> searchDaoProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<SearchComparator> searchComparatorProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ChronoShelvesManager> chronoShelvesManagerProvider;

  private final Provider<Context> contextProvider;

  public ChronoSearchManagerImpl_MembersInjector(
      Provider<SearchDao> searchDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<SearchComparator> searchComparatorProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<Context> contextProvider) {
    this.searchDaoProvider = searchDaoProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.searchComparatorProvider = searchComparatorProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.chronoShelvesManagerProvider = chronoShelvesManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory equivalent to the constructor; the six providers keep the same order.
   */
  public static MembersInjector<ChronoSearchManagerImpl> create(
      Provider<SearchDao> searchDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<SearchComparator> searchComparatorProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<Context> contextProvider) {
    return new ChronoSearchManagerImpl_MembersInjector(
      searchDaoProvider,
      shelvesManagerProvider,
      searchComparatorProvider,
      databaseManagerProvider,
      chronoShelvesManagerProvider,
      contextProvider);
  }

  @Override
  public void injectMembers(ChronoSearchManagerImpl instance) {
    SearchManagerImpl_MembersInjector.injectSearchDao(instance, searchDaoProvider.get());
    SearchManagerImpl_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    // The superclass receives the comparator provider itself rather than an instance, while the
    // subclass field below gets one instance drawn from the same provider.
    SearchManagerImpl_MembersInjector.injectSearchComparatorProvider(instance, searchComparatorProvider);
    // Superclass fields are set first, then the subclass's own four.
    injectDatabaseManager(instance, databaseManagerProvider.get());
    injectChronoShelvesManager(instance, chronoShelvesManagerProvider.get());
    // searchComparatorProvider is consulted a second time here; whether this instance matches any
    // the superclass draws depends on the provider's scoping.
    injectSearchComparator(instance, searchComparatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The static helpers assign fields straight onto the instance, which works because those fields
   * are package-private and this class shares their package.
   */
  public static void injectDatabaseManager(
      ChronoSearchManagerImpl instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectChronoShelvesManager(
      ChronoSearchManagerImpl instance, ChronoShelvesManager chronoShelvesManager) {
    instance.chronoShelvesManager = chronoShelvesManager;
  }

  public static void injectSearchComparator(
      ChronoSearchManagerImpl instance, SearchComparator searchComparator) {
    instance.searchComparator = searchComparator;
  }

  public static void injectContext(ChronoSearchManagerImpl instance, Context context) {
    instance.context = context;
  }
}
