/*
 * Supplies the SQL for orders, stores, products, icons and monetisation keywords, overriding most
 * of the shared SQLRequestImpl queries. Each query comes back either as a raw string with ? or %s
 * slots for the caller to bind or format, or as a Select built through QueryBuilder and ExpBuilder
 * from column constants. Nothing is run against a database here and the class adds no fields, so
 * each getter just returns its query and the getters can be called in any order.
 */
package fr.lanlevio.datamanager.manager.sql;

import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SQLRequestImpl;
import com.lanlevio.edrive.manager.orders.sql.OrderDataBase;
import com.lanlevio.edrive.manager.store.sql.StoreDataBase;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

import fr.lanlevio.datamanager.manager.store.sql.ChronoStoreDataBase;

import javax.inject.Inject;

public class ChronoSQLRequestImpl extends SQLRequestImpl implements SQLRequest {

    @Inject
    public ChronoSQLRequestImpl() {
        super();
    }

    /**
     * Takes one bound parameter, the icon set id, and reads the JSON icon column from the nat
     * schema.
     */
    @Override
    public String getGET_CELL_ICONS() {
        return "SELECT json_icones FROM nat.icones WHERE id = ?";
    }

    /**
     * Sorts ascending by ORDER_ORDRE and keeps one row, so it yields the order with the smallest
     * ordre value (ordre 1 comes before ordre 5). When several rows share that ordre, no second
     * sort key decides which one comes back, and an empty table yields no row.
     */
    public Select getGET_LAST_ORDER() {
        return QueryBuilder.SELECT(OrderDataBase.ORDER_ID, OrderDataBase.ORDER_ORDRE, OrderDataBase.ORDER_DATE, OrderDataBase.ORDER_PRICE, OrderDataBase.ORDER_SHOP, OrderDataBase.ORDER_STATUS, OrderDataBase.ORDER_IS_EDIT, OrderDataBase.ORDER_PAYING_MODE, OrderDataBase.ORDER_WITH_DRAW_DATE, OrderDataBase.ORDER_NB_PRODUCTS, OrderDataBase.ORDER_UPDATE_DATE, OrderDataBase.ORDER_AMOUNT_BR, OrderDataBase.ORDER_AMOUNT_CA, OrderDataBase.ORDER_JACKPOT, OrderDataBase.ORDER_AMOUNT_DUES, OrderDataBase.ORDER_CARD_AMOUNT, OrderDataBase.ORDER_CARD_TYPE, OrderDataBase.ORDER_TOTAL_PRICE, OrderDataBase.ORDER_STATUS_LABEL)
                .from(OrderDataBase.ORDERS_TABLE)
                .orderBy(QueryBuilder.ASC(OrderDataBase.ORDER_ORDRE))
                .limit(1);
    }

