/*
 * Models one order as a Parcelable so it can pass between Android components. Its status is kept
 * as an OrderStatus enum but exchanged as an int ordinal. The int constructor, the Parcel
 * constructor and setStatus(int) all map that int through setStatus, which turns any out-of-range
 * code into annulee. getStatus turns the enum back into the ordinal for writeToParcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and equality and
 * hashing rest only on the identifier and the update date.
 */
package com.lanlevio.edrive.manager.orders;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Order implements Parcelable {

    public Order() {
    }

    /**
     * Takes the status as an enum and stores it as given, without the range mapping that the int
     * constructor applies.
     */
    public Order(String identifier,
                 Date date,
                 float price,
                 String shopId,
                 OrderStatus orderStatus,
                 boolean isEditable,
                 String payingMode,
                 Date paidFor,
                 int nbProducts,
                 int order,
                 String updateDate) {
        this.identifier = identifier;
        this.date = date;
        this.price = price;
        this.shopID = shopId;
        this.status = orderStatus;
        this.isEditable = isEditable;
        this.payingMode = payingMode;
        this.date2 = paidFor;
        this.nbProducts = nbProducts;
        this.order = order;
        this.updateDate = updateDate;
    }

    /**
     * Same as the enum constructor except that the status code goes through setStatus, so for
     * example 2 becomes commande_prete, and 7 or -1 becomes annulee.
     */
    public Order(String identifier,
                 Date date,
                 float price,
                 String shopId,
                 int orderStatus,
                 boolean isEditable,
                 String payingMode,
                 Date paidFor,
                 int nbProducts,
                 int order,
                 String updateDate) {
        this.identifier = identifier;
        this.date = date;
        this.price = price;
        this.shopID = shopId;
        this.setStatus(orderStatus);
        this.isEditable = isEditable;
        this.payingMode = payingMode;
        this.date2 = paidFor;
        this.nbProducts = nbProducts;
        this.order = order;
        this.updateDate = updateDate;
    }

    /**
     * Rebuilds an Order through the Parcel constructor; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Reads the nineteen values in the exact order writeToParcel writes them. Adding, removing or
     * moving a field on one side without the other shifts every following read onto the wrong
     * value.
     */
    public Order(Parcel parcel) {
        identifier = parcel.readString();
        date = (Date) parcel.readSerializable();
        price = parcel.readFloat();
        shopID = parcel.readString();
        setStatus(parcel.readInt());
        // The boolean travels as an int: 1 means true, and any other value is read back as false.
        isEditable = parcel.readInt() == 1;
        payingMode = parcel.readString();
        date2 = (Date) parcel.readSerializable();
        nbProducts = parcel.readInt();
        order = parcel.readInt();
        updateDate = parcel.readString();
        amountBR = parcel.readDouble();
        amountCA = parcel.readDouble();
        jackpot = parcel.readDouble();
        amountDues = parcel.readDouble();
        cardAmount = parcel.readDouble();
        cardType = parcel.readString();
        totalPrice = parcel.readDouble();
        statusLabel = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeSerializable(date);
        dest.writeFloat(price);
        dest.writeString(shopID);
        // Writes the status ordinal, so the enum's declaration order defines this part of the
        // parcel format.
        dest.writeInt(getStatus());
        dest.writeInt(isEditable ? 1 : 0);
        dest.writeString(payingMode);
        dest.writeSerializable(date2);
        dest.writeInt(nbProducts);
        dest.writeInt(order);
        dest.writeString(updateDate);
        dest.writeDouble(amountBR);
        dest.writeDouble(amountCA);
        dest.writeDouble(jackpot);
        dest.writeDouble(amountDues);
        dest.writeDouble(cardAmount);
        dest.writeString(cardType);
        dest.writeDouble(totalPrice);
        dest.writeString(statusLabel);
    }

    private String identifier;
    private String shopID;
    private Date date;
    /**
     * Filled from the paidFor argument of both value constructors.
     */
    private Date date2;
    private int order;
    private String updateDate;
    private float price;
    private int nbProducts;
    private String payingMode;
    private boolean isEditable;
    private OrderStatus status;

    /**
     * These eight fields are set by no constructor except the Parcel one, so they stay 0.0 or null
     * until assigned directly or through their setters.
     */
    public double amountBR;
    public double amountCA;
    public double jackpot;
    public double amountDues;
    public double cardAmount;
    public String cardType;
    public double totalPrice;
    private String statusLabel;

    public String getIdentifier() {
        return identifier;
    }

    public String getShopID() {
        return shopID;
    }

    public Date getDate() {
        return date;
    }

    public int getOrder() {
        return order;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returns the ordinal, for example 1 for en_cours; this is the same int that setStatus accepts
     * back.
     */
    public int getStatus() {
        return status.ordinal();
    }

    public OrderStatus getStatusStr() {
        return status;
    }

    public int getNbProducts() {
        return nbProducts;
    }

    public String getPayingMode() {
        return payingMode;
    }

    public Date getDate2() {
        return date2;
    }

    /**
     * Only an order in en_cours counts as cancelable.
     */
    public boolean isCancelable() {
        return getStatusStr().equals(OrderStatus.en_cours);
    }

    public void setNbProducts(int nbProducts) {
        this.nbProducts = nbProducts;
    }

    public void setPayingMode(String payingMode) {
        this.payingMode = payingMode;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Indexes OrderStatus.values() by the code when it lies in 0..6 and falls back to annulee
     * otherwise, so 4 and 42 both give annulee.
     */
    public void setStatus(int status) {
        this.status = status >= 0 && status < OrderStatus.values().length ? OrderStatus.values()[status] :
                OrderStatus.annulee;
    }

    public void setStatusStr(OrderStatus status) {
        this.status = status;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDate2(Date date2) {
        this.date2 = date2;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public double getAmountBR() {
        return amountBR;
    }

    public void setAmountBR(double amountBR) {
        this.amountBR = amountBR;
    }

    public double getAmountCA() {
        return amountCA;
    }

    public void setAmountCA(double amountCA) {
        this.amountCA = amountCA;
    }

    public double getJackpot() {
        return jackpot;
    }

    public void setJackpot(double jackpot) {
        this.jackpot = jackpot;
    }

    public double getAmountDues() {
        return amountDues;
    }

    public void setAmountDues(double amountDues) {
        this.amountDues = amountDues;
    }

    public double getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(double cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    /**
     * Two orders are equal when both identifier and update date match, so the same order with a
     * newer update date counts as a different one.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Order)) {
            return false;
        }
        Order order = (Order) o;
        return order.getIdentifier().equals(getIdentifier()) && order.getUpdateDate().equals(getUpdateDate());
    }

    /**
     * Combines the same two fields as equals, with null counted as 0: result = 31 *
     * hash(identifier) + hash(updateDate).
     */
    @Override
    public int hashCode() {
        int result = identifier != null ? identifier.hashCode() : 0;
        return 31 * result + (updateDate != null ? updateDate.hashCode() : 0);
    }

    /**
     * Declaration order matters: positions 0 to 6 are the int codes used by setStatus, getStatus
     * and the parcel. Inserting or reordering constants changes what stored codes mean.
     */
    public enum OrderStatus {
        initialisee,
        en_cours,
        commande_prete,
        retiree,
        annulee,
        refusee,
        abandonee
    }

}
