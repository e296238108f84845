/*
 * Base list adapter for rows bound through the library's BaseViewHolder. Subclasses give the item
 * layout and fill each row; data comes in through the library's list setters.
 */
package com.ixvera.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseQuickAdapter with the plain BaseViewHolder, starting empty.
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(int layoutResId) {
        // Starts with a new, mutable, empty list, so items can be added before any data has been
        // set.
        super(layoutResId, new ArrayList<>());
    }

    /**
     * Replaces the shown items with these (a first page or a fresh load).
     */
    public void addNewData(List<T> list) {
        setList(list);
    }
}
