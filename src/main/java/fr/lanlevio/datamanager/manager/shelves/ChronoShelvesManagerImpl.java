/*
 * Extends the base shelves manager with a separate in-memory list of DLC products and a one-entry
 * cache of substitutes. getProductDLCAction fills the DLC list through GetProductDLCDelegate, and
 * every DLC lookup, filter or insertion below reads that list, so they return no DLC products
 * until that action has succeeded once. Writes and the two snapshot readers lock on the list
 * itself. parseToMap groups products by category on a background thread, merges DLC products by a
 * chosen position and posts the map and ordered category list to the main looper.
 */
package fr.lanlevio.datamanager.manager.shelves;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.ListUtils;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.shelves.actions.GetDLCProductAction;
import fr.lanlevio.datamanager.manager.shelves.actions.GetSubstituteAction;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChronoShelvesManagerImpl extends ShelvesManagerImpl implements ChronoShelvesManager
{
    private static final String TAG = ChronoShelvesManagerImpl.class.getSimpleName();
    @Inject Context context;
    @Inject Provider<GetDLCProductAction> getDLCProductActionProvider;
    @Inject Provider<GetSubstituteAction> getSubstituteActionProvider;

    /**
     * Replaced as a whole by setProductsDLC and never reassigned, so it can also serve as the lock
     * monitor; entries are Product objects whose identifiers may carry an underscore suffix.
     */
    private final List<Object> productsDLC = new ArrayList<>();

    /**
     * Holds at most one entry, because setSubstitutes clears it before each put.
     */
    private final Map<String, List<Product>> substitutes = new HashMap<>();

    public ChronoShelvesManagerImpl(Context context)
    {
        super(context);
        // Field injection runs after the base constructor, so the injected fields are still null
        // while super(context) executes.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public List<Object> addDLCProductsAboveTheirClassicEquivalent(List<Object> products)
    {
        // The DLC list has segmentation replacements applied here, unlike the raw list used by the
        // lookups further down.
        List<Object> dlcProducts = getDLCProducts();
        List<Object> mainProducts = new LinkedList<>(products);
        // Walking backwards means an insertion at j only shifts positions above j, which are
        // already visited. Example: main [X, Y], DLC [Y_1]; at j=1 "Y" equals stripCug(Y_1),
        // giving [X, Y_1, Y], and j=0 still points at X.
        for (int j = mainProducts.size() - 1; j >= 0; j--)
        {
            for (int i = 0; i < dlcProducts.size(); i++)
            {
                Product dlcProduct = (Product) dlcProducts.get(i);
                if (mainProducts.get(j) instanceof Product)
                {
                    String cug = ((Product) mainProducts.get(j)).getIdentifier();
                    if (cug.equals(stripCug(dlcProduct)))
                    {
                        mainProducts.add(j, dlcProduct);
                        // Only the first matching DLC product is inserted for each main product.
                        break;
                    }
                }
            }
        }
        return mainProducts;
    }

    @Override
    public List<Object> addDlcProducts(List<Object> products, DlcProductsPosition dlcProductsPosition)
    {
        if (dlcProductsPosition == DlcProductsPosition.ABOVE_CLASSIC_EQUIVALENT)
        {
            return addDLCProductsAboveTheirClassicEquivalent(products);
        }
        else if (dlcProductsPosition == DlcProductsPosition.TOP_OF_LIST)
        {
            // Unlike the ABOVE_CLASSIC_EQUIVALENT branch, which works on a copy, this branch
            // prepends into the caller's list and returns that same list.
            return addDlcProductsOnTop(products, ListUtils.filterUnique(getCategories(products)));
        }
        else// other positions leave the list unchanged
        {
            return products;
        }
    }

    private List<Object> addDlcProductsOnTop(List<Object> products, List<Object> categories)
    {
        // Null categories are possible here because getCategory results are not filtered; the loop
        // skips them.
        List<Object> listCategories = new LinkedList<>(categories);
        List<Object> dlcProducts = new LinkedList<>();
        for (Object cat : listCategories)
        {
            if (cat != null)
            {
                dlcProducts.addAll(getDLCProductsByCategory(cat));
            }
        }
        products.addAll(0, dlcProducts);
        return products;
    }

    @Nullable
    private Object findCategory(List<Object> categories, @NonNull String identifier)
    {
        for (Object cat : categories)
        {
            // Assumes every non-null entry is a Category; identifiers are compared exactly, not
            // ignoring case.
            if (cat != null && ((Category) cat).getIdentifier() != null && ((Category) cat).getIdentifier().equals(identifier))
            {
                return cat;
            }
        }
        return null;
    }

    @NonNull
    private List<Object> getCategories(@NonNull List<Object> products)
    {
        final Function<Object, Object> convertProductToCategory = new Function<Object, Object>()
        {
            @Override
            @Nullable
            public Category apply(Object input)
            {
                String identifier = input instanceof Product ? ((Product) input).getCategoryIdentifier() : null;
                return getCategory(identifier);
            }
        };
        // Collections2.transform returns a lazy view, so copying it into a LinkedList runs
        // getCategory once per element and fixes the result; non-Product inputs are looked up with
        // a null identifier.
        return new LinkedList<>(Collections2.transform(products, convertProductToCategory));
    }

    private List<String> getCugsByProducts(List<Product> products)
    {
        return Lists.newLinkedList(Iterables.transform(products, new Function<Product, String>()
        {
            @Override
            public String apply(Product product)
            {
                return product.getIdentifier();
            }
        }));
    }

    @Override
    public Collection<Object> getAllProductOfSubCategories(Category category)
    {
        // A LinkedHashSet drops products repeated across subcategories while keeping the order in
        // which they were first reached by the depth-first walk.
        LinkedHashSet<Object> result = new LinkedHashSet<>();
        recursiveProductForCategoryId(result, category);
        return result;
    }

    @Override
    public List<Object> getDLCProducts()
    {
        List<Object> snapshot;
        // Copying under the lock lets the segmentation replacement run outside it without seeing a
        // concurrent setProductsDLC.
        synchronized (productsDLC)
        {
            snapshot = new ArrayList<>(productsDLC);
        }
        Log.e(TAG, hashCode() + " " + snapshot.size() + " products requested");
        // Callers get a read-only view.
        return Collections.unmodifiableList(segmentationPromoMngr.replaceWithSegmentationProductsIfExist(snapshot));
    }

    @Override
    public List<Object> getDLCProductsByCategory(final Object category)
    {
        final LinkedList<Object> result;
        synchronized (productsDLC)
        {
            result = new LinkedList<>(productsDLC);
        }
        Predicate<Object> productNotFilterByCategory = new Predicate<Object>()
        {
            @Override
            public boolean apply(Object obj)
            {
                final Product product = ((Product) obj);
                final String[] dlcCategories = product.getDlcCategories();
                // Each code is cut at its first underscore, e.g. "ABC_2" becomes "ABC", written
                // back into the array the getter returned, before the membership test.
                for(int i = 0; i < dlcCategories.length; i++) {
                    if(dlcCategories[i].contains("_")) {
                        dlcCategories[i] = dlcCategories[i].substring(0, dlcCategories[i].indexOf('_'));
                    }
                }
                return !Arrays.asList(product.getDlcCategories()).contains(((Category) category).getIdentifier());
            }
        };

        // Removes every DLC product whose codes do not contain the category identifier, leaving
        // only those filed under it.
        Iterables.removeIf(result, productNotFilterByCategory);
        return result;
    }

    private List<Product> getDLCProductsByCugs(List<String> cugs)
    {
        List<Product> productsDlc = new LinkedList<>();
        // Result order follows cugs; cugs with no DLC match are skipped, and a repeated cug adds
        // the same product again.
        for (String cug : cugs)
        {
            int posProduct = getIndexOfProduct(cug);
            if (posProduct > -1)
            {
                productsDlc.add((Product) productsDLC.get(posProduct));
            }
        }
        return productsDlc;
    }

    @Override
    public List<Object> getDLCProductsForProducts(final List<Object> products)
    {
        final LinkedList<Object> result = new LinkedList<>(productsDLC);
        Predicate<Object> productNotContainedInList = new Predicate<Object>()
        {
            @Override
            public boolean apply(@Nullable Object objProductDlc)
            {
                // A DLC product is kept when its identifier stripped of the underscore suffix
                // equals the identifier of any given product; every element of products is cast to
                // Product.
                boolean notContained = true;
                String productDlcCug = stripCug((Product) objProductDlc);
                for (Product product : (List<Product>) (List) products)
                {
                    if (product.getIdentifier().equals(productDlcCug))
                    {
                        notContained = false;
                        break;
                    }
                }

                return notContained;
            }
        };

        Iterables.removeIf(result, productNotContainedInList);
        return result;
    }

    @Override
    public Object getProduct(String cug, boolean checkRepl)
    {
        int posProductDlc = getIndexOfProduct(cug);
        // With checkRepl false the DLC list is not consulted at all, even if it holds a match, and
        // the base lookup decides.
        if (checkRepl && posProductDlc > -1)
        {
            Object product = productsDLC.get(posProductDlc);
            return segmentationPromoMngr.replaceWithSegmentationProductIfExists(product);
        }
        return super.getProduct(cug, checkRepl);
    }

    private int getIndexOfProduct(String cug)
    {
        // A null cug finds the first null entry instead of matching identifiers; otherwise the
        // first identifier equal ignoring case wins.
        if (cug == null)
        {
            for (int i = 0; i < productsDLC.size(); i++)
            {
                if (productsDLC.get(i) == null)
                {
                    return i;
                }
            }
        }
        else
        {
            for (int i = 0; i < productsDLC.size(); i++)
            {
                if (cug.equalsIgnoreCase(((Product) productsDLC.get(i)).getIdentifier()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public List<Product> getProductByCategoryWithCategoryOrdering(Category category)
    {
        // The DAO returns the category's identifiers in query order, which drives the reordering
        // below.
        List<String> cugsOrder = shelvesDao.getProductsByCategory(category.getIdentifier());
        List<Object> productBy = getProducts(cugsOrder, false, false);
        List<Product> productsSortedByCategory = new ArrayList<>();
        // Make a list of all products
        for (Product product : (List<Product>) (List) productBy)
        {
            productsSortedByCategory.add(product);
        }

        int pos = 0;
        // *IMPORTANT* This sorts them according to the order of the SQL query result
        for (String cug : cugsOrder)
        {
            int currentPos = -1;
            for (Product product : productsSortedByCategory)
            {
                if (product.getIdentifier().equals(cug))
                {
                    // If several products share the cug, the index of the last match found is
                    // used.
                    currentPos = productsSortedByCategory.indexOf(product);
                }
            }
            if (currentPos >= 0)
            {
                Collections.swap(productsSortedByCategory, currentPos, pos);
                pos++;
            }
        }
        return productsSortedByCategory;
    }

    private boolean isCategoryInList(List<Object> categories, String identifier)
    {
        return findCategory(categories, identifier) != null;
    }

    @NonNull
    private List<Object> moveOtherProductsCategoryToTheEnd(@NonNull List<Object> categories)
    {
        // Relies on Category equality to find the special category; only its first occurrence is
        // moved, and the passed list is modified in place and returned.
        int positionOfOtherProduct = categories.indexOf(Category.getOtherProductsCategory());
        if (positionOfOtherProduct != -1)
        {
            categories.remove(positionOfOtherProduct);
            categories.add(Category.getOtherProductsCategory());
        }
        return categories;
    }

    @NonNull
    @Override
    public List<Object> getProductCategories(@NonNull List<Product> products)
    {
        List<Object> productList = new LinkedList<>(products);
        List<Object> categories = new LinkedList<>();

        // An empty input skips the category lookups and returns an empty list.
        if (!products.isEmpty())
        {
            categories = getCategories(new ArrayList<>(productList));
            categories = moveOtherProductsCategoryToTheEnd(ListUtils.filterUnique(categories));
        }
        return categories;
    }

    @Override
    public void getProductDLCAction(ActionDelegate<List<Product>> delegate)
    {
        // A new action instance is taken from the provider for each call, and the delegate stores
        // the DLC list before the caller is notified.
        getDLCProductActionProvider.get().perform(new GetProductDLCDelegate(delegate));
    }

    @Override
    public List<Object> getProducts(List<String> targetCugs)
    {
        // Defaults to no stock-out products and with DLC products prepended.
        return getProducts(targetCugs, false, true);
    }
    
    @Override
    public List<Object> getProducts(List<String> targetCugs,boolean addStockOutProduct, boolean addDlc)
    {
        List<Object> products = super.getProducts(targetCugs,addStockOutProduct, addDlc);
        if (addDlc)
        {
            // Matching DLC products are placed ahead of the base results, in the order of
            // targetCugs.
            products.addAll(0, getDLCProductsByCugs(targetCugs));
        }
        return products;
    }

    @Override
    public Category getStaticCategory(String categoryId)
    {
        Category category;
        // Each recognised identifier yields a new ChronoCategory named from a string resource and
        // marked as having no products; any other identifier, including null, returns null.
        if ("0".equals(categoryId) || "0B".equals(categoryId))
        {
            category = new ChronoCategory(categoryId);
            category.setName(context.getString(R.string.shelve_root_cat_name));
            category.setHasProducts(false);
            return category;
        }
        else if ("0P".equals(categoryId))
        {
            category = new ChronoCategory(categoryId);
            category.setName(context.getString(R.string.shelve_promo_cat_name));
            category.setHasProducts(false);
            return category;
        }
        else if ("0N".equals(categoryId))
        {
            category = new ChronoCategory(categoryId);
            category.setName(context.getString(R.string.shelve_news_cat_name));
            category.setHasProducts(false);
            return category;
        }
        else if ("0F".equals(categoryId))
        {
            category = new ChronoCategory(categoryId);
            category.setName(context.getString(R.string.xmlcat_banniere_category_favoris));
            category.setHasProducts(false);
            return category;
        }
        else
        {
            return null;
        }
    }

    @Override
    public void getSubstituteAction(ActionDelegate<List<Product>> delegate, String cug)
    {
        // A cache hit calls onSuccess synchronously on the caller's thread, while a miss completes
        // later through the action.
        if (substitutes.containsKey(cug))
        {
            delegate.onSuccess(substitutes.get(cug));
        }
        else
        {
            getSubstituteActionProvider.get().perform(new GetSubstituteDelegate(delegate), cug);
        }
    }

    @Override
    public void parseToMap(final List<Object> objectToParse, final DlcProductsPosition positionDlcProducts, final OnParseCompleteListener callback)
    {
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Categories list keeps first-appearance order for display, while the map holds
                // each category's products in input order; entries that are not Product objects
                // are dropped.
                final Map<Object, List<Object>> parsedToMap = new HashMap<>();
                final List<Object> categories = new LinkedList<>();
                for (Object product : objectToParse)
                {
                    if (product instanceof Product)
                    {
                        String categoryIdentifier = ((Product) product).getCategoryIdentifier();
                        Object category;
                        // The identifier check finds categories already seen by identifier; when
                        // getCategory returned null the product goes to the other-products
                        // category, and containsKey stops that category being added twice.
                        if (isCategoryInList(categories, categoryIdentifier))
                        {
                            category = findCategory(categories, categoryIdentifier);
                        }
                        else
                        {
                            category = getCategory(categoryIdentifier);
                            if (category == null)
                            {
                                category = Category.getOtherProductsCategory();
                            }
                            if (!parsedToMap.containsKey(category))
                            {
                                categories.add(category);
                                parsedToMap.put(category, new ArrayList<>());
                            }
                        }
                        parsedToMap.get(category).add(product);
                    }
                }
                // Runs before the DLC category is inserted, so the DLC category can still end up
                // first.
                moveOtherProductsCategoryToTheEnd(categories);

                //DLC Products
                Map<Object, List<Object>> dlcMap = getDlcProducts(parsedToMap, positionDlcProducts);
                // getDlcProducts returns a copy holding every original key, so putAll replaces
                // this map's lists with the DLC-adjusted ones.
                parsedToMap.putAll(dlcMap);
                if (parsedToMap.containsKey(Category.getDlcCategory()))
                {
                    categories.add(0, Category.getDlcCategory());
                }

                // Deliver the result on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onParseComplete(parsedToMap, categories);
                    }
                });
            }
        });

        thread.start();
    }

    private Map<Object, List<Object>> getDlcProducts(Map<Object, List<Object>> map, DlcProductsPosition positionDlcProducts)
    {
        // Shallow copy: the key set is the same, but the value lists are the caller's own lists
        // until replaced.
        Map<Object, List<Object>> parsedToMap = new HashMap<>(map);
        if (positionDlcProducts != DlcProductsPosition.NONE)
        {
            List<Object> newObjectsForDlcCategory;
            if (positionDlcProducts == DlcProductsPosition.TOP_IN_SEPARATE_CATEGORY)
            {
                // With this position the per-category lists are left alone and every DLC product
                // goes under the single DLC category key, which is only added if the list is not
                // empty.
                List<Object> dlcList = new ArrayList<>(getDLCProducts());
                if (!dlcList.isEmpty())
                {
                    parsedToMap.put(Category.getDlcCategory(), dlcList);
                }
            }
            else
            {
                for(Map.Entry<Object,List<Object>> entry : parsedToMap.entrySet()) {

                    if (positionDlcProducts == DlcProductsPosition.ABOVE_CLASSIC_EQUIVALENT)
                    {
                        // Works on a copy of the category's list, so the original list is not
                        // changed.
                        newObjectsForDlcCategory = addDLCProductsAboveTheirClassicEquivalent(new ArrayList<>(entry.getValue()));
                    }
                    else if (positionDlcProducts == DlcProductsPosition.TOP_OF_LIST)
                    {
                        // Prepends into the list shared with the input map, limited to DLC
                        // products filed under this entry's category.
                        newObjectsForDlcCategory = addDlcProductsOnTop(entry.getValue(), Collections.singletonList(entry.getKey()));
                    }
                    else{
                        continue;
                    }

                    // Replacing a value through the entry does not change the map's structure, so
                    // it is allowed during the iteration.
                    entry.setValue(newObjectsForDlcCategory);
                }
            }
        }

        return parsedToMap;
    }

    private void recursiveProductForCategoryId(LinkedHashSet<Object> result, Category category)
    {
        List<Product> products;
        // A category counts as a leaf when it has products or is one of the static promotion or
        // news categories; any other category is walked through its subcategories, depth first.
        if (category.isHasProducts() || category.getIdentifier().equals("0P") || category.getIdentifier().equals("0N"))
        {
            products = getProductByCategoryWithCategoryOrdering(category);
            // An empty "_SEL" category falls back to its normal equivalent
            if (!products.isEmpty())
            {
                result.addAll(products);
            }
            else
            {
                if (category.getIdentifier().endsWith("_SEL")) {

                    // Works on a duplicate, so the identifier change does not affect the category
                    // passed in.
                    Category normalCategory = category.duplicate();
                    normalCategory.setIdentifier(normalCategory.getSplitIdentifier());
                    recursiveProductForCategoryId(result, normalCategory);
                }
            }
        }
        else
        {
            List<Category> subCategories = getSubCategories(category);
            for (Category cat : subCategories)
            {
                recursiveProductForCategoryId(result, cat);
            }
        }
    }

    private void setProductsDLC(List<Product> productsDLC)
    {
        Log.e(TAG, hashCode() + " DLC products: " + productsDLC.size());
        // The list is cleared and refilled rather than replaced, so readers keep locking on the
        // same monitor.
        synchronized (this.productsDLC)
        {
            this.productsDLC.clear();
            this.productsDLC.addAll(productsDLC);
        }
    }

    private void setSubstitutes(String cug, List<Product> products)
    {
        // Clearing first means only the last fetched cug stays cached.
        substitutes.clear();
        substitutes.put(cug, products);
    }

    private String stripCug(Product product)
    {
        // Returns the part before the first underscore, e.g. "1234_7" gives "1234"; an identifier
        // with no underscore is returned unchanged.
        String cug = product.getIdentifier();
        if (cug.contains("_"))
        {
            cug = cug.substring(0, cug.indexOf("_"));
        }
        return cug;
    }

    /**
     * Turns the raw DLC records from the action into full products built on their base products,
     * then stores them before passing them on.
     */
    private class GetProductDLCDelegate implements ActionDelegate<List<Product>>
    {
        private final ActionDelegate<List<Product>> next;

        private GetProductDLCDelegate(ActionDelegate<List<Product>> next)
        {
            this.next = next;
        }

        @Override
        public void onError(Exception exception)
        {
            next.onError(exception);
        }

        @Override
        public void onSuccess(List<Product> products)
        {
            List<Product> returnList = new ArrayList<>();

            for (Product product : products)
            {
                String newCug = product.getSplitedIdentifier();
                // Calls the base lookup directly so this class's DLC list is skipped and the base
                // product is found by its split identifier; records with no base product are
                // dropped.
                Object result = ChronoShelvesManagerImpl.super.getProduct(newCug, true);
                if (result != null && result instanceof Product)
                {
                    Product baseProduct = (Product) result;
                    // The base product object is given the DLC identifier, date, reduction,
                    // message and categories, so it now stands for the DLC variant.
                    baseProduct.setIdentifier(product.getIdentifier());
                    baseProduct.setDate(product.getDate());
                    baseProduct.setReduction(product.getReduction());
                    baseProduct.setMessage(product.getMessage());
                    baseProduct.setDlcCategories(product.getDlcCategories());
                    baseProduct.setCrossedPrice(baseProduct.getPrice() * 100.0F);
                    // Reduced price is the crossed price times (1 - reduction), scaled by 100 and
                    // made positive. Example: price 2.5 and reduction 0.2 give crossed 250,
                    // reduced 200, priceFloat 20000.
                    float priceFloat = Math.abs(baseProduct.getCrossedPrice() - (baseProduct.getCrossedPrice() * baseProduct.getReduction())) * 100.0F;
                    int priceInt = Float.valueOf(priceFloat).intValue();
                    float newPrice = priceFloat - (new Float(priceInt));
                    // Rounds up only when the fractional part is at least 0.6: 8610.7 becomes
                    // 8611, while 8610.5 stays 8610.
                    if (newPrice >= .6)
                    {
                        priceInt++;
                    }
                    baseProduct.setPrice(priceInt);
                    returnList.add(baseProduct);
                }
            }

            setProductsDLC(returnList);
            next.onSuccess(returnList);
        }
    }

    private class GetSubstituteDelegate implements ActionDelegate<Pair<String, List<String>>>
    {
        private final ActionDelegate<List<Product>> next;

        private GetSubstituteDelegate(ActionDelegate<List<Product>> next)
        {
            this.next = next;
        }

        @Override
        public void onError(Exception exception)
        {
            next.onError(exception);
        }

        @Override
        public void onSuccess(Pair<String, List<String>> pair)
        {
            // Uses the one-argument getProducts, so matching DLC products are included, and casts
            // every entry to Product.
            List<Object> products = getProducts(pair.second);
            List<Product> normalProducts = new ArrayList<>();
            for (Product product : (List<Product>) (List) products)
            {
                normalProducts.add(product);
            }
            products.clear();
            // Cached under the cug carried by the pair, which replaces any earlier cached entry.
            setSubstitutes(pair.first, normalProducts);
            next.onSuccess(normalProducts);
        }
    }
}
