/*
 * Renders each refund order as one item_refund_order_list row with its order number, goods, SKU,
 * quantity, price, cover and a status label. The label starts as the server's status title, and a
 * fixed label replaces it for each status code the adapter knows.
 */
package com.ixvera.buildingmaterialsmall.ui.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.ArithUtils;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 退款订单列表适配器
 */
public class RefundOrderListAdapter extends CommonQuickAdapter<HomeOrderBean> {


    public RefundOrderListAdapter(){
        super(R.layout.item_refund_order_list);
        // Registers the row container and the detail button as child-click targets, so taps on
        // them reach the item-child click listener that the owning screen sets.
        addChildClickViewIds(R.id.ll_item, R.id.tv_query_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrderBean item) {
        helper.setText(R.id.tv_order_no, "订单编号:" + item.getOrderSn())
                .setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_style, item.getSkuName())
                .setText(R.id.tv_number, "x" + item.getGoodsNum());
        TextView tvPrice = helper.getView(R.id.tv_price);
        ArithUtils.showPrice(item.getShopPrice(),tvPrice);

        ImageView imgCover = helper.getView(R.id.img_cover);
        ImageLoader.loadNetImage(getContext(),item.getGoodsThumb(),imgCover);
        // The server title is the fallback. A status outside "-2" to "3", such as "4", keeps it,
        // while "1" replaces it with the agreed label.
        helper.setText(R.id.tv_status, item.getStatusTitle());
        if("-2".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "用户取消");
        }else    if("-1".equals(item.getStatus())){
            helper.setText(R.id.tv_status, "售后已驳回");
        }else if ("0".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "售后待处理");
        } else if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "售后已同意");
        } else if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "确认收回");
        } else if ("3".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "已打款");
        }
    }
}