    /**
     * Selects the rows whose ORDER_ID equals orderId, with the same 19 columns as
     * getGET_LAST_ORDER. The id is passed in as a literal through ExpBuilder.l, not as a bound
     * parameter.
     */
    public Select getGET_ORDER(final String orderId) {
        return QueryBuilder.SELECT(OrderDataBase.ORDER_ID, OrderDataBase.ORDER_ORDRE, OrderDataBase.ORDER_DATE, OrderDataBase.ORDER_PRICE, OrderDataBase.ORDER_SHOP, OrderDataBase.ORDER_STATUS, OrderDataBase.ORDER_IS_EDIT, OrderDataBase.ORDER_PAYING_MODE, OrderDataBase.ORDER_WITH_DRAW_DATE, OrderDataBase.ORDER_NB_PRODUCTS, OrderDataBase.ORDER_UPDATE_DATE, OrderDataBase.ORDER_AMOUNT_BR, OrderDataBase.ORDER_AMOUNT_CA, OrderDataBase.ORDER_JACKPOT, OrderDataBase.ORDER_AMOUNT_DUES, OrderDataBase.ORDER_CARD_AMOUNT, OrderDataBase.ORDER_CARD_TYPE, OrderDataBase.ORDER_TOTAL_PRICE, OrderDataBase.ORDER_STATUS_LABEL)
            .from(OrderDataBase.ORDERS_TABLE)
            .where(ExpBuilder.EQUALS(ExpBuilder.c(OrderDataBase.ORDER_ID), ExpBuilder.l(orderId)));
    }
    /**
     * Pages the order list to its first 30 rows, so order 31 and beyond are never returned by this
     * query. ORDER_ID as the second sort key keeps the order stable when several rows share an
     * ordre value.
     */
    @Override
    public Select getGET_ORDERS() {
        return QueryBuilder.SELECT(OrderDataBase.ORDER_ID, OrderDataBase.ORDER_ORDRE, OrderDataBase.ORDER_DATE, OrderDataBase.ORDER_PRICE, OrderDataBase.ORDER_SHOP, OrderDataBase.ORDER_STATUS, OrderDataBase.ORDER_IS_EDIT, OrderDataBase.ORDER_PAYING_MODE, OrderDataBase.ORDER_WITH_DRAW_DATE, OrderDataBase.ORDER_NB_PRODUCTS, OrderDataBase.ORDER_UPDATE_DATE, OrderDataBase.ORDER_AMOUNT_BR, OrderDataBase.ORDER_AMOUNT_CA, OrderDataBase.ORDER_JACKPOT, OrderDataBase.ORDER_AMOUNT_DUES, OrderDataBase.ORDER_CARD_AMOUNT, OrderDataBase.ORDER_CARD_TYPE, OrderDataBase.ORDER_TOTAL_PRICE, OrderDataBase.ORDER_STATUS_LABEL)
                .from(OrderDataBase.ORDERS_TABLE)
                .orderBy(QueryBuilder.ASC(OrderDataBase.ORDER_ORDRE), QueryBuilder.ASC(OrderDataBase.ORDER_ID))
                .limit(30);
    }

    /**
     * Joins each article to its store price row on cug. The LEFT JOIN keeps an article that has no
     * price row, and its mag.prix_articles columns then come back null. The select list, including
     * both literal 0 columns, is identical in the three product queries, so a change to one must
     * be mirrored in the others to keep column positions aligned.
     */
    @Override
    public String getGET_PRODUCT_WITH_CUG() {
        return "SELECT articles.cug, 0, marque, ligne_produit, description, nom_produit, icones, nat.articles.quantity, unit, cat_maitre"
                + ", produit_commande, packQuantity, avertissement, nom_image,"
                + " mag.prix_articles.prix_barre, mag.prix_articles.prix, mag.prix_articles.promo, mag.prix_articles.nouveau, mag.prix_articles.val_cagnottage, mag.prix_articles.type_cagnottage,"
                + " mag.prix_articles.accroche, mag.prix_articles.accroche_longue, 0, mag.prix_articles.prix_quantite,"
                + " mag.prix_articles.origine, mag.prix_articles.date_de_livraison, mag.prix_articles.lot_pack ,articles.FlagPoidsVariable, articles.libelle_quantite "
                + ",articles.caract_delai_livraison ,articles.icones_id, articles.millesime, articles.quantite_lot, articles.libelle_format "
                + ",articles.ideal_avec, articles.recette_associee "
                + ",mag.prix_articles.idLVD, mag.prix_articles.rayon_appartenance_LVD, articles.sushi, mag.prix_articles.IdPACPicto "
                + "FROM nat.articles"
                + " LEFT JOIN mag.prix_articles "
                + " ON nat.articles.cug = mag.prix_articles.cug "
                + "WHERE articles.cug = ?";
    }

