/*
 * Describes the ListeMag table as Column constants, each with its SQL name and type, which
 * StoreDaoImpl.readStore passes to Select.indexOf to find values in a cursor row.
 */
package com.lanlevio.edrive.manager.store.sql;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.Table;

public interface StoreDataBase {

    Table STORE_TABLE = new Table("ListeMag");

    /**
     * ordre is the primary key that StoreDao.get looks up by.
     */
    Column STORE_ORDRE = new Column(STORE_TABLE, "ordre", Column.Type.INTEGER, Column.Constraint.PRIMARY_KEY);
    Column STORE_ID = new Column(STORE_TABLE, "id", Column.Type.TEXT);
    Column STORE_NOM = new Column(STORE_TABLE, "nommag", Column.Type.TEXT);
    Column STORE_STATUT = new Column(STORE_TABLE, "statut", Column.Type.INTEGER);
    /**
     * Holds a "latitude,longitude" text pair that readStore splits on the comma.
     */
    Column STORE_AVAD = new Column(STORE_TABLE, "avad", Column.Type.TEXT);
    Column STORE_NUM = new Column(STORE_TABLE, "num_et_rue", Column.Type.TEXT);
    /**
     * Declared INTEGER, so leading zeros are not kept; readStore pads the value back to five
     * digits.
     */
    Column STORE_CODE_POSTAL = new Column(STORE_TABLE, "code_postal", Column.Type.INTEGER);
    Column STORE_VILLE = new Column(STORE_TABLE, "ville", Column.Type.TEXT);
    Column STORE_DEPARTEMENT = new Column(STORE_TABLE, "departement", Column.Type.TEXT);
    Column STORE_TELEPHONE = new Column(STORE_TABLE, "telephone", Column.Type.TEXT);
    Column STORE_FAX = new Column(STORE_TABLE, "fax", Column.Type.TEXT);
    Column STORE_OUVERTURE = new Column(STORE_TABLE, "ouverture", Column.Type.TEXT);
    Column STORE_FERMETURE = new Column(STORE_TABLE, "fermeture", Column.Type.TEXT);
    Column STORE_NOM_DIRECTEUR = new Column(STORE_TABLE, "nom_directeur", Column.Type.TEXT);
    Column STORE_MAIL = new Column(STORE_TABLE, "mail", Column.Type.TEXT);
    /**
     * Maps to column nom_img_directeur, and readStore stores its value with setContactMail.
     */
    Column STORE_CONTACT_MAIL = new Column(STORE_TABLE, "nom_img_directeur", Column.Type.TEXT);
    Column STORE_OUVERTURE_DIMANCHE = new Column(STORE_TABLE, "heure_ouverture_dimanche", Column.Type.TEXT);
    Column STORE_FERMETURE_DIMANCHE = new Column(STORE_TABLE, "heure_fermeture_dimanche", Column.Type.TEXT);
}
