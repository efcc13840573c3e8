/*
 * Holds one store's identity, status, location, address, contact details, weekday and Sunday
 * hours, and a map of extra per-configuration fields. It is Parcelable: writeToParcel and the
 * Parcel constructor move every field in the same fixed order, and CREATOR rebuilds instances from
 * a Parcel. Equality and hashing depend on the identifier alone. The raw migration number is
 * turned into a StoreMigrationState only when it is read.
 */
package com.lanlevio.edrive.manager.store;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Store implements Parcelable {

    /**
     * These are the two status values that isOpen accepts. Any other status, such as 0 or 1,
     * counts as closed.
     */
    public static final int OPEN_WITHOUT_NEW = 2;
    public static final int OPEN_WITH_NEW = 3;

    private String identifier;
    private String name;
    private int status;
    private Location location;
    private String streetAndNumber;
    private String departement;
    private String zipCode;
    private String city;
    private String tel;
    private String opening;
    private String closing;
    private String mail;
    private String director;
    private String contactMail;
    private String openingSunday;
    private String closingSunday;
    /**
     * Starts empty, so putFieldSpecific works on a store built with the no-arg constructor. The
     * Parcel constructor replaces it with whatever map it reads back.
     */
    private HashMap<String, Object> fieldsSpecific = new HashMap<>();
    private int order;
    private int migrationState;

    public Store() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, starting with order and
     * ending with migrationState. If the two orders drift apart, later values get read into the
     * wrong fields.
     */
    protected Store(Parcel in) {
        order = in.readInt();
        identifier = in.readString();
        name = in.readString();
        status = in.readInt();
        location = in.readParcelable(Location.class.getClassLoader());
        streetAndNumber = in.readString();
        zipCode = in.readString();
        city = in.readString();
        departement = in.readString();
        tel = in.readString();
        opening = in.readString();
        closing = in.readString();
        mail = in.readString();
        director = in.readString();
        contactMail = in.readString();
        openingSunday = in.readString();
        closingSunday = in.readString();

        //noinspection unchecked
        this.fieldsSpecific = (HashMap<String, Object>) in.readSerializable();
        migrationState = in.readInt();

    }

    /**
     * Lets the Android Parcel framework rebuild Store objects and arrays, which it does through
     * the protected constructor.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };

    /**
     * Two stores are equal when their identifiers are equal, or when both identifiers are null.
     * Name, status and every other field are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof Store) {
            String otherIdentifier = ((Store) o).identifier;
            if (otherIdentifier == null ? this.identifier == null : otherIdentifier.equals(this.identifier))
                equals = true;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Uses the same identifier that equals compares, so equal stores share a hash. A null
        // identifier hashes to 0.
        return identifier != null ? identifier.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the Parcel constructor. A field added in one
        // place must be added at the same position in the other.
        dest.writeInt(this.order);
        dest.writeString(this.identifier);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        // Location is written as a nested Parcelable with no flags. It is read back with
        // Location's class loader.
        dest.writeParcelable(this.location, 0);
        dest.writeString(this.streetAndNumber);
        dest.writeString(this.zipCode);
        dest.writeString(this.city);
        dest.writeString(this.departement);
        dest.writeString(this.tel);
        dest.writeString(this.opening);
        dest.writeString(this.closing);
        dest.writeString(this.mail);
        dest.writeString(this.director);
        dest.writeString(this.contactMail);
        dest.writeString(this.openingSunday);
        dest.writeString(this.closingSunday);
        // The whole map is Java-serialized. Putting a value that is not Serializable into
        // fieldsSpecific makes this write fail at runtime.
        dest.writeSerializable(this.fieldsSpecific);
        dest.writeInt(this.migrationState);
    }

    /* GETTERS & SETTERS */

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status 3 (OPEN_WITH_NEW) and status 2 (OPEN_WITHOUT_NEW) both give true. Status 1 gives
     * false.
     */
    public boolean isOpen() {

        int this_status = this.status;

        return this_status == OPEN_WITH_NEW || this_status == OPEN_WITHOUT_NEW;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getStreetAndNumber() {
        return streetAndNumber;
    }

    public void setStreetAndNumber(String streetAndNumber) {
        this.streetAndNumber = streetAndNumber;
    }

    public String getDepartement() {
        return departement;
    }

    public void setDepartement(String departement) {
        this.departement = departement;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getClosing() {
        return closing;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getOpeningSunday() {
        return openingSunday;
    }

    public void setOpeningSunday(String openingSunday) {
        this.openingSunday = openingSunday;
    }

    public String getClosingSunday() {
        return closingSunday;
    }

    public void setClosingSunday(String closingSunday) {
        this.closingSunday = closingSunday;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Put a specific field in this store object for a particular shop configuration.
     *
     * @param key   the field's name
     * @param value the field's value
     */
    public void putFieldSpecific(String key, Object value) {
        // Calling this again with the same key replaces the earlier value. Because the map is a
        // HashMap, null keys and null values are accepted.
        this.fieldsSpecific.put(key, value);
    }

    /**
     * Get the value of a specific field for a particular shop configuration.
     *
     * @param key the field's name
     * @return the value of the field
     */
    public Object getFieldSpecific(String key) {
        // Returns null both when the key was never put and when it was stored with a null value.
        return this.fieldsSpecific.get(key);
    }

    /**
     * Any int is accepted and stored here. It is only checked when getMigrationState converts it.
     */
    public void setMigrationState(int migrationState) {
        this.migrationState = migrationState;
    }

    /**
     * A store never given a migration state keeps 0, which maps to CHRONODRIVE. An unknown value
     * such as 7 throws IllegalStateException from getFromValue.
     */
    public StoreMigrationState getMigrationState() {
        return StoreMigrationState.getFromValue(migrationState);
    }
}
