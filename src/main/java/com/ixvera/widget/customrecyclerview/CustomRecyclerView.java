/*
 * Routes the paged list's two data hooks to a CommonQuickAdapter, which also becomes the
 * RecyclerView's adapter.
 */
package com.ixvera.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvera.base.adapter.CommonQuickAdapter;

import java.util.List;

/**
 * The paged list over a CommonQuickAdapter.
 */
public class CustomRecyclerView extends BaseCustomRecyclerView {
    private CommonQuickAdapter mAdapter;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before the first finishRefresh, since both hooks use mAdapter without a null
     * check.
     */
    public void setAdapter(CommonQuickAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setNewData(List list) {
        mAdapter.addNewData(list);
    }

    @Override
    protected void addData(List list) {
        mAdapter.addData(list);
    }
}
