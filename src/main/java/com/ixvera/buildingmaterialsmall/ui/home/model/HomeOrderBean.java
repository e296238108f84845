/*
 * Carries one order row parsed by Gson: identifiers, rider and refund state, sender and receiver
 * contact details and locations, and the goods line. All fields are private with getters only, so
 * a row cannot change after parsing. Most values stay strings as the JSON gives them, including
 * coordinates, counts and prices.
 */
package com.ixvera.buildingmaterialsmall.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A row of the order lists. Order rows are keyed by aid; after-sale rows also carry refund_id, and
 * the refund list's rows are keyed by id. Serializable because the route screen receives the list
 * as an extra.
 */
public class HomeOrderBean implements Serializable {

    @SerializedName("aid")
    private String aid;
    @SerializedName("id")
    private String id;
    /**
     * 0 when the order has no refund.
     */
    @SerializedName("refund_id")
    private int refund_id;
    @SerializedName("order_sn")
    private String orderSn;
    /**
     * rider_status: -1 closed, 0 waiting, 1 accepted, 2 delivering, 3 finished.
     */
    @SerializedName("rider_status")
    private String riderStatus;
    @SerializedName("is_after_sales")
    private String isAfterSales;
    /**
     * status: the refund state (-2 cancelled, -1 rejected, 0 pending, 1 agreed, 2 taken back, 3
     * paid); status_title is the server's label for it.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("status_title")
    private String statusTitle;

    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_mobile")
    private String senderMobile;
    @SerializedName("sender_address")
    private String senderAddress;
    /**
     * Coordinates are strings that callers must parse into numbers, and Double.parseDouble throws
     * on an empty or null value.
     */
    @SerializedName("sender_lat")
    private String senderLat;
    @SerializedName("sender_lng")
    private String senderLng;
    @SerializedName("receiver_name")
    private String receiverName;
    @SerializedName("receiver_mobile")
    private String receiverMobile;
    @SerializedName("receiver_address")
    private String receiverAddress;
    /**
     * Uses the same string form as the sender's coordinates.
     */
    @SerializedName("receiver_lat")
    private String receiverLat;
    @SerializedName("receiver_lng")
    private String receiverLng;

    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("sku_name")
    private String skuName;
    /**
     * Count and price are strings as well, so they need parsing before any arithmetic.
     */
    @SerializedName("goods_num")
    private String goodsNum;
    @SerializedName("shop_price")
    private String shopPrice;
    @SerializedName("goods_thumb")
    private String goodsThumb;

    public String getAid() {
        return aid;
    }

    public String getId() {
        return id;
    }

    public int getRefund_id() {
        return refund_id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getRiderStatus() {
        return riderStatus;
    }

    public String getIsAfterSales() {
        return isAfterSales;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderLat() {
        return senderLat;
    }

    public String getSenderLng() {
        return senderLng;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverLat() {
        return receiverLat;
    }

    public String getReceiverLng() {
        return receiverLng;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }
}
