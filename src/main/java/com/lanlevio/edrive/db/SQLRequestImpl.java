/*
 * Holds the SQL the app runs against its local SQLite store: DDL that builds the client tables and
 * indexes, and queries for products, prices, shelves, stores, icons, monetisation operations and
 * orders. Some queries are raw strings with ? placeholders, one has a %s slot that must be
 * formatted before compiling, and the rest are Select objects built with QueryBuilder and
 * ExpBuilder. Names prefixed with nat. or mag. refer to attached SQLite schemas, so those aliases
 * must be attached to the connection before such a query runs. Callers bind parameters and read
 * result columns by position, so the order of placeholders and selected columns is what they rely
 * on.
 */
package com.lanlevio.edrive.db;

import com.lanlevio.edrive.manager.cart.sql.CartDataBase;
import com.lanlevio.edrive.manager.lists.sql.ListsDataBase;
import com.lanlevio.edrive.manager.lvd.sql.LvdDataBase;
import com.lanlevio.edrive.manager.orders.sql.OrderDataBase;
import com.lanlevio.edrive.manager.search.sql.SearchDataBase;
import com.lanlevio.edrive.manager.store.sql.StoreDataBase;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDataBase;
import com.lanlevio.edrive.manager.user.sql.UserDataBase;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

public class SQLRequestImpl implements SQLRequest {

    /**
     * Statements run in array order. The four CREATE INDEX lines come last because an index on a
     * table that does not exist yet fails. Every statement uses IF NOT EXISTS, so running the
     * whole array again on an existing database changes nothing.
     */
    private final String[] CREATE_TABLE_CLIENT_IF_NOT_EXISTS = new String[]{
            /* User session datas table*/
            QueryBuilder.CREATE_IF_NOT_EXIST(UserDataBase.USER_SESSION_TABLE).toString(),
            /* Adresses table */
            "CREATE TABLE IF NOT EXISTS addresses ( phone TEXT, shopId INTEGER, zipCode TEXT, name TEXT, address1 TEXT, address2 TEXT, addressId TEXT, city TEXT );",
            /* Table plus */
            "CREATE TABLE IF NOT EXISTS plus ( solde REAL, savedAmount REAL, solde1 REAL, deadline1 TEXT, solde2 REAL, deadline2 TEXT);",
            /* Table dues */
            "CREATE TABLE IF NOT EXISTS dues ( type TEXT, amount REAL, validity TEXT, reference TEXT, status TEXT);",
            /* Table lists*/
            QueryBuilder.CREATE_IF_NOT_EXIST(ListsDataBase.LISTS_TABLE).toString(),
            /* Table productsInLists*/
            QueryBuilder.CREATE_IF_NOT_EXIST(ListsDataBase.PRODUCTS_LISTS_TABLE).toString(),
            /* Table orders */
            QueryBuilder.CREATE_IF_NOT_EXIST(OrderDataBase.ORDERS_TABLE).toString(),
            /* Table joined productsInOrder */
            QueryBuilder.CREATE_IF_NOT_EXIST(OrderDataBase.PRODUCTS_ORDER_TABLE).toString(),
            /* Table topcart */
            QueryBuilder.CREATE_IF_NOT_EXIST(TopCartDataBase.TOP_CART_TABLE).toString(),
            /* Table shopping current */
            QueryBuilder.CREATE_IF_NOT_EXIST(CartDataBase.SHOPPING_CURRENT_TABLE).toString(),
            /* Table shopping remises */
            QueryBuilder.CREATE_IF_NOT_EXIST(CartDataBase.CART_REMISES_TABLE).toString(),
            /* Table shopping total */
            QueryBuilder.CREATE_IF_NOT_EXIST(CartDataBase.CART_TOTAL_TABLE).toString(),
            /* Synchronizable table */
            "CREATE TABLE IF NOT EXISTS synchronizable_infos ( name TEXT PRIMARY KEY, version TEXT, crc TEXT, size TEXT);",
            /* Table recherche */
            QueryBuilder.CREATE_IF_NOT_EXIST(SearchDataBase.SEARCH_RES_TABLE).toString(),
            /* Add INDEX on lists */
            "CREATE INDEX IF NOT EXISTS IDX_LIST on lists(identifier);",
            /* Add INDEX on join table productsInLists */
            "CREATE INDEX IF NOT EXISTS IDX_PRODUCT_IN_LIST on productsInLists(listId);",
            /* Add INDEX on orders */
            "CREATE INDEX IF NOT EXISTS IDX_ORDER on orders(identifier);",
            /* Add INDEX on join table productsInOrders */
            "CREATE INDEX IF NOT EXISTS IDX_PRODUCT_IN_ORDER on productsInOrders(orderId);"
    };

