/*
 * Reads shelf categories and products from the local database, with each query run as a SqlWriter
 * passed to databaseManager.execSQL, which hands it a SqlExecutor. Category queries are static
 * Select objects whose wildcard placeholders are bound to string arguments. getCategory,
 * getCategories and getSubCategories then call hasProductsInShop and hasSubCategories to decide
 * whether a category is kept whole, cut down to its identifier, or dropped. Product queries use
 * SQL strings from the injected sqlRequest and are all mapped by readProduct, which depends on
 * fixed column positions. Stock-out state is an in-memory map that addAllStockOut replaces and
 * that isStockOut, getQuantityStockOut and getProducts read.
 */
package com.lanlevio.edrive.manager.shelves.sql;

import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.SqlVisitor;
import com.lanlevio.sql.exp.Exp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.NODE_PRODUCTS_MAG_ID;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.NODE_PRODUCTS_PRODUCT_ID;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.NODE_RUBRIC_ID_SHELVES;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.NODE_RUBRIC_NB_PRODUCT;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_ICONE;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_LVL_PARENT;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_NAME;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_ORDRE;
import static com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase.STRUCT_VENTE_TABLE;
import static com.lanlevio.sql.QueryBuilder.ASC;
import static com.lanlevio.sql.QueryBuilder.COUNT;
import static com.lanlevio.sql.QueryBuilder.Distinct;
import static com.lanlevio.sql.QueryBuilder.SELECT;
import static com.lanlevio.sql.exp.ExpBuilder.EQUALS;
import static com.lanlevio.sql.exp.ExpBuilder.LIKE;
import static com.lanlevio.sql.exp.ExpBuilder.c;
import static com.lanlevio.sql.exp.ExpBuilder.wildcard;

@SuppressWarnings("WeakerAccess")
public class ShelvesDaoImpl extends BaseDao implements ShelvesDao {

    public static final String TAG = "ShelvesDaoImpl";

    /**
     * Gives the parent level of the node whose current level matches the bound identifier;
     * getParent finds the column with indexOf, so the column's position can change without
     * breaking it.
     */
    private static final Select GET_CATEGORY_PARENT = SELECT(STRUCT_VENTE_LVL_PARENT)
            .where(EQUALS(c(STRUCT_VENTE_LVL_CURRENT), wildcard()));

    /**
     * Selects every column readCategory looks up by indexOf, so readCategory can map a row from
     * this query by name rather than by position.
     */
    private static final Select GET_MASTER_CAT_OF_NODE = SELECT(STRUCT_VENTE_LVL_CURRENT, STRUCT_VENTE_NAME, STRUCT_VENTE_LVL_PARENT, STRUCT_VENTE_ORDRE, STRUCT_VENTE_ICONE, STRUCT_VENTE_HAS_PRODUCTS)
            .from(STRUCT_VENTE_TABLE)
            .where(EQUALS(c(STRUCT_VENTE_LVL_CURRENT), wildcard()));

    /**
     * Lists the children of the bound parent, sorted by ascending order; getSubCategories maps the
     * columns with indexOf.
     */
    private static final Select GET_SUB_CATEGORIES = SELECT(STRUCT_VENTE_LVL_CURRENT, STRUCT_VENTE_NAME, STRUCT_VENTE_LVL_PARENT, STRUCT_VENTE_ORDRE, STRUCT_VENTE_ICONE,STRUCT_VENTE_HAS_PRODUCTS)
            .where(EQUALS(c(STRUCT_VENTE_LVL_PARENT), wildcard()))
            .orderBy(ASC(STRUCT_VENTE_ORDRE));

    /**
     * Matched with LIKE, and getCategoriesByProduct wraps its argument in % signs, so a row
     * matches when its product column contains the cug anywhere.
     */
    private static final Select GET_CATEGORIES_WITH_CUG = SELECT(NODE_PRODUCTS_MAG_ID)
            .where(LIKE(c(NODE_PRODUCTS_PRODUCT_ID), wildcard()));

    /**
     * In the concatenated layout, a row for a category holds its product ids joined by commas;
     * getProductsByCategory splits them.
     */
    private static final Select GET_PRODUCTS_WITH_CAT_CUG_CONCAT = SELECT(NODE_PRODUCTS_PRODUCT_ID)
            .where(EQUALS(c(NODE_PRODUCTS_MAG_ID), wildcard()));

