/*
 * Holds one open bar entry as thirteen string properties, each with a plain getter and setter and
 * no validation, conversion or defaults. Every field starts as null, and a getter returns whatever
 * its setter last stored, so the caller that fills the object decides which entries are set. No
 * numeric or colour parsing happens here.
 */
package com.lanlevio.edrive.manager.openbar;

public class OpenBar {
    private String category_id;
    private String frequency;
    private String type_redirect;
    private String cug;
    private String url;
    private String picto;
    private String bgImg;
    private String bgColor;
    private String textColor;
    /**
     * Title and Description are reached only through getTitle/setTitle and
     * getDescription/setDescription. Their setters assign them without this. because the
     * lower-case parameter names do not shadow the capitalised fields.
     */
    private String Title;
    private String Description;
    private String id;
    private String target;

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImg() {
        return bgImg;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCug() {
        return cug;
    }

    public String getDescription() {
        return Description;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getId() {
        return id;
    }

    public String getPicto() {
        return picto;
    }

    public String getTarget() {
        return target;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return Title;
    }

    public String getType_redirect() {
        return type_redirect;
    }

    public String getUrl() {
        return url;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCug(String cug) {
        this.cug = cug;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicto(String picto) {
        this.picto = picto;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType_redirect(String type_redirect) {
        this.type_redirect = type_redirect;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
