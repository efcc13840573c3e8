/*
 * Fills the twelve injectable fields of a SearchContainerFragment from Dagger providers it holds.
 * The constructor or the static create factory only stores the providers, and nothing is resolved
 * until injectMembers runs. injectMembers then calls get() on each provider and hands the value to
 * a matching static setter, which writes straight into the fragment's field. The fields are
 * written directly, so the fragment must keep them non-private and this class must stay in the
 * same package.
 */
package com.lanlevio.chronodrive.main.search;

import android.content.Context;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.search.SmartFinderManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;

import java.util.Collection;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SearchContainerFragment_MembersInjector implements MembersInjector<SearchContainerFragment> {
  /**
   * Providers are kept rather than values so that each dependency is resolved only when an
   * instance is injected, and again for every injectMembers call.
   */
  private final Provider<SuggestionManager> suggestionManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<RecipeManager> recipeManagerProvider;

  private final Provider<SmartFinderManager> smartFinderManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The outer javax Provider supplies a CellBuilder.Provider, which is a separate type. The field
   * name refers to that inner type, not to this Dagger wrapper.
   */
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  /**
   * The whole collection of action receivers is bound and injected as a single value, not one
   * receiver at a time.
   */
  private final Provider<Collection<AbstractActionReceiver>> actionReceiversProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  private final Provider<ProvenanceManager> provenanceManagerProvider;

  /**
   * The parameter order must match create and injectMembers. Every parameter has a distinct type
   * argument, so swapping two of them fails to compile rather than crossing dependencies at run
   * time.
   */
  public SearchContainerFragment_MembersInjector(
      Provider<SuggestionManager> suggestionManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<RecipeManager> recipeManagerProvider,
      Provider<SmartFinderManager> smartFinderManagerProvider,
      Provider<Context> contextProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ProvenanceManager> provenanceManagerProvider) {
    this.suggestionManagerProvider = suggestionManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.recipeManagerProvider = recipeManagerProvider;
    this.smartFinderManagerProvider = smartFinderManagerProvider;
    this.contextProvider = contextProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.actionReceiversProvider = actionReceiversProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    this.productCacheProvider = productCacheProvider;
    this.provenanceManagerProvider = provenanceManagerProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor. It takes the arguments in
   * the same order and passes them through unchanged.
   */
  public static MembersInjector<SearchContainerFragment> create(
      Provider<SuggestionManager> suggestionManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<RecipeManager> recipeManagerProvider,
      Provider<SmartFinderManager> smartFinderManagerProvider,
      Provider<Context> contextProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<Collection<AbstractActionReceiver>> actionReceiversProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ProductCache> productCacheProvider,
      Provider<ProvenanceManager> provenanceManagerProvider) {
    return new SearchContainerFragment_MembersInjector(suggestionManagerProvider,
        searchManagerProvider, shelvesManagerProvider, recipeManagerProvider,
        smartFinderManagerProvider, contextProvider, cellBuilderProvider, actionReceiversProvider,
        mTagManagerProvider, deepLinkingManagerProvider, productCacheProvider,
        provenanceManagerProvider);
  }

  /**
   * Resolves and assigns the dependencies one at a time, in declaration order, on an instance that
   * must not be null. If a provider's get() throws, the fields set before it stay assigned and the
   * later fields keep their old values.
   */
  @Override
  public void injectMembers(SearchContainerFragment instance) {
    injectSuggestionManager(instance, suggestionManagerProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectRecipeManager(instance, recipeManagerProvider.get());
    injectSmartFinderManager(instance, smartFinderManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectActionReceivers(instance, actionReceiversProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
    injectProvenanceManager(instance, provenanceManagerProvider.get());
  }

  /**
   * Each static setter lets a caller assign one field without resolving any of the other
   * providers.
   */
  public static void injectSuggestionManager(SearchContainerFragment instance,
      SuggestionManager suggestionManager) {
    instance.suggestionManager = suggestionManager;
  }

  public static void injectSearchManager(SearchContainerFragment instance,
      SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectShelvesManager(SearchContainerFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectRecipeManager(SearchContainerFragment instance,
      RecipeManager recipeManager) {
    instance.recipeManager = recipeManager;
  }

  public static void injectSmartFinderManager(SearchContainerFragment instance,
      SmartFinderManager smartFinderManager) {
    instance.smartFinderManager = smartFinderManager;
  }

  /**
   * Stores whichever Context the binding supplies. Nothing here checks what kind of Context it is.
   */
  public static void injectContext(SearchContainerFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectCellBuilderProvider(SearchContainerFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectActionReceivers(SearchContainerFragment instance,
      Collection<AbstractActionReceiver> actionReceivers) {
    instance.actionReceivers = actionReceivers;
  }

  /**
   * The setter name keeps the field's m prefix, so mTagManager becomes injectMTagManager.
   */
  public static void injectMTagManager(SearchContainerFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectDeepLinkingManager(SearchContainerFragment instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  public static void injectProductCache(SearchContainerFragment instance,
      ProductCache productCache) {
    instance.productCache = productCache;
  }

  public static void injectProvenanceManager(SearchContainerFragment instance,
      ProvenanceManager provenanceManager) {
    instance.provenanceManager = provenanceManager;
  }
}
