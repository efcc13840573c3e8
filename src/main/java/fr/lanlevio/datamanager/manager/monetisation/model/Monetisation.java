/*
 * Value object for one banner entry. The five fields set by the constructor come from the parsed
 * reply and have only getters. categorieIdentifier and categorieName start null and can change
 * only through their setters.
 */
package fr.lanlevio.datamanager.manager.monetisation.model;

public class Monetisation {

    /**
     * Matched case-insensitively by MonetisationManagerImpl.hasMonetisation; empty when the reply
     * entry had no "idrayon" key.
     */
    private String idRayon;
    private String imgMobile;
    private String idRedirection;
    private String webviewLink;
    private String nomCampagne;

    private String categorieIdentifier;

    private String categorieName;

    public Monetisation(String idRayon, String imgMobile, String idRedirection, String webviewLink, String nomCampagne) {
        this.idRayon = idRayon;
        this.imgMobile = imgMobile;
        this.idRedirection = idRedirection;
        this.webviewLink = webviewLink;
        this.nomCampagne = nomCampagne;
    }

    public String getCategorieIdentifier() {
        return categorieIdentifier;
    }

    public String getCategorieName() {
        return categorieName;
    }

    public String getIdRayon() {
        return idRayon;
    }

    public String getIdRedirection() {
        return idRedirection;
    }

    public String getImgMobile() {
        return imgMobile;
    }

    public String getNomCampagne() {
        return nomCampagne;
    }

    public String getWebviewLink() {
        return webviewLink;
    }

    public void setCategorieIdentifier(String categorie) {
        this.categorieIdentifier = categorie;
    }

    public void setCategorieName(String name) {
        this.categorieName = name;
    }
}