    @Override
    public String[] getCREATE_TABLE_CLIENT_IF_NOT_EXISTS() {
        // Returns the field itself, so every caller shares one array and a write into it is seen
        // by later callers.
        return CREATE_TABLE_CLIENT_IF_NOT_EXISTS;
    }

    @Override
    public String getFULL_TEXT_SEARCH_PRODUCTS_IN_MAG() {
        // Takes two positional parameters: first the full-text MATCH expression, then the row
        // limit. The limit is applied inside the subquery, before DISTINCT on the outer level, so
        // fewer than the limit may come back. Results are ordered by the product's docid even
        // though only cug is returned.
        return "select distinct cug from (select distinct produits.cug,produits.docid as champ_ordre from nat.produits join mag.prix_articles where produits.cug = prix_articles.cug and produits match ? limit ?) order by champ_ordre";
    }

    @Override
    public Select getGET_ALL_SHELVES_ID_BY_IDLVD() {
        // Same two columns as getGET_SHELVE_IDLVD but filtered on LVD_ID, so one call can return
        // many shelf rows for a single LVD.
        return QueryBuilder.SELECT(LvdDataBase.LVD_SHELVE_ID, LvdDataBase.LVD_ID)
                .where(ExpBuilder.EQUALS(ExpBuilder.c(LvdDataBase.LVD_ID), ExpBuilder.wildcard()));
    }

    @Override
    public String getGET_CELL_ICONS() {
        // One parameter, the icon id, and one column of JSON text from the nat schema.
        return "SELECT json_icones FROM nat.icones WHERE id = ?";
    }

    @Override
    public Select getGET_LVD_LIST() {
        // Filters on the list id, so a caller expects at most the rows for that single LVD list.
        return QueryBuilder.SELECT(LvdDataBase.LVD_LIST_ID, LvdDataBase.LVD_LIST_TYPELVD, LvdDataBase.LVD_LIST_LVDPROGRESSIF,
                LvdDataBase.LVD_LIST_MESSAGE, LvdDataBase.LVD_LIST_TYPEPROMO, LvdDataBase.LVD_LIST_DATE_FIN_VALID)
                .where(ExpBuilder.EQUALS(ExpBuilder.c(LvdDataBase.LVD_LIST_ID), ExpBuilder.wildcard()));
    }

    @Override
    public String getGET_PRODUCT_PICTOS() {
        // Returns only the icones column of nat.articles for one cug, a lighter read than the full
        // product queries below.
        return "SELECT articles.icones from nat.articles WHERE articles.cug = ?";
    }

    @Override
    public String getGET_PRODUCT_WITH_CUG() {
        // Selects 39 columns; the literal 0 at the 2nd and 23rd positions keeps later columns at
        // fixed indexes. Because of the LEFT JOIN, an article with no mag price row still comes
        // back, with null price fields.
        return "SELECT articles.cug, 0, marque, ligne_produit, description, nom_produit, icones, nat.articles.quantity, unit, cat_maitre, produit_commande, packQuantity, avertissement, nom_image, mag.prix_articles.prix_barre, mag.prix_articles.prix, mag.prix_articles.promo, mag.prix_articles.nouveau, mag.prix_articles.val_cagnottage, mag.prix_articles.type_cagnottage, mag.prix_articles.accroche, mag.prix_articles.accroche_longue, 0, mag.prix_articles.prix_quantite, mag.prix_articles.origine, mag.prix_articles.date_de_livraison ,articles.FlagPoidsVariable, articles.libelle_quantite, mag.prix_articles.debut_promo, mag.prix_articles.fin_promo, nat.articles.hasSubstitute, nat.articles.hasComplement, nat.articles.hasVariant ,articles.icones_id, articles.millesime ,articles.ideal_avec, articles.recette_associee, nat.articles.sushi, mag.prix_articles.IdPACPicto FROM nat.articles LEFT JOIN mag.prix_articles  ON nat.articles.cug = mag.prix_articles.cug WHERE articles.cug = ?";
    }

