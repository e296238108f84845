/*
 * Binds each home-screen order record into one list row. It sets the order number, two addresses
 * and two name-plus-phone lines, then picks a status label and an action-button state from the
 * after-sales flag, the refund id and the rider status. The row container, the detail link and the
 * action button are registered for child clicks, so a listener set on the adapter can react to
 * taps on them.
 */
package com.ixvera.buildingmaterialsmall.ui.home.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.ui.home.model.HomeOrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 首页订单列表
 */
public class HomeOrderListAdapter extends CommonQuickAdapter<HomeOrderBean> {

    public HomeOrderListAdapter() {
        super(R.layout.item_home_order_list);
        // Only these three views report taps to a child-click listener; other views in the row do
        // not.
        addChildClickViewIds(R.id.ll_item, R.id.tv_query_detail, R.id.tv_option);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeOrderBean bean) {

        holder.setText(R.id.tv_order_no, "订单编号:" + bean.getOrderSn())
                .setText(R.id.tv_address_to, bean.getSenderAddress())
                .setText(R.id.tv_name_phone2, bean.getSenderName() + " " + bean.getSenderMobile())
                .setText(R.id.tv_address_from, bean.getReceiverAddress())
                .setText(R.id.tv_name_phone, bean.getReceiverName() + " " + bean.getReceiverMobile());

        // The after-sales flag wins over refund id and rider status: a value of "1" shows the
        // after-sales label and hides the action button whatever the other fields hold.
        if (!StringUtils.isEmpty(bean.getIsAfterSales()) && "1".equals(bean.getIsAfterSales())) {
            holder.setText(R.id.tv_status, "售后中");
            holder.setGone(R.id.tv_option, true);
        } else if (bean.getRefund_id() > 0) {
            if ("0".equals(bean.getRiderStatus())) {
                holder.setText(R.id.tv_status, "售后待接单");
                holder.setText(R.id.tv_option, "接单");
                holder.setGone(R.id.tv_option, false);
            } else {
                holder.setText(R.id.tv_status, "售后已接单");
                holder.setGone(R.id.tv_option, true);
            }
        } else {
            // Rider status runs "-1" closed, "0" waiting, "1" ready to deliver, "2" delivering,
            // "3" done. Only the three middle states show tv_option, labelled with the next step;
            // for example "1" shows start delivery. Any other value, null included, sets neither
            // tv_status nor tv_option.
            if ("-1".equals(bean.getRiderStatus())) {
                holder.setText(R.id.tv_status, "已关闭");
                holder.setGone(R.id.tv_option, true);
            } else if ("0".equals(bean.getRiderStatus())) {
                holder.setText(R.id.tv_status, "待接单");
                holder.setText(R.id.tv_option, "接单");
                holder.setGone(R.id.tv_option, false);
            } else if ("1".equals(bean.getRiderStatus())) {
                holder.setText(R.id.tv_status, "待配送");
                holder.setText(R.id.tv_option, "开始配送");
                holder.setGone(R.id.tv_option, false);
            } else if ("2".equals(bean.getRiderStatus())) {
                holder.setText(R.id.tv_status, "配送中");
                holder.setText(R.id.tv_option, "配送完成");
                holder.setGone(R.id.tv_option, false);
            } else if ("3".equals(bean.getRiderStatus())) {
                holder.setText(R.id.tv_status, "已完成");
                holder.setGone(R.id.tv_option, true);
            }
        }
    }
}
