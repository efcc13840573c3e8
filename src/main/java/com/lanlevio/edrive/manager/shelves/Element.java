/*
 * Base of categories and products, holding their identifier, name, image and display order. It
 * offers a copy constructor, plus a parcel constructor and writeToParcel that subclasses read and
 * write through.
 */
package com.lanlevio.edrive.manager.shelves;

import android.os.Parcel;

/**
 * What categories and products share: identifier, name, image and display order.
 */
public abstract class Element {

    protected String identifier;
    protected String name;
    protected String image;
    protected int order;

    public Element() {
    }

    /**
     * Copies all four fields. The two elements then share the same String objects, which cannot
     * change.
     */
    public Element(Element element) {
        this.identifier = element.identifier;
        this.name = element.name;
        this.image = element.image;
        this.order = element.order;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Element(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        image = in.readString();
        order = in.readInt();
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * A subclass that adds fields must write them after these four, and read them back in the same
     * order after calling Element(Parcel).
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(identifier);
        out.writeString(name);
        out.writeString(image);
        out.writeInt(order);
    }

    @Override
    public String toString() {
        // Shows only the identifier; name, image and order are left out.
        return "Element{identifier='" + identifier + "'}";
    }
}