    @Override
    public String getGET_PRODUCT_WITH_CUG_ARRAY() {
        // The %s must be replaced by a comma-separated list before compiling, e.g. three cugs give
        // IN (?,?,?). This list has 37 columns: it omits icones_id and millesime, so columns after
        // hasVariant sit two positions earlier than in getGET_PRODUCT_WITH_CUG.
        return "SELECT distinct articles.cug, 0, marque, ligne_produit, description, nom_produit, icones, nat.articles.quantity, unit, cat_maitre, produit_commande, packQuantity, avertissement, nom_image, mag.prix_articles.prix_barre, mag.prix_articles.prix, mag.prix_articles.promo, mag.prix_articles.nouveau, mag.prix_articles.val_cagnottage, mag.prix_articles.type_cagnottage, mag.prix_articles.accroche, mag.prix_articles.accroche_longue, 0, mag.prix_articles.prix_quantite, mag.prix_articles.origine, mag.prix_articles.date_de_livraison ,articles.FlagPoidsVariable, articles.libelle_quantite, mag.prix_articles.debut_promo, mag.prix_articles.fin_promo, nat.articles.hasSubstitute, nat.articles.hasComplement, nat.articles.hasVariant ,articles.ideal_avec, articles.recette_associee, nat.articles.sushi, mag.prix_articles.IdPACPicto FROM nat.articles  LEFT JOIN mag.prix_articles ON nat.articles.cug = mag.prix_articles.cug WHERE articles.cug IN (%s)";
    }

    @Override
    public String getGET_PRODUCT_WITH_IDLVD() {
        // Selects 40 columns, in a different order from the cug queries (lot_pack is 27th). The
        // WHERE tests a mag.prix_articles column, so only articles with a matching price row are
        // returned despite the LEFT JOIN.
        return "SELECT articles.cug, 0, marque, ligne_produit, description, nom_produit, icones, nat.articles.quantity, unit, cat_maitre, produit_commande, packQuantity, avertissement, nom_image, mag.prix_articles.prix_barre, mag.prix_articles.prix, mag.prix_articles.promo, mag.prix_articles.nouveau, mag.prix_articles.val_cagnottage, mag.prix_articles.type_cagnottage, mag.prix_articles.accroche, mag.prix_articles.accroche_longue, 0, mag.prix_articles.prix_quantite, mag.prix_articles.origine, mag.prix_articles.date_de_livraison, mag.prix_articles.lot_pack ,articles.FlagPoidsVariable, articles.libelle_quantite ,articles.caract_delai_livraison ,articles.ideal_avec, articles.recette_associee ,articles.icones_id, articles.millesime, articles.quantite_lot, articles.libelle_format ,mag.prix_articles.idLVD, mag.prix_articles.rayon_appartenance_LVD, nat.articles.sushi, mag.prix_articles.IdPACPicto FROM nat.articles LEFT JOIN mag.prix_articles  ON nat.articles.cug = mag.prix_articles.cug WHERE mag.prix_articles.idLVD = ?";
    }

    @Override
    public Select getGET_SHELVE_IDLVD() {
        // Filtered on the shelf id, the reverse lookup of getGET_ALL_SHELVES_ID_BY_IDLVD.
        return QueryBuilder.SELECT(LvdDataBase.LVD_SHELVE_ID, LvdDataBase.LVD_ID)
                .where(ExpBuilder.EQUALS(ExpBuilder.c(LvdDataBase.LVD_SHELVE_ID), ExpBuilder.wildcard()));
    }

    @Override
    public Select getGET_STORE() {
        // Uses the same 16 columns, in the same order, as getGET_STORES, so one row reader can
        // serve both; here the filter is a single store id.
        return QueryBuilder.SELECT(StoreDataBase.STORE_ORDRE, StoreDataBase.STORE_ID, StoreDataBase.STORE_NOM, StoreDataBase.STORE_STATUT, StoreDataBase.STORE_AVAD, StoreDataBase.STORE_NUM, StoreDataBase.STORE_CODE_POSTAL, StoreDataBase.STORE_VILLE, StoreDataBase.STORE_DEPARTEMENT, StoreDataBase.STORE_TELEPHONE, StoreDataBase.STORE_FAX, StoreDataBase.STORE_OUVERTURE, StoreDataBase.STORE_FERMETURE, StoreDataBase.STORE_NOM_DIRECTEUR, StoreDataBase.STORE_MAIL, StoreDataBase.STORE_CONTACT_MAIL).where(ExpBuilder.EQUALS(ExpBuilder.c(StoreDataBase.STORE_ID), ExpBuilder.wildcard()));
    }

