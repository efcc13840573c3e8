/*
 * Turns a JSON deep-link string into a DeepLink that points to a product, a category, a recipe, a
 * recipe shelf, a URL or an app screen. parse reads the outer type and value segments and maps the
 * type through Segment.from. It then passes the inner value object to the private helper for that
 * kind. The product, category and recipe helpers resolve ids through the injected managers and
 * throw when nothing matches. The three manager fields must be filled before parse runs; the
 * constructor does this through the dependency component.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.parser;

import android.text.TextUtils;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.linking.Segment;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.BoutiqueOneClicScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.FavorisScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.HomeScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.NewProductsScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ProductDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.PromoScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.RecipeDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.RecipeHomeScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelveRecipeDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.UrlDeepLink;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkingParser implements Parser<DeepLink> {
    /**
     * Resolves recipes by id in parseRecipe and recipe shelves by id in parseShelveRecipe.
     */
    @Inject
    RecipeManager mRecipeManager;

    /**
     * Used for CUG product lookups in parseProduct and category lookups in parseShelve.
     */
    @Inject
    ShelvesManager mShelvesManager;

    /**
     * Used only for the EAN fallback in parseProduct.
     */
    @Inject
    SearchManager mSearchManager;

    public static final String NAME = "DeepLinkingParser";

    @Inject
    public DeepLinkingParser() {
        // Fills the injected fields from the shared component, so an instance built with plain new
        // can resolve links straight away.
        DIManagerDataManager.getComponent().inject(this);
    }


    /**
     * Looks up the CUG first and uses the EAN only when the CUG key is missing or JSON null. When
     * an object carries both a CUG and an EAN, only the CUG is looked up; if the catalogue lacks
     * that CUG the method throws and never tries the EAN.
     */
    private ProductDeepLink parseProduct(JSONObject jsonObject) throws Exception {
        Product product;

        // On va interoger le catalogue par le CUG du produit
        if (!jsonObject.isNull(Segment.CUG.tag)) {
            String cug = jsonObject.getString(Segment.CUG.tag);
            product = (Product) mShelvesManager.getProduct(cug, false);
            if (product == null) {
                throw new Exception("Impossible de trouver le produit cug : " + cug);
            }
        }
        // Sinon par l'EAN
        else if (!jsonObject.isNull(Segment.EAN.tag)) {
            String ean = jsonObject.getString(Segment.EAN.tag);
            // When several products share the EAN, the first result is kept.
            List<Product> list = mSearchManager.searchByEAN(ean);
            if (list == null || list.isEmpty())
                throw new Exception("Impossible de trouver le produit EAN : " + ean);
            else product = list.get(0);
        }
        else throw new Exception("Aucune EAN ou cug n'est trouv\u00e9 dans la cha\u00eene : " + jsonObject.toString());

        return new ProductDeepLink(product);

    }

    private RecipeDeepLink parseRecipe(JSONObject jsonObject) throws Exception {
        // getString throws JSONException when the id key is absent, so a missing id fails before
        // any lookup.
        String id = jsonObject.getString(Segment.ID.tag);

        Recipe recipe = mRecipeManager.getRecipeById(id);

        if (recipe == null)
            throw new Exception("Impossible de trouver la recette : " + id);

        return new RecipeDeepLink(recipe , false);
    }

    /**
     * An id that matches none of the three screen tags, including an unknown one, falls back to
     * the home screen; only a missing id key throws.
     */
    private DeepLink parseScreen(JSONObject jsonObject) throws JSONException {
        String id = jsonObject.getString(Segment.ID.tag);

        if (Segment.PROMOS.tag.equals(id)) return new PromoScreenDeepLink();
        else if (Segment.NEW_PRODUCTS.tag.equals(id)) return new NewProductsScreenDeepLink();
        else if (Segment.FAVORIS.tag.equals(id)) return new FavorisScreenDeepLink();

        return new HomeScreenDeepLink();
    }

    /**
     * Category, boutique and container links all come here. Each reads the category id key and
     * resolves to a ShelfDeepLink.
     */
    private ShelfDeepLink parseShelve(JSONObject jsonObject) throws Exception {
        String id = jsonObject.getString(Segment.CATEGORY_ID.tag);

        Category category = mShelvesManager.getCategory(id);

        if (category == null) throw new Exception("Impossible de trouver la cat\u00e9gorie : " + id);

        return new ShelfDeepLink(category);
    }

    private ShelveRecipeDeepLink parseShelveRecipe(JSONObject jsonObject) throws Exception {
        String id = jsonObject.getString(Segment.ID.tag);

        ShelveRecipe shelving = mRecipeManager.getShelveById(id);

        if (shelving == null) throw new Exception("Impossible de trouver le rayon avec id : " + id);

        return new ShelveRecipeDeepLink(shelving);
    }

    private UrlDeepLink parseUrl(JSONObject jsonObject) throws Exception {
        String url = jsonObject.getString(Segment.URL.tag);

        // TextUtils.isEmpty treats null and the empty string alike, so both are rejected.
        if (TextUtils.isEmpty(url)) throw new Exception("L'url est null ou vide");

        return new UrlDeepLink(url);
    }

    @Override
    public DeepLink parse(String jsonString) throws Exception {
        // Throws JSONException when the string is not a JSON object or lacks the type or value
        // keys. Every link must therefore carry a value object, even a kind whose payload is
        // ignored.
        JSONObject jsonObject = new JSONObject(jsonString);
        String type = jsonObject.getString(Segment.TYPE.tag);
        JSONObject jsonObjectChild = jsonObject.getJSONObject(Segment.VALUE.tag);

        DeepLink result = null;
        // Several types share a helper: product and search both resolve a product, and category,
        // boutique and container all resolve a shelf.
        switch (Segment.from(type)) {
            case PRODUCT:
            case SEARCH:
                result = parseProduct(jsonObjectChild);
                break;

            case CATEGORY:
            case BOUTIQUE:
            case CONTAINER:
                result = parseShelve(jsonObjectChild);
                break;

            case RECIPE:
                result = parseRecipe(jsonObjectChild);
                break;

            case RECIPE_SHELVE:
                result = parseShelveRecipe(jsonObjectChild);
                break;

            case URL:
                result = parseUrl(jsonObjectChild);
                break;

            // Favourites, recipe home and one-click boutique links read nothing from the value
            // object.
            case FAVORIS:
                result = new FavorisScreenDeepLink();
                break;

            case SCREEN:
                result = parseScreen(jsonObjectChild);
                break;

            case RECIPE_HOME:
                result = new RecipeHomeScreenDeepLink();
                break;

            case BOUTIQUE_ONE_CLIC:
                result = new BoutiqueOneClicScreenDeepLink();
                break;

            // Any other segment leaves result null, so the caller receives null rather than an
            // exception.
            default:
                break;
        }

        return result;
    }
}