    /**
     * The IN list is a %s format slot, not a bound ?, so the string must be formatted before use,
     * for example with ?,?,? for three cugs. DISTINCT drops fully identical result rows, such as
     * those from a join that matches several equal price rows for one cug.
     */
    @Override
    public String getGET_PRODUCT_WITH_CUG_ARRAY() {
        return "SELECT distinct articles.cug, 0, marque, ligne_produit, description"
                + ", nom_produit, icones"
                + ", nat.articles.quantity, unit, cat_maitre"
                + ", produit_commande, packQuantity, avertissement, nom_image,"
                + " mag.prix_articles.prix_barre, mag.prix_articles.prix, mag.prix_articles.promo, mag.prix_articles.nouveau, mag.prix_articles.val_cagnottage, mag.prix_articles.type_cagnottage,"
                + " mag.prix_articles.accroche, mag.prix_articles.accroche_longue, 0, mag.prix_articles.prix_quantite,"
                + " mag.prix_articles.origine, mag.prix_articles.date_de_livraison, mag.prix_articles.lot_pack "
                + ",articles.FlagPoidsVariable, articles.libelle_quantite "
                + ",articles.caract_delai_livraison ,articles.icones_id, articles.millesime, articles.quantite_lot, articles.libelle_format "
                + ",articles.ideal_avec, articles.recette_associee "
                + ",mag.prix_articles.idLVD, mag.prix_articles.rayon_appartenance_LVD, articles.sushi, mag.prix_articles.IdPACPicto "
                + "FROM nat.articles "
                + " LEFT JOIN mag.prix_articles"
                + " ON nat.articles.cug = mag.prix_articles.cug "
                + "WHERE articles.cug IN (%s)";
    }

    /**
     * The filter is on mag.prix_articles.idLVD, so an article without a price row has a null idLVD
     * and is never matched. Here the LEFT JOIN therefore returns only articles that do have a
     * price row.
     */
    @Override
    public String getGET_PRODUCT_WITH_IDLVD() {
        return "SELECT articles.cug, 0, marque, ligne_produit, description, nom_produit, icones, nat.articles.quantity, unit, cat_maitre"
                + ", produit_commande, packQuantity, avertissement, nom_image,"
                + " mag.prix_articles.prix_barre, mag.prix_articles.prix, mag.prix_articles.promo, mag.prix_articles.nouveau, mag.prix_articles.val_cagnottage, mag.prix_articles.type_cagnottage,"
                + " mag.prix_articles.accroche, mag.prix_articles.accroche_longue, 0, mag.prix_articles.prix_quantite,"
                + " mag.prix_articles.origine, mag.prix_articles.date_de_livraison, mag.prix_articles.lot_pack ,articles.FlagPoidsVariable, articles.libelle_quantite "
                + ",articles.caract_delai_livraison ,articles.icones_id, articles.millesime, articles.quantite_lot, articles.libelle_format "
                + ",articles.ideal_avec, articles.recette_associee "
                + ",mag.prix_articles.idLVD, mag.prix_articles.rayon_appartenance_LVD, articles.sushi, mag.prix_articles.IdPACPicto "
                + "FROM nat.articles"
                + " LEFT JOIN mag.prix_articles "
                + " ON nat.articles.cug = mag.prix_articles.cug "
                + "WHERE mag.prix_articles.idLVD = ?";
    }

    /**
     * The store id is compared with ExpBuilder.wildcard() instead of a literal, so no id goes into
     * the built query and the method takes no argument. The last four columns come from
     * ChronoStoreDataBase and the other eighteen from StoreDataBase.
     */
    @Override
    public Select getGET_STORE() {
        return QueryBuilder.SELECT(StoreDataBase.STORE_ORDRE, StoreDataBase.STORE_ID, StoreDataBase.STORE_NOM, StoreDataBase.STORE_STATUT, StoreDataBase.STORE_AVAD, StoreDataBase.STORE_NUM, StoreDataBase.STORE_CODE_POSTAL, StoreDataBase.STORE_VILLE, StoreDataBase.STORE_DEPARTEMENT, StoreDataBase.STORE_TELEPHONE, StoreDataBase.STORE_FAX, StoreDataBase.STORE_OUVERTURE, StoreDataBase.STORE_FERMETURE, StoreDataBase.STORE_NOM_DIRECTEUR, StoreDataBase.STORE_MAIL, StoreDataBase.STORE_CONTACT_MAIL, StoreDataBase.STORE_OUVERTURE_DIMANCHE, StoreDataBase.STORE_FERMETURE_DIMANCHE, ChronoStoreDataBase.STORE_FRAIS_SERVICE, ChronoStoreDataBase.STORE_SEUIL_INCENTIVE, ChronoStoreDataBase.STORE_SEUIL_REMBOURSEMENT, ChronoStoreDataBase.STORE_MIGRATION_STATE)
                .where(ExpBuilder.EQUALS(ExpBuilder.c(StoreDataBase.STORE_ID), ExpBuilder.wildcard()));
    }

