/*
 * Gson maps the rider's order detail: top-level status flags, rider, money and proof pictures,
 * plus a nested OrderInfo for the two parties and a list of GoodsListInfo lines. Every scalar
 * stays a string as sent, including amounts, counts and coordinates, so callers parse them where
 * numbers are needed. A missing key gives null, and the getters return fields unchanged.
 */
package com.ixvera.buildingmaterialsmall.ui.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one order as the rider sees it: the order's addresses under orderinfo, the goods, the
 * rider and the money.
 */
public class OrderDetailBean {

    /**
     * aid is kept as a string, like every other id here.
     */
    @SerializedName("aid")
    private String aid;
    /**
     * rider_status and is_after_sales are codes kept as strings, so compare them with equals, not
     * ==.
     */
    @SerializedName("rider_status")
    private String riderStatus;
    @SerializedName("is_after_sales")
    private String isAfterSales;
    @SerializedName("rider_name")
    private String riderName;
    /**
     * mobile and license_plate_number belong to the rider, not to the sender or receiver in
     * OrderInfo.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("license_plate_number")
    private String licensePlateNumber;
    /**
     * The money fields stay exactly as sent, so any arithmetic on them needs a null check and
     * parsing first.
     */
    @SerializedName("goods_money")
    private String goodsMoney;
    @SerializedName("express_price")
    private String expressPrice;
    @SerializedName("payable_money")
    private String payableMoney;
    /**
     * A list of image URLs once the delivery proof is uploaded; the server may send another value
     * (such as "") before that, so it is left untyped.
     */
    @SerializedName("finish_image_url")
    private Object finishImageUrl;
    @SerializedName("orderinfo")
    private OrderInfo orderinfo;
    /**
     * goods_list is null when absent, not an empty list.
     */
    @SerializedName("goods_list")
    private List<GoodsListInfo> goodsList;

    public String getAid() {
        return aid;
    }

    public String getRiderStatus() {
        return riderStatus;
    }

    public String getIsAfterSales() {
        return isAfterSales;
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

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getPayableMoney() {
        return payableMoney;
    }

    /**
     * With an Object field, Gson yields a List for a JSON array and a String for a JSON string, so
     * check the type before reading URLs from it.
     */
    public Object getFinishImageUrl() {
        return finishImageUrl;
    }

    /**
     * Null when the response lacks orderinfo.
     */
    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    public List<GoodsListInfo> getGoodsList() {
        return goodsList;
    }

    /**
     * Sender and receiver of the order. lat/lng are the receiver's position; the distances are
     * from the rider's position sent with the request.
     */
    public static class OrderInfo {
        @SerializedName("sender_name")
        private String senderName;
        @SerializedName("sender_mobile")
        private String senderMobile;
        @SerializedName("sender_address")
        private String senderAddress;
        /**
         * The sender's coordinates use sender_lat and sender_lng, while the receiver's use bare
         * lat and lng. Mixing them up swaps the two ends of the trip.
         */
        @SerializedName("sender_lat")
        private String senderLat;
        @SerializedName("sender_lng")
        private String senderLng;
        /**
         * The distances arrive as strings and are not computed here.
         */
        @SerializedName("sender_distances")
        private String senderDistances;
        @SerializedName("receiver_name")
        private String receiverName;
        @SerializedName("receiver_mobile")
        private String receiverMobile;
        @SerializedName("receiver_address")
        private String receiverAddress;
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        @SerializedName("address_distances")
        private String addressDistances;
        @SerializedName("remark")
        private String remark;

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

        public String getSenderDistances() {
            return senderDistances;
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

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getAddressDistances() {
            return addressDistances;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One goods line: name, thumbnail, SKU label, quantity and shop price, all as strings.
     */
    public static class GoodsListInfo {
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_thumb")
        private String goodsThumb;
        @SerializedName("sku_name")
        private String skuName;
        /**
         * num is the quantity as a string, so both num and shop_price need parsing before they can
         * be multiplied.
         */
        @SerializedName("num")
        private String num;
        @SerializedName("shop_price")
        private String shopPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsThumb() {
            return goodsThumb;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getNum() {
            return num;
        }

        public String getShopPrice() {
            return shopPrice;
        }
    }
}
