/*
 * A serializable holder for one row of the liste_lvd table. LvdDaoImpl.getLVDList fills it column
 * by column through the setters. The getters then hand the values to callers unchanged.
 */
package com.lanlevio.edrive.manager.lvd;

import java.io.Serializable;

public class LVDList implements Serializable
{
    private int idLVD;
    private int typeLVD;
    private int LVDProgressif;
    private String message;
    private int typePromo;
    /**
     * This stays the raw TEXT value read from date_de_fin_de_validite and is not parsed, so its
     * format is whatever the database stores.
     */
    private String dateFinValidite;

    public String getDateFinValidite() {
        return dateFinValidite;
    }

    public int getIdLVD() {
        return idLVD;
    }

    public int getLVDProgressif() {
        return LVDProgressif;
    }

    public String getMessage() {
        return message;
    }

    public int getTypeLVD() {
        return typeLVD;
    }

    public int getTypePromo() {
        return typePromo;
    }

    public void setDateFinValidite(String dateFinValidite) {
        this.dateFinValidite = dateFinValidite;
    }

    public void setIdLVD(int idLVD) {
        this.idLVD = idLVD;
    }

    public void setLVDProgressif(int LVDProgressif) {
        this.LVDProgressif = LVDProgressif;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTypeLVD(int typeLVD) {
        this.typeLVD = typeLVD;
    }

    public void setTypePromo(int typePromo) {
        this.typePromo = typePromo;
    }
}
