package com.lanlevio.edrive.manager.search.sql;

import com.lanlevio.sql.Base;
import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

/**
 * Search history of the client base, and the full-text settings and EAN codes of the nat base.
 */
public interface SearchDataBase {

    Base NAT = new Base("nat");

    Table SEARCH_RES_TABLE = new Table("search_history");
    Column SEARCH_RES_WORD = new Column(SEARCH_RES_TABLE, "word", Column.Type.TEXT, Column.Constraint.PRIMARY_KEY);
    Column SEARCH_RES_DATE = new Column(SEARCH_RES_TABLE, "date", Column.Type.INTEGER);

    /**
     * One row: the language of the stemmer.
     */
    Table FULLTEXT_CONFIG_TABLE = new Table(NAT, "fulltext_config");
    Column FULLTEXT_CONFIG_LANGUAGE = new Column(FULLTEXT_CONFIG_TABLE, "langue", Column.Type.TEXT);

    /**
     * Words kept as typed (type "still") and words dropped from queries (type "rejected").
     */
    Table FULLTEXT_WORDS_TABLE = new Table(NAT, "fulltext_mots");
    Column FULLTEXT_WORDS_WORD = new Column(FULLTEXT_WORDS_TABLE, "mot", Column.Type.TEXT);
    Column FULLTEXT_WORDS_TYPE = new Column(FULLTEXT_WORDS_TABLE, "type", Column.Type.TEXT);

    Table EAN_TABLE = new Table(NAT, "ean_articles");
    Column EAN_CODE = new Column(EAN_TABLE, "ean", Column.Type.TEXT);
    Column EAN_CUG = new Column(EAN_TABLE, "cug", Column.Type.TEXT);

}