    /**
     * Reads the stored product count of a shelf, limited to one row because only the first row is
     * checked.
     */
    private static final Select HAS_PRODUCTS_IN_SHOP_QUERY = SELECT(NODE_RUBRIC_NB_PRODUCT)
            .where(EQUALS(c(NODE_RUBRIC_ID_SHELVES), wildcard()))
            .limit(1);

    /**
     * A node has sub-categories exactly when at least one row names it as parent; hasSubCategories
     * only checks whether a first row exists.
     */
    private static final Select HAS_SUBCATEGORIES_QUERY = SELECT(STRUCT_VENTE_LVL_CURRENT).where(EQUALS(c(STRUCT_VENTE_LVL_PARENT), wildcard()));

    /**
     * Concatenated-layout version of the product check: it counts product rows for the bound
     * category, so zero means no products.
     */
    private static final Select HAS_PRODUCTS_IN_SHOP_QUERY_CONCAT = SELECT(COUNT(NODE_PRODUCTS_PRODUCT_ID))
            .where(EQUALS(c(NODE_PRODUCTS_MAG_ID), wildcard())).limit(1);

    /**
     * Maps a cug to its stock-out quantity; the key's presence alone marks the product as out of
     * stock, whatever the quantity.
     */
    protected final Map<String, Integer> stockoutElements = new HashMap<>();
    /**
     * Set by the injector in the constructor and used for the product SQL strings.
     */
    @Inject
    protected SQLRequest sqlRequest;

    public ShelvesDaoImpl(){
        // Injection runs here, so the DI component must already be built when the DAO is created,
        // and sqlRequest is set before any query method runs.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void addAllStockOut(final Map<String, Integer> stockoutElements) {
        // Clearing first makes the map hold exactly the latest batch, so a cug missing from the
        // new map no longer counts as out of stock; putAll copies the entries, so later changes to
        // the caller's map are not seen.
        this.stockoutElements.clear();
        this.stockoutElements.putAll(stockoutElements);
    }

