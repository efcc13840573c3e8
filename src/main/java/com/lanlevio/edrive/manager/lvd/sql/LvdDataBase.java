/*
 * Describes two SQLite tables as Table and Column constants. SQLRequest's Select queries and
 * LvdDaoImpl's cursor index lookups both use them. liste_lvd holds the details of each LVD, keyed
 * by idLVD. lvd_visible_mag relates a shelf id to an idLVD.
 */
package com.lanlevio.edrive.manager.lvd.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public class LvdDataBase {
    public static final Table LVD_LIST_TABLE = new Table("liste_lvd");
    public static final Column LVD_LIST_ID = new Column(LVD_LIST_TABLE, "idLVD", Column.Type.INTEGER, Column.Constraint.PRIMARY_KEY);
    public static final Column LVD_LIST_TYPELVD = new Column(LVD_LIST_TABLE, "typeLVD", Column.Type.INTEGER);
    public static final Column LVD_LIST_LVDPROGRESSIF = new Column(LVD_LIST_TABLE, "LVDprogressif", Column.Type.INTEGER);
    public static final Column LVD_LIST_MESSAGE = new Column(LVD_LIST_TABLE, "message", Column.Type.TEXT);
    public static final Column LVD_LIST_TYPEPROMO = new Column(LVD_LIST_TABLE, "typePromo", Column.Type.INTEGER);
    public static final Column LVD_LIST_DATE_FIN_VALID = new Column(LVD_LIST_TABLE, "date_de_fin_de_validite", Column.Type.TEXT);
    public static final Table LVD_VISIBLE_MAG_TABLE = new Table("lvd_visible_mag");
    /**
     * Declared as the primary key of lvd_visible_mag; getShelveIdLvd reads the idLVD from the
     * first matching row.
     */
    public static final Column LVD_SHELVE_ID = new Column(LVD_VISIBLE_MAG_TABLE, "id_rayon", Column.Type.INTEGER, Column.Constraint.PRIMARY_KEY);
    /**
     * Has the same column name as LVD_LIST_ID but belongs to a different table. Lookups use this
     * Column object, not the name, to tell the two apart.
     */
    public static final Column LVD_ID = new Column(LVD_VISIBLE_MAG_TABLE, "idLVD", Column.Type.INTEGER);
    public static final Column LVD_ORDRE = new Column(LVD_VISIBLE_MAG_TABLE, "ordre", Column.Type.INTEGER);
}