    @Override
    public Select getGET_STORES() {
        // Keeps stores whose status is 2 or higher (status 1 is dropped, 2 and 3 are kept) and
        // sorts them by department, ascending.
        return QueryBuilder.SELECT(StoreDataBase.STORE_ORDRE, StoreDataBase.STORE_ID, StoreDataBase.STORE_NOM, StoreDataBase.STORE_STATUT, StoreDataBase.STORE_AVAD, StoreDataBase.STORE_NUM, StoreDataBase.STORE_CODE_POSTAL, StoreDataBase.STORE_VILLE, StoreDataBase.STORE_DEPARTEMENT, StoreDataBase.STORE_TELEPHONE, StoreDataBase.STORE_FAX, StoreDataBase.STORE_OUVERTURE, StoreDataBase.STORE_FERMETURE, StoreDataBase.STORE_NOM_DIRECTEUR, StoreDataBase.STORE_MAIL, StoreDataBase.STORE_CONTACT_MAIL)
                .where(ExpBuilder.SUP_OR_EQUALS(ExpBuilder.c(StoreDataBase.STORE_STATUT), ExpBuilder.l(2))).orderBy(QueryBuilder.ASC(StoreDataBase.STORE_DEPARTEMENT));
    }

    @Override
    public String getMonetizationOperations(String keyword) {
        // Quotes are doubled so the keyword stays a single SQL string literal
        String escapedKeyword = keyword == null ? null : keyword.replace("'", "''");
        // The keyword is written into the SQL text instead of being bound. A null keyword turns
        // into the four letters null inside the quotes. For example, l'été becomes the literal
        // 'l''été'.
        return "SELECT monetisation_operations.operationName, images, idSegment, idMagasin, typeRedirect, appRedirect, webRedirect, keyword FROM monetisation_operations JOIN monetisation_keywords_operationId ON monetisation_keywords_operationId.operationId = monetisation_operations.rowid WHERE keyword = '"
                + escapedKeyword + "'";
    }

    @Override
    public String getSAVE_ORDER() {
        // Eighteen placeholders, bound in the listed column order. OR REPLACE makes SQLite delete
        // any row that conflicts on a unique constraint before the insert, so saving the same
        // order twice leaves one row.
        return "INSERT OR REPLACE INTO orders (identifier, ordre, date, price, shopID, status, isEditable, payingMode, withDrawDate, nbProducts, updatedate,amountBR, amountCA, jackpot, amountDues, cardAmount, cardType, totalPrice) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public Select getSTORE_EXISTS() {
        // Returns a single count row; 0 means no store with that id, and the caller tests it
        // against zero instead of reading store data.
        return QueryBuilder.SELECT(QueryBuilder.COUNT(StoreDataBase.STORE_ID)).where(ExpBuilder.EQUALS(ExpBuilder.c(StoreDataBase.STORE_ID), ExpBuilder.wildcard()));
    }

    @Override
    public Select getGET_ORDERS() {
        // Reads the same 18 order fields that getSAVE_ORDER writes. Ties in ordre are broken by id
        // so the order of rows is fixed, and at most 30 rows come back.
        return QueryBuilder.SELECT(
                OrderDataBase.ORDER_ID,
                OrderDataBase.ORDER_ORDRE,
                OrderDataBase.ORDER_DATE,
                OrderDataBase.ORDER_PRICE,
                OrderDataBase.ORDER_SHOP,
                OrderDataBase.ORDER_STATUS,
                OrderDataBase.ORDER_IS_EDIT,
                OrderDataBase.ORDER_PAYING_MODE,
                OrderDataBase.ORDER_WITH_DRAW_DATE,
                OrderDataBase.ORDER_NB_PRODUCTS,
                OrderDataBase.ORDER_UPDATE_DATE,
                OrderDataBase.ORDER_AMOUNT_BR,
                OrderDataBase.ORDER_AMOUNT_CA,
                OrderDataBase.ORDER_JACKPOT,
                OrderDataBase.ORDER_AMOUNT_DUES,
                OrderDataBase.ORDER_CARD_AMOUNT,
                OrderDataBase.ORDER_CARD_TYPE,
                OrderDataBase.ORDER_TOTAL_PRICE)
                .orderBy(QueryBuilder.ASC(OrderDataBase.ORDER_ORDRE), QueryBuilder.ASC(OrderDataBase.ORDER_ID))
                .limit(30);
    }

}
