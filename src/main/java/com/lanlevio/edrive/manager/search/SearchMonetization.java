/*
 * Parcelable holder for a search promotion. It carries an operation name, images, comma-separated
 * segment and store id lists, a redirect type with app and web targets, and a search key.
 * writeToParcel and the Parcel constructor must use the same field order for CREATOR to rebuild an
 * instance. Two checks decide whether a user qualifies: userMagInMonetization parses the store
 * list into integers, and userSegmentsInMonetization compares segment strings exactly.
 */
package com.lanlevio.edrive.manager.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchMonetization implements Parcelable {

    private String operationName;
    private String images;
    private String idSegment;
    private String idMagasin;
    private int typeRedirect;
    private String appRedirect;
    private String webRedirect;
    private String searchKey;

    /**
     * Android looks up this public static field named CREATOR to unparcel the class and to build
     * typed arrays.
     */
    public static final Creator<SearchMonetization> CREATOR = new Creator<SearchMonetization>() {
        @Override
        public SearchMonetization createFromParcel(Parcel in) {
            return new SearchMonetization(in);
        }

        @Override
        public SearchMonetization[] newArray(int size) {
            return new SearchMonetization[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    protected SearchMonetization(Parcel in) {
        operationName = in.readString();
        images = in.readString();
        idSegment = in.readString();
        idMagasin = in.readString();
        typeRedirect = in.readInt();
        appRedirect = in.readString();
        webRedirect = in.readString();
        searchKey = in.readString();
    }

    /**
     * searchKey is not set here and stays null until setSearchKey is called.
     */
    public SearchMonetization(String operationName, String images, String idSegment, String idMagasin, int typeRedirect, String appRedirect, String webRedirect) {
        this.operationName = operationName;
        this.images = images;
        this.idSegment = idSegment;
        this.idMagasin = idMagasin;
        this.typeRedirect = typeRedirect;
        this.appRedirect = appRedirect;
        this.webRedirect = webRedirect;
    }

    /**
     * Récupère la liste des magasins utilisés dans la requête.
     * @return liste des magasins utilisés dans la requête, liste vide si aucun magasin
     */
    private List<Integer> getMagasins() {
        // Example: "12, 7 ,x" gives "12", "7" and "x"; 12 and 7 are added, while "x" throws
        // NumberFormatException, prints its stack trace and is skipped. A null idMagasin gives an
        // empty list.
        List<Integer> magasins = new ArrayList<>();

        if (idMagasin != null) {
            // The pattern drops spaces around commas only, so a leading space before the first id,
            // as in " 12", stays attached and that id fails to parse.
            String[] strings = idMagasin.split("\\s*,\\s*");
            for (String s : strings) {
                if (s != null) {
                    try {
                        int i = Integer.parseInt(s);
                        magasins.add(i);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return magasins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppRedirect() {
        return appRedirect;
    }

    public String getIdMagasin() {
        return idMagasin;
    }

    public String getIdSegment() {
        return idSegment;
    }

    public String getImages() {
        return images;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getTypeRedirect() {
        return typeRedirect;
    }

    public String getWebRedirect() {
        return webRedirect;
    }

    public void setAppRedirect(String appRedirect) {
        this.appRedirect = appRedirect;
    }

    public void setIdMagasin(String idMagasin) {
        this.idMagasin = idMagasin;
    }

    public void setIdSegment(String idSegment) {
        this.idSegment = idSegment;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setTypeRedirect(int typeRedirect) {
        this.typeRedirect = typeRedirect;
    }

    public void setWebRedirect(String webRedirect) {
        this.webRedirect = webRedirect;
    }

    @Override
    public String toString() {
        return "SearchMonetization{" +
                "operationName='" + operationName + '\'' +
                ", images='" + images + '\'' +
                ", idSegment='" + idSegment + '\'' +
                ", idMagasin='" + idMagasin + '\'' +
                ", typeRedirect=" + typeRedirect +
                ", appRedirect='" + appRedirect + '\'' +
                ", webRedirect='" + webRedirect + '\'' +
                ", searchKey='" + searchKey + '\'' +
                '}';
    }

    /**
     * Savoir si le magasin de l'utilisateur fait parti des magasin utilises dans la monetisation.
     * @param magasinID magasin de l'utilisateur
     * @return {@code true} si le magasin fait parti de la monetisation, {@code false} sinon
     */
    public boolean userMagInMonetization(int magasinID) {

        List<Integer> magasins = getMagasins();

        for (Integer i : magasins) {
            // i is unboxed here, so the comparison is numeric rather than by reference.
            if (i == magasinID) {
                return true;
            }
        }

        // Also reached when idMagasin is null or contains no parsable id.
        return false;
    }

    /**
     * Sait si ont retrouve des idSegments de la monetisation dans les idSegments de l'utilisateur.
     * @param idSegments idSegements de l'utilisateur
     * @return {@code true} si des idSegements utilisés par l'utilisateur font parti de la requete, {@code false} sinon
     */
    public boolean userSegmentsInMonetization(List<String> idSegments) {

        // A null idSegment or a null user list returns false. Matching uses List.contains, which
        // relies on equals and is therefore exact and case-sensitive; for example "A, B" against
        // ["B"] returns true.
        if (idSegment != null) {

            String[] strings = idSegment.split("\\s*,\\s*");
            if (idSegments != null) {
                for (String s : strings) {
                    if (idSegments.contains(s)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, including searchKey last.
        dest.writeString(operationName);
        dest.writeString(images);
        dest.writeString(idSegment);
        dest.writeString(idMagasin);
        dest.writeInt(typeRedirect);
        dest.writeString(appRedirect);
        dest.writeString(webRedirect);
        dest.writeString(searchKey);
    }
}
