/*
 * Binds each MessageBaseBean row into the item_message layout through its three accessors, so any
 * message kind that extends the base class can share this adapter.
 */
package com.ixvera.buildingmaterialsmall.ui.message.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.buildingmaterialsmall.R;
import com.ixvera.buildingmaterialsmall.ui.message.bean.MessageBaseBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessageAdapter extends CommonQuickAdapter<MessageBaseBean> {
    private String mType;

    public MessageAdapter(String type) {
        super(R.layout.item_message);
        this.mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBaseBean item) {
        // Name, content and time go to the row's title, content and time views.
        helper.setText(R.id.tv_title,item.messageName());
        helper.setText(R.id.tv_content,item.messageContent());
        helper.setText(R.id.tv_time,item.messageTime());
    }
}
