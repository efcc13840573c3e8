/*
 * Holds one memo: a name, an EAN, up to three product CUGs, a server object id and a temporary
 * flag. Equality and hashing both go by the name alone and ignore case. Lists and sets therefore
 * treat "Milk" and "MILK" as the same memo. The Parcelable methods write and read the six string
 * fields in one fixed order.
 */
package fr.lanlevio.datamanager.manager.memo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Représente un mémo dans l'application
 */
public class Memo implements Parcelable{

    /**
     * Not written to the parcel, so a memo restored from a Parcel always reads false here.
     */
    private boolean isTemporary = false;

    private String name;
    private String ean;
    private String cug1;
    private String cug2;
    private String cug3;

    private String objectId;

    public String getName() {
        return name;
    }

    public String getEan() {
        return ean;
    }

    public String getCug1() {
        return cug1;
    }

    public String getCug2() {
        return cug2;
    }

    public String getCug3() {
        return cug3;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setCug1(String cug1) {
        this.cug1 = cug1;
    }

    public void setCug2(String cug2) {
        this.cug2 = cug2;
    }

    public void setCug3(String cug3) {
        this.cug3 = cug3;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public void setTemporary(boolean isTemporary) {
        this.isTemporary = isTemporary;
    }

    /**
     * Casts without a type check, so the argument must be a Memo, and this memo's name must be
     * non-null.
     */
    public boolean equals(Object obj) {
        return this.getName().equalsIgnoreCase(((Memo) obj).getName());
    }

    public int hashCode() {
        String memoName = this.getName();
        int h = 0;
        for (int i = 0; i < memoName.length(); i++) {
            // Folds each char through upper then lower case, so names equal under equalsIgnoreCase
            // hash alike. For example, "Ab" and "aB" both give 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(memoName.charAt(i)));
        }
        return h;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }


    // +--------------------------------------------------------------------+
    // |                       Implémentation de Parcelable                 |
    // +--------------------------------------------------------------------+


    public Memo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor's reads; swapping two lines would load
        // values into the wrong fields.
        out.writeString(objectId);
        out.writeString(name);
        out.writeString(ean);
        out.writeString(cug1);
        out.writeString(cug2);
        out.writeString(cug3);
    }

    public static final Creator<Memo> CREATOR
            = new Creator<Memo>() {
        public Memo createFromParcel(Parcel in) {
            return new Memo(in);
        }

        public Memo[] newArray(int size) {
            return new Memo[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote: object id, name, EAN, then the three CUGs.
     */
    public Memo(Parcel in) {
        objectId = in.readString();
        name = in.readString();
        ean = in.readString();
        cug1 = in.readString();
        cug2 = in.readString();
        cug3 = in.readString();
    }
}
