/*
 * Extends a catalogue Product with the data of one order line: the values carried by
 * OrderProductInfo plus an in-store availability flag. It can be built from a Product and an
 * OrderProductInfo or from a Parcel. A zero price forces the availability flag to false.
 */
package com.lanlevio.edrive.manager.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Product;

public class OrderProduct extends Product {

    public static final Parcelable.Creator<OrderProduct> CREATOR = new Parcelable.Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

    private int mQuantity;
    private float mOrderPrice;
    private int mOrderId;
    private boolean mAvailableInStore = true;

    public OrderProduct() {
    }

    /**
     * Reads the Product part first, then the order fields in the same order writeToParcel writes
     * them after super.writeToParcel.
     */
    protected OrderProduct(Parcel in) {
        super(in);
        order = in.readInt();
        mOrderId = in.readInt();
        mOrderPrice = in.readFloat();
        mQuantity = in.readInt();
        // Availability travels as the string "true" or "false"; Boolean.parseBoolean reads
        // anything else, including null, as false.
        mAvailableInStore = Boolean.parseBoolean(in.readString());
    }

    /**
     * Availability keeps its default of true here. It only becomes false through a zero-price
     * check or setAvailableInStore.
     */
    public OrderProduct(Product product, OrderProductInfo productInfo) {
        super(product);

        order = productInfo.getOrder();
        mOrderId = productInfo.getOrderId();
        mOrderPrice = productInfo.getOrderPrice();
        mQuantity = productInfo.getQuantity();
    }

    public int getOrderId() {
        return mOrderId;
    }

    public float getOrderPrice() {
        return mOrderPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setAvailableInStore(boolean availableInStore) {
        mAvailableInStore = availableInStore;
    }

    /**
     * Re-checks the inherited price on every call and clears the flag when the price is 0. The
     * clearing sticks, so a later non-zero price leaves the product unavailable until
     * setAvailableInStore(true) is called.
     */
    @Override
    public boolean isAvailableInStore() {
        if (price == 0) {
            setAvailableInStore(false);
        }
        return mAvailableInStore;
    }

    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    public void setOrderPrice(float orderPrice) {
        mOrderPrice = orderPrice;
    }

    @Override
    public void setPrice(float price) {
        super.setPrice(price);

        if (price == 0) {
            setAvailableInStore(false);
        }
    }

    public void setQuantity(int quantity) {
        mQuantity = quantity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(order);
        dest.writeInt(mOrderId);
        dest.writeFloat(mOrderPrice);
        dest.writeInt(mQuantity);
        dest.writeString(String.valueOf(mAvailableInStore));
    }

    /**
     * Carries the four order-line values into the Product-based constructor; its constructor takes
     * them in the order orderId, order, quantity, orderPrice.
     */
    public static class OrderProductInfo {

        private int mOrderId;
        private int mOrder;
        private int mQuantity;
        private float mOrderPrice;

        private OrderProductInfo() {
        }

        public OrderProductInfo(int orderId, int order, int quantity, float orderPrice) {
            mOrderId = orderId;
            mOrder = order;
            mOrderPrice = orderPrice;
            mQuantity = quantity;
        }

        public int getOrder() {
            return mOrder;
        }

        public int getOrderId() {
            return mOrderId;
        }

        public float getOrderPrice() {
            return mOrderPrice;
        }

        public int getQuantity() {
            return mQuantity;
        }
    }
}
