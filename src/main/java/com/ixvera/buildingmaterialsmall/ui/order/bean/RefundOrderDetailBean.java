/*
 * Gson model of one refund request's detail reply: Gson fills the private fields by reflection
 * through the @SerializedName keys, and screens read them only through the getters, since there
 * are no setters. Money, time, count and status all arrive as strings, so callers parse them
 * before any arithmetic or comparison. A key missing from the reply leaves its field null. The
 * nested RiderInfo and OrderGoods types, plus the reused OrderDetailBean.OrderInfo, map the
 * reply's sub-objects.
 */
package com.ixvera.buildingmaterialsmall.ui.order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of one refund (after-sale) request, with its order's addresses, rider and goods.
 */
public class RefundOrderDetailBean {

    @SerializedName("id")
    private String id;
    /**
     * status: -2 cancelled by the user, -1 rejected, 0 pending, 1 agreed, 2 taken back, 3 paid.
     */
    @SerializedName("status")
    private String status;
    /**
     * Server-supplied label that goes with status; compare against the numeric status codes, not
     * this text.
     */
    @SerializedName("status_title")
    private String statusTitle;
    /**
     * Rejection reason text, which goes with status -1.
     */
    @SerializedName("refund_reject")
    private String refundReject;
    @SerializedName("refund_money")
    private String refundMoney;
    @SerializedName("refund_pay_type_title")
    private String refundPayTypeTitle;
    @SerializedName("refund_time")
    private String refundTime;
    @SerializedName("refund_reason")
    private String refundReason;
    @SerializedName("refund_type_title")
    private String refundTypeTitle;
    @SerializedName("refund_content")
    private String refundContent;
    @SerializedName("goods_thumb")
    private String goodsThumb;
    @SerializedName("goods_money")
    private String goodsMoney;
    /**
     * Image URL lists from the user and from the rider; untyped like OrderDetailBean's finish
     * images, since an empty value may not come as a list.
     */
    @SerializedName("refund_picture")
    private Object refundPicture;
    @SerializedName("rider_refund_picture")
    private Object riderRefundPicture;
    /**
     * Reuses the order section type of OrderDetailBean, so any change to that type also changes
     * how this reply is read.
     */
    @SerializedName("orderinfo")
    private OrderDetailBean.OrderInfo orderinfo;
    @SerializedName("rider_info")
    private RiderInfo riderInfo;
    /**
     * Bound to a single JSON object; if a JSON array comes under this key, Gson throws while
     * parsing the whole reply.
     */
    @SerializedName("order_goods_list")
    private OrderGoods orderGoodsList;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getRefundReject() {
        return refundReject;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundPayTypeTitle() {
        return refundPayTypeTitle;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundTypeTitle() {
        return refundTypeTitle;
    }

    public String getRefundContent() {
        return refundContent;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    /**
     * Gson turns a JSON array into an ArrayList (string items stay String), a JSON string into a
     * String and null into null, so check instanceof List before casting.
     */
    public Object getRefundPicture() {
        return refundPicture;
    }

    public Object getRiderRefundPicture() {
        return riderRefundPicture;
    }

    public OrderDetailBean.OrderInfo getOrderinfo() {
        return orderinfo;
    }

    public RiderInfo getRiderInfo() {
        return riderInfo;
    }

    /**
     * Null when the reply has no order_goods_list; check it before reading the goods fields.
     */
    public OrderGoods getOrderGoodsList() {
        return orderGoodsList;
    }

    /**
     * The rider's record for this order; aid is the order id used to take the after-sale job.
     */
    public static class RiderInfo {
        @SerializedName("aid")
        private String aid;
        @SerializedName("rider_name")
        private String riderName;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("license_plate_number")
        private String licensePlateNumber;

        public String getAid() {
            return aid;
        }

        public String getRiderName() {
            return riderName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLicensePlateNumber() {
            return licensePlateNumber;
        }
    }

    /**
     * The refunded goods line (one object, despite the name).
     */
    public static class OrderGoods {
        /**
         * Fields of the one refunded goods line; price and count stay strings as sent.
         */
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("sku_name")
        private String skuName;
        @SerializedName("shop_price")
        private String shopPrice;
        @SerializedName("goods_num")
        private String goodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getShopPrice() {
            return shopPrice;
        }

        public String getGoodsNum() {
            return goodsNum;
        }
    }
}