    /**
     * Keeps stores whose statut is 2 or more (2 and 3 pass, while 0 and 1 are left out). It orders
     * them by departement ascending and returns the same 22 columns as getGET_STORE.
     */
    @Override
    public Select getGET_STORES() {
        return QueryBuilder.SELECT(StoreDataBase.STORE_ORDRE, StoreDataBase.STORE_ID, StoreDataBase.STORE_NOM, StoreDataBase.STORE_STATUT, StoreDataBase.STORE_AVAD, StoreDataBase.STORE_NUM, StoreDataBase.STORE_CODE_POSTAL, StoreDataBase.STORE_VILLE, StoreDataBase.STORE_DEPARTEMENT, StoreDataBase.STORE_TELEPHONE, StoreDataBase.STORE_FAX, StoreDataBase.STORE_OUVERTURE, StoreDataBase.STORE_FERMETURE, StoreDataBase.STORE_NOM_DIRECTEUR, StoreDataBase.STORE_MAIL, StoreDataBase.STORE_CONTACT_MAIL, StoreDataBase.STORE_OUVERTURE_DIMANCHE, StoreDataBase.STORE_FERMETURE_DIMANCHE, ChronoStoreDataBase.STORE_FRAIS_SERVICE, ChronoStoreDataBase.STORE_SEUIL_INCENTIVE, ChronoStoreDataBase.STORE_SEUIL_REMBOURSEMENT, ChronoStoreDataBase.STORE_MIGRATION_STATE)
                .where(ExpBuilder.SUP_OR_EQUALS(ExpBuilder.c(StoreDataBase.STORE_STATUT), ExpBuilder.l(2)))
                .orderBy(QueryBuilder.ASC(StoreDataBase.STORE_DEPARTEMENT));
    }

    /**
     * Joins each operation to its keywords through the link table, whose operationId points at the
     * operation's rowid, and returns one row per matching keyword. The keyword is written into the
     * SQL text rather than bound as a parameter.
     */
    @Override
    public String getMonetizationOperations(final String keyword) {
        // Single quotes are doubled so the keyword cannot end the SQL literal
        return "SELECT monetisation_operations.operationName, images, idSegment, idMagasin, typeRedirect, appRedirect, webRedirect, keyword "
                + "FROM monetisation_operations "
                + "JOIN monetisation_keywords_operationId "
                + "ON monetisation_keywords_operationId.operationId = monetisation_operations.rowid "
                + "WHERE keyword = '" + (keyword == null ? null : keyword.replace("'", "''")) + "'";
    }

    /**
     * Binds 19 parameters, one per listed column, in the listed order. INSERT OR REPLACE
     * overwrites an existing row that clashes on a unique key instead of failing. The table name
     * orders is written out here rather than taken from OrderDataBase.ORDERS_TABLE.
     */
    @Override
    public String getSAVE_ORDER() {
        return "INSERT OR REPLACE INTO orders (identifier, ordre, date, price, shopID, status, isEditable, payingMode, withDrawDate, nbProducts, updatedate,amountBR, amountCA, jackpot, amountDues, cardAmount, cardType, totalPrice, statusLabel) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
