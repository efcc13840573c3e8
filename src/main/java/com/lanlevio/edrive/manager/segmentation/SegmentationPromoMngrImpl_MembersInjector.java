/*
 * Fills the @Inject fields of SegmentationPromoMngrImpl from six providers given at construction.
 * injectMembers passes the two action providers themselves, so those actions are obtained later,
 * at each use. The two parsers, ShelvesDao and Context are obtained once, here, by calling get().
 * Each static inject method assigns a field directly, which works only because those fields are
 * package-private and this class shares their package.
 */
package com.lanlevio.edrive.manager.segmentation;

import android.content.Context;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationPromosAction;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationShelvesAction;
import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelf;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class SegmentationPromoMngrImpl_MembersInjector implements MembersInjector<SegmentationPromoMngrImpl> {
    private final Provider<GetSegmentationPromosAction> getSegmentationActionProvider;

    private final Provider<GetSegmentationShelvesAction> getSegmentationShelvesActionProvider;

    private final Provider<Parser<List<PromoProduct>>> productsParserProvider;

    private final Provider<Parser<List<PromoShelf>>> shelvesParserProvider;

    private final Provider<ShelvesDao> shelvesDaoProvider;

    private final Provider<Context> contextProvider;


    /**
     * Providers are taken in this order: products action, shelves action, products parser, shelves
     * parser, ShelvesDao, Context. create takes them in the same order.
     */
    public SegmentationPromoMngrImpl_MembersInjector(Provider<GetSegmentationPromosAction> getSegmentationActionProvider, Provider<GetSegmentationShelvesAction> getSegmentationShelvesActionProvider, Provider<Parser<List<PromoProduct>>> productsParserProvider, Provider<Parser<List<PromoShelf>>> shelvesParserProvider, Provider<ShelvesDao> shelvesDaoProvider, Provider<Context> contextProvider) {
        this.getSegmentationActionProvider = getSegmentationActionProvider;
        this.getSegmentationShelvesActionProvider = getSegmentationShelvesActionProvider;
        this.productsParserProvider = productsParserProvider;
        this.shelvesParserProvider = shelvesParserProvider;
        this.shelvesDaoProvider = shelvesDaoProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static factory that only forwards its arguments to the constructor.
     */
    public static MembersInjector<SegmentationPromoMngrImpl> create(Provider<GetSegmentationPromosAction> getSegmentationActionProvider, Provider<GetSegmentationShelvesAction> getSegmentationShelvesActionProvider, Provider<Parser<List<PromoProduct>>> productsParserProvider, Provider<Parser<List<PromoShelf>>> shelvesParserProvider, Provider<ShelvesDao> shelvesDaoProvider, Provider<Context> contextProvider) {
        return new SegmentationPromoMngrImpl_MembersInjector(getSegmentationActionProvider, getSegmentationShelvesActionProvider, productsParserProvider, shelvesParserProvider, shelvesDaoProvider, contextProvider);
    }

    @Override
    public void injectMembers(SegmentationPromoMngrImpl instance) {
        // The provider itself is stored, not a resolved action, matching the Provider type of the
        // target field.
        injectGetSegmentationAction(instance, getSegmentationActionProvider);
        injectGetSegmentationShelvesAction(instance, getSegmentationShelvesActionProvider);
        // Resolved at injection time, so later changes in what the provider returns do not reach
        // the instance.
        injectProductsParser(instance, productsParserProvider.get());
        injectShelvesParser(instance, shelvesParserProvider.get());
        injectShelvesDao(instance, shelvesDaoProvider.get());
        injectContext(instance, contextProvider.get());
    }

    /**
     * Static and public, so a single field can be set without building the injector.
     */
    public static void injectGetSegmentationAction(SegmentationPromoMngrImpl instance, Provider<GetSegmentationPromosAction> getSegmentationAction) {
        instance.getSegmentationAction = getSegmentationAction;
    }

    public static void injectGetSegmentationShelvesAction(SegmentationPromoMngrImpl instance, Provider<GetSegmentationShelvesAction> getSegmentationShelvesAction) {
        instance.getSegmentationShelvesAction = getSegmentationShelvesAction;
    }

    public static void injectProductsParser(SegmentationPromoMngrImpl instance, Parser<List<PromoProduct>> productsParser) {
        instance.productsParser = productsParser;
    }

    public static void injectShelvesParser(SegmentationPromoMngrImpl instance, Parser<List<PromoShelf>> shelvesParser) {
        instance.shelvesParser = shelvesParser;
    }

    public static void injectShelvesDao(SegmentationPromoMngrImpl instance, ShelvesDao shelvesDao) {
        instance.shelvesDao = shelvesDao;
    }

    public static void injectContext(SegmentationPromoMngrImpl instance, Context context) {
        instance.context = context;
    }
}
