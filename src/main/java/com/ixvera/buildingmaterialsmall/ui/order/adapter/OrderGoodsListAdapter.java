/*
 * Binds each goods entry of an order detail to one item_order_goods_list row, filling its name, a
 * cover loaded from the network thumbnail, the SKU name, the quantity and the shop price.
 */
package com.ixvera.buildingmaterialsmall.ui.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.ArithUtils;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.ui.order.bean.OrderDetailBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 商品列表适配器
 */
public class OrderGoodsListAdapter extends CommonQuickAdapter<OrderDetailBean.GoodsListInfo> {
    public OrderGoodsListAdapter() {
        super(R.layout.item_order_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.GoodsListInfo item) {

        helper.setText(R.id.tv_name, item.getGoodsName());
        ImageView imgCover = helper.getView(R.id.img_cover);
        ImageLoader.loadNetImage(getContext(), item.getGoodsThumb(), imgCover);
        helper.setText(R.id.tv_style, item.getSkuName());
        // The quantity gets an "x" prefix, so a count of 3 reads "x3". The price is formatted by
        // ArithUtils.showPrice instead of being set as plain text.
        helper.setText(R.id.tv_number, "x" + item.getNum());
        TextView tvPrice = helper.getView(R.id.tv_price);
        ArithUtils.showPrice(item.getShopPrice(), tvPrice);
    }
}
