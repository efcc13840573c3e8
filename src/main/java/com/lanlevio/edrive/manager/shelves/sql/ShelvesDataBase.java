/*
 * Declares the two databases, the tables in each and their typed columns as shared constants.
 * Queries can then refer to these objects instead of repeating raw table and column names.
 */
package com.lanlevio.edrive.manager.shelves.sql;

import com.lanlevio.sql.Base;
import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface ShelvesDataBase {

    /**
     * NAT and MAG are the two databases. Every table below is bound to one of them, so a table's
     * columns resolve against that table's database.
     */
    Base NAT = new Base("nat");
    Base MAG = new Base("mag");

    //STRUCTURE VENTE
    Table STRUCT_VENTE_TABLE = new Table(NAT, "structure_vente");

    /**
     * The current-level and parent-level columns are TEXT, so levels are compared as strings, not
     * as numbers.
     */
    Column STRUCT_VENTE_LVL_CURRENT = new Column(STRUCT_VENTE_TABLE, "niveau_courant", Column.Type.TEXT);
    Column STRUCT_VENTE_NAME = new Column(STRUCT_VENTE_TABLE, "nom", Column.Type.TEXT);
    Column STRUCT_VENTE_LVL_PARENT = new Column(STRUCT_VENTE_TABLE, "niveau_parent", Column.Type.TEXT);
    Column STRUCT_VENTE_ORDRE = new Column(STRUCT_VENTE_TABLE, "ordre", Column.Type.INTEGER);
    Column STRUCT_VENTE_ICONE = new Column(STRUCT_VENTE_TABLE, "icone", Column.Type.TEXT);
    /**
     * This column is stored as an INTEGER, not as a boolean type, so readers must convert the
     * number themselves.
     */
    Column STRUCT_VENTE_HAS_PRODUCTS = new Column(STRUCT_VENTE_TABLE, "a_des_produits", Column.Type.INTEGER);
    Column STRUCT_VENTE_LEVEL = new Column(STRUCT_VENTE_TABLE, "level", Column.Type.INTEGER);

    //NOEUD RUBRIQUE
    Table NODE_RUBRIC_TABLE =  new Table(MAG, "noeuds_rubriques");
    /**
     * The product-count column is INTEGER, while the shelf id column beside it is TEXT.
     */
    Column NODE_RUBRIC_NB_PRODUCT = new Column(NODE_RUBRIC_TABLE, "nb_produits", Column.Type.INTEGER);
    Column NODE_RUBRIC_ID_SHELVES = new Column(NODE_RUBRIC_TABLE, "id_rayon", Column.Type.TEXT);

    //NOEUDS PRODUITS
    Table NODE_PRODUCTS_TABLE =  new Table(MAG, "noeuds_produits");
    Column NODE_PRODUCTS_MAG_ID = new Column(NODE_PRODUCTS_TABLE, "id_mag", Column.Type.TEXT);
    Column NODE_PRODUCTS_PRODUCT_ID = new Column(NODE_PRODUCTS_TABLE, "id_produit", Column.Type.TEXT);

    //SUPPLEMENTAL INFORMATIONS ARTICLE
    Table SUPP_ARTICLES = new Table(NAT, "supp_articles");

    /**
     * Each supp_articles row pairs a cug TEXT key with a supp_info TEXT value.
     */
    Column SUPP_ARTICLES_CUG = new Column(SUPP_ARTICLES, "cug", Column.Type.TEXT);
    Column SUPP_INFO = new Column(SUPP_ARTICLES, "supp_info", Column.Type.TEXT);

    /**
     * The FluxMagConfig table lives in the MAG database. Its name uses mixed case, unlike the
     * other tables, so queries must match that spelling.
     */
    Table FLUX_MAG_CONFIG = new Table(MAG, "FluxMagConfig");

    /**
     * Each FluxMagConfig row holds a TEXT value keyed by a table name and an entry name.
     */
    Column FLUX_MAG_CONFIG_VALUE = new Column(FLUX_MAG_CONFIG, "value", Column.Type.TEXT);
    Column FLUX_MAG_CONFIG_TABLE_NAME = new Column(FLUX_MAG_CONFIG, "tablename", Column.Type.TEXT);
    Column FLUX_MAG_CONFIG_NAME = new Column(FLUX_MAG_CONFIG, "name", Column.Type.TEXT);
}