    @Override
    public Map<String, Category> getCategories(Collection<String> keys) {
        final Map<String, Category> map = new HashMap<>();
        // Duplicate keys are removed, and both the bind arguments and the placeholder list come
        // from this same set, so their counts match: keys [a, b, a] give two placeholders and two
        // arguments.
        final Set<String> keySet = new HashSet<>(keys);
        // One wildcard per distinct key; the collection is a lazy view over keySet and is read
        // when the IN clause is rendered.
        final Collection<Exp> expCollection = Collections2.transform(keySet, new Function<String, Exp>() {
            @Override
            public Exp apply(String s) {
                return wildcard();
            }
        });
        return databaseManager.execSQL(new SqlWriter<Map<String, Category>>() {
            @Override
            public Map<String, Category> execute(final SqlExecutor sqlExecutor) {
                // Built for each call because the length of the IN list depends on the keys; rows
                // are read by fixed position, so the order of this column list matters.
                final Select selectQuery = SELECT(Distinct(STRUCT_VENTE_LVL_CURRENT), STRUCT_VENTE_NAME, STRUCT_VENTE_LVL_PARENT,
                        STRUCT_VENTE_ORDRE, STRUCT_VENTE_ICONE, STRUCT_VENTE_HAS_PRODUCTS)
                        .where(new InExp(c(STRUCT_VENTE_LVL_CURRENT), expCollection))
                        .orderBy(ASC(STRUCT_VENTE_ORDRE));

                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        selectQuery.toString(), keySet.toArray(new String[keySet.size()]));
                // A null or empty cursor leaves the map empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        Category category = new Category();
                        category.setIdentifier(cursor.getString(0));
                        category.setName(cursor.getString(1));
                        category.setOrder(cursor.getInt(3));
                        category.setImage(cursor.getString(4));
                        // Defaults to no products; when the stored flag in column 5 is positive,
                        // the value is confirmed against the shop with hasProductsInShop, which
                        // runs its own execSQL call inside this one.
                        category.setHasProducts(false);
                        if (cursor.getInt(5) > 0) {
                            category.setHasProducts(hasProductsInShop(category.getIdentifier()));
                        } else {
                            // A category with no product flag and no children is replaced by a
                            // bare Category holding only its identifier, so the key still maps to
                            // an entry but without name, order or image.
                            if (!hasSubCategories(category.getIdentifier())) {
                                category = new Category();
                                category.setIdentifier(cursor.getString(0));
                            }
                        }
                        // Entries are keyed by identifier, so a later row with the same identifier
                        // replaces an earlier one.
                        map.put(category.getIdentifier(), category);
                    } while (cursor.moveToNext());
                }
                return map;
            }
        });
    }

    @Override
    public List<String> getCategoriesByProduct(final String cug) {
        return databaseManager.execSQL(new SqlWriter<List<String>>() {
            @Override
            public List<String> execute(final SqlExecutor sqlExecutor) {
                final List<String> productIdentifiers = new ArrayList<>();
                // The pattern is "%" + cug + "%", so cug "123" also matches a stored "41235"; the
                // list collects the NODE_PRODUCTS_MAG_ID values of matching rows.
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        GET_CATEGORIES_WITH_CUG.toString(), "%"+cug+"%");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        productIdentifiers.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                return productIdentifiers;
            }
        });
    }

    @Override
    public Category getCategory(final String identifier) {
        Category category = databaseManager.execSQL(new SqlWriter<Category>() {
            @Override
            public Category execute(final SqlExecutor sqlExecutor) {
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        GET_MASTER_CAT_OF_NODE.toString(), identifier);
                // Only the first row is mapped; readCategory sets hasProducts from the stored flag
                // alone, and the code below refines it.
                return cursor != null && cursor.moveToFirst() ? readCategory(GET_MASTER_CAT_OF_NODE, cursor) : null;
            }
        });
        // Null when no row matched; otherwise the same rules as getCategories apply: a flagged
        // category is checked against the shop, and one with neither the flag nor children is cut
        // down to its identifier.
        if(category != null){
            if (category.isHasProducts()) {
                category.setHasProducts(hasProductsInShop(category.getIdentifier()));
            } else {
                if (!hasSubCategories(category.getIdentifier())) {
                    final String categoryIdentifier = category.getIdentifier();
                    category = new Category();
                    category.setIdentifier(categoryIdentifier);
                }
            }
        }
        return category;
    }

    @Override
    public String getCellIconsAsJsonForID(final String idCell){
        return databaseManager.execSQL(new SqlWriter<String>() {
            @Override
            public String execute(final SqlExecutor sqlExecutor) {
                // Returns the first column of the first row as stored, or null when no row matches
                // idCell.
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        sqlRequest.getGET_CELL_ICONS(), idCell);
                if(cursor != null && cursor.moveToFirst()){
                    return cursor.getString(0);
                }
                return null;
            }
        });
    }

    @Override
    public List<Object> getLvdSelection(int idLvd){
        final List<Object> products = new ArrayList<>();
        // idLvd is turned into a string because rawQueryWithType takes string arguments; a new
        // list is made for each call, and every row goes through readProduct, so the SQL must
        // return columns in readProduct's order.
        return databaseManager.execSQL(sqlExecutor ->  {
        final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                sqlRequest.getGET_PRODUCT_WITH_IDLVD(), idLvd + "");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    products.add(readProduct(cursor));
                } while (cursor.moveToNext());
            }
            return products;
        });
    }

    @Override
    public Category getParent(final String identifier) {
        // Two steps: the parent id is read first, then getCategory loads it, so the parent is
        // trimmed the same way; the result is null when there is no matching row or when the
        // parent column is null.
        String parentId = databaseManager.execSQL(new SqlWriter<String>() {
            @Override
            public String execute(final SqlExecutor sqlExecutor) {
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        GET_CATEGORY_PARENT.toString(), identifier);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(GET_CATEGORY_PARENT.indexOf(STRUCT_VENTE_LVL_PARENT));
                }
                return null;
            }
        });
        if (parentId != null) {
            return getCategory(parentId);
        }
        return null;
    }

    @Override
    public Product getProduct(final String cug) {
        return databaseManager.execSQL(new SqlWriter<Product>() {
            @Override
            public Product execute(final SqlExecutor sqlExecutor) {
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        sqlRequest.getGET_PRODUCT_WITH_CUG(), cug);
                // Maps only the first row for the cug, or returns null when none matches.
                return cursor != null && cursor.moveToFirst() ? readProduct(cursor) : null;
            }
        });
    }

    @Override
    public List<String> getProductPictos(final String cug) {
        return databaseManager.execSQL(new SqlWriter<List<String>>() {
            @Override
            public List<String> execute(final SqlExecutor sqlExecutor) {
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        sqlRequest.getGET_PRODUCT_PICTOS(), cug);
                List<String> pictos = new ArrayList<>();
                if (cursor != null && cursor.moveToFirst()) {
                    // The first column holds pictos joined by semicolons, so "a;b" gives [a, b];
                    // no row gives an empty list.
                    Collections.addAll(pictos, cursor.getString(0).split(";"));
                }
                return pictos;
            }
        });
    }

    @Override
    public List<Object> getProducts(final List<String> identifiers, final boolean useOnlyAvailable) {
        final List<Object> products = new ArrayList<>();
        // Builds one "?" per identifier, joined by commas, and records each identifier's position:
        // ["x", "y", "z"] gives "?,?,?" and positions x→0, y→1, z→2; for a duplicate id, its last
        // position is kept.
        final StringBuilder builder = new StringBuilder();
        final String[] cugs = new String[identifiers.size()];
        final Map<String, Integer> ordres = new HashMap<>();
        for (int i = 0; i < identifiers.size(); i++) {
            final String cug = identifiers.get(i);
            cugs[i] = cug;
            builder.append("?");
            if(i != identifiers.size() -1){
                builder.append(",");
            }
            ordres.put(cug, i);
        }
        return databaseManager.execSQL(new SqlWriter<List<Object>>() {
            @Override
            public List<Object> execute(final SqlExecutor sqlExecutor) {
                // The placeholder list is inserted into the sqlRequest template with
                // String.format, while the values themselves are bound through cugs.
                String sql = String.format(sqlRequest.getGET_PRODUCT_WITH_CUG_ARRAY(), builder.toString());
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        sql, cugs);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        Product product = readProduct(cursor);
                        // Replaces the order read from column 1 with the product's position in the
                        // caller's list, so sorting by order gives back the requested sequence.
                        product.setOrder(ordres.get(product.getIdentifier()));
                        // Because && binds tighter than ||, a product is kept when filtering is
                        // off, when it is DLC, or when it is both absent from the stock-out map
                        // and available in store; for example, with filtering on, a non-DLC
                        // product in the map is dropped even if it is available.
                        if (!useOnlyAvailable || product.isDLC() ||
                                !isStockOut(product.getIdentifier()) && product.isAvailableInStore()) {
                            products.add(product);
                        }
                    } while (cursor.moveToNext());
                }
                return products;
            }
        });
    }

    @Override
    public List<String> getProductsByCategory(final String identifier) {
        return databaseManager.execSQL(sqlExecutor -> {
            // Outside the concatenated layout this returns an immutable empty list without
            // querying.
            if(!databaseManager.isMagDBConcatenate()){
                return Collections.emptyList();
            }
            final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                    GET_PRODUCTS_WITH_CAT_CUG_CONCAT.toString(),
                    identifier);
            List<String> productIds = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Each row's comma-joined ids are split and added in order, so rows "a,b" and
                    // "c" give [a, b, c]; duplicates across rows are kept.
                    productIds.addAll(Arrays.asList(cursor.getString(GET_PRODUCTS_WITH_CAT_CUG_CONCAT.indexOf(NODE_PRODUCTS_PRODUCT_ID)).split(",")));
                } while (cursor.moveToNext());
            }
            return productIds;
        });
    }

    @Override
    public int getQuantityStockOut(final String cug) {
        // Gives the stored quantity, or 0 for a cug not in the map; a stored quantity of 0 looks
        // the same here, so isStockOut is the way to test stock-out.
        if(stockoutElements.containsKey(cug)) {
            return stockoutElements.get(cug);
        }
        return 0;
    }

    @Override
    public List<Category> getSubCategories(final String identifier) {
        // Unlike getCategories, the stored has-products flag is not read: each child is checked
        // against the shop, and a child with neither products nor sub-categories is dropped; each
        // row costs two extra queries.
        return databaseManager.execSQL(new SqlWriter<List<Category>>() {
            @Override
            public List<Category> execute(final SqlExecutor sqlExecutor) {
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        GET_SUB_CATEGORIES.toString(), identifier);
                final List<Category> categories = new ArrayList<>();
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        Category category = new Category();
                        category.setIdentifier(cursor.getString(GET_SUB_CATEGORIES.indexOf(STRUCT_VENTE_LVL_CURRENT)));
                        category.setName(cursor.getString(GET_SUB_CATEGORIES.indexOf(STRUCT_VENTE_NAME)));
                        category.setOrder(cursor.getInt(GET_SUB_CATEGORIES.indexOf(STRUCT_VENTE_ORDRE)));
                        category.setImage(cursor.getString(GET_SUB_CATEGORIES.indexOf(STRUCT_VENTE_ICONE)));
                        category.setHasProducts(hasProductsInShop(category.getIdentifier()));
                        if (hasSubCategories(category.getIdentifier()) || category.isHasProducts()) {
                            categories.add(category);
                        }
                    } while (cursor.moveToNext());
                }
                return categories;
            }
        });
    }

    @Override
    public boolean hasProductsInShop(final String idRuType) {
        return databaseManager.execSQL(new SqlWriter<Boolean>() {
            @Override
            public Boolean execute(final SqlExecutor sqlExecutor) {
                // Picks the query for the current database layout; in both cases the first column
                // of the first row, if greater than zero, means the category has products.
                Select selectQuery = databaseManager.isMagDBConcatenate() ? HAS_PRODUCTS_IN_SHOP_QUERY_CONCAT : HAS_PRODUCTS_IN_SHOP_QUERY;
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                          selectQuery.toString(), idRuType);
                return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
            }
        });
    }

    @Override
    public boolean hasSubCategories(final String identifier) {
        return databaseManager.execSQL(new SqlWriter<Boolean>() {
            @Override
            public Boolean execute(final SqlExecutor sqlExecutor) {
                final Cursor cursor = sqlExecutor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                            HAS_SUBCATEGORIES_QUERY.toString(), identifier);
                // True exactly when the cursor has at least one row.
                return cursor != null ? cursor.moveToFirst() : false;
            }
        });
    }

    @Override
    public boolean isStockOut(final String cug) {
        // Checks key presence only, so an entry whose quantity is 0 still counts as out of stock.
        return stockoutElements.containsKey(cug);
    }

    /**
     * Finds columns with query.indexOf, so it works with any Select that includes these five
     * columns; hasProducts reflects only the stored flag, not the shop.
     */
    protected Category readCategory(final Select query, final Cursor cursor) {
        final Category category = new Category();
        category.setIdentifier(cursor.getString(query.indexOf(STRUCT_VENTE_LVL_CURRENT)));
        category.setName(cursor.getString(query.indexOf(STRUCT_VENTE_NAME)));
        category.setOrder(cursor.getInt(query.indexOf(STRUCT_VENTE_ORDRE)));
        category.setImage(cursor.getString(query.indexOf(STRUCT_VENTE_ICONE)));
        category.setHasProducts(cursor.getInt(query.indexOf(STRUCT_VENTE_HAS_PRODUCTS)) > 0);
        return category;
    }

    /**
     * Reads fixed column positions 0 to 27 and skips 6, 10 to 12, 21 and 22; every SQL string from
     * sqlRequest that feeds this method must keep that column order.
     */
    protected Product readProduct(final Cursor cursor) {
        Product product = new Product();
        product.setIdentifier(cursor.getString(0));
        product.setOrder(cursor.getInt(1));
        product.setBrand(cursor.getString(2));
        product.setLineProduct(cursor.getString(3));
        product.setDescription(cursor.getString(4));
        product.setName(cursor.getString(5));
        product.setUnitQuantity(cursor.getDouble(7));
        product.setUnit(cursor.getString(8));
        product.setCategoryIdentifier(cursor.getString(9));
        product.setImage(cursor.getString(13));
        product.setCrossedPrice(cursor.getFloat(14));
        product.setPrice(cursor.getFloat(15));
        product.setPromo(cursor.getInt(16) > 0 ? true : false);
        product.setNew(cursor.getInt(17) > 0 ? true : false);
        product.setJackpotValue(cursor.getDouble(18));
        // Column 19 holds the jackpot type: "CT" keeps the value, "CM" divides it by 100 (a stored
        // 250 becomes 2.5), and anything else, null included, gives NONE.
        if ("CT".equals(cursor.getString(19))) {
            product.setJackpotType(Product.JackpotType.CT);
        } else if ("CM".equals(cursor.getString(19))) {
            product.setJackpotType(Product.JackpotType.CM);
            product.setJackpotValue(product.getJackpotValue() / 100);
        } else {
            product.setJackpotType(Product.JackpotType.NONE);
        }
        product.setTeaser(cursor.getString(20));
        product.setPriceQuantity(cursor.getDouble(23));
        product.setOrigin(cursor.getString(24));
        product.setDateOnOrder(cursor.getString(25));
        // Only the string "1" means variable weight; null or any other value means false.
        product.setPoidsVariable(cursor.getString(26) != null && cursor.getString(26).equals("1") ? true : false);
        product.setLibelleQuantity(cursor.getString(27));

        // getColumnIndex returns -1 for a column the query did not select, so each optional field
        // below is set only when its column is present and keeps the Product default otherwise.
        int startPromoIndex = cursor.getColumnIndex("debut_promo");
        int endPromoIndex = cursor.getColumnIndex("fin_promo");
        int hasSubstituteIndex = cursor.getColumnIndex("hasSubstitute");
        int hasComplementIndex = cursor.getColumnIndex("hasComplement");
        int hasVariantIndex = cursor.getColumnIndex("hasVariant");
        int quantiteLotIndex = cursor.getColumnIndex("quantite_lot");
        int libelleFormatIndex = cursor.getColumnIndex("libelle_format");
        int idLvdIndex = cursor.getColumnIndex("idLVD");
        int rayonLvdIndex = cursor.getColumnIndex("rayon_appartenance_LVD");
        int hasSushi = cursor.getColumnIndex("sushi");
        int idPacPicto = cursor.getColumnIndex("IdPACPicto");

        if(startPromoIndex != -1){
            product.setStartPromo(cursor.getString(startPromoIndex));
        }
        if (endPromoIndex != -1){
            product.setEndPromo(cursor.getString(endPromoIndex));
        }
        if(hasSubstituteIndex != -1){
            product.setHasSubstitute(cursor.getInt(hasSubstituteIndex) > 0);
        }
        if(hasComplementIndex != -1){
            product.setHasComplement(cursor.getInt(hasComplementIndex) > 0);
        }
        if (hasVariantIndex != -1){
            product.setHasVariant(cursor.getInt(hasVariantIndex) > 0);
        }
        if (quantiteLotIndex != -1){
            product.setQuantityLot(cursor.getString(quantiteLotIndex));
        }
        if (libelleFormatIndex != -1){
            product.setLibelleFormat(cursor.getString(libelleFormatIndex));
        }
        if (idLvdIndex != -1){
            product.setIdLvd(cursor.getInt(idLvdIndex));
        }
        if (rayonLvdIndex != -1){
            product.setRayonLvd(cursor.getString(rayonLvdIndex));
        }

        if (hasSushi != -1){
            product.setSushi(cursor.getInt(hasSushi) > 0);
        }

        if (idPacPicto != -1){
            product.setIdPacPicto(cursor.getString(idPacPicto));
        }

        return product;
    }

    /**
     * Minimal expression giving "left IN (e1,e2,...)" for getCategories; its SQL comes only from
     * toString, because accept does nothing when a visitor walks it.
     */
    private static class InExp implements Exp {

        private final Exp left;

        private final Collection<Exp> right;

        private InExp(final Exp left, final Collection<Exp> right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public void accept(final SqlVisitor visitor) {
            //empty
        }

        @Override
        public String toString() {
            // Renders left as it stands, then joins the right expressions with commas inside
            // parentheses, so two wildcards give "<left> IN (?,?)" and an empty collection gives
            // "<left> IN ()".
            StringBuilder sb = new StringBuilder(left.toString());
            sb.append(" IN (");

            Iterator<Exp> iterator = right.iterator();

            while (iterator.hasNext()) {
                Exp exp = iterator.next();

                sb.append(exp.toString());

                // A comma is added only when another expression follows, which prevents a trailing
                // comma before the closing parenthesis.
                if (iterator.hasNext()) {
                    sb.append(",");
                }
            }

            sb.append(")");
            return sb.toString();
        }
    }
}
