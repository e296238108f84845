/*
 * Wraps a vertical RecyclerView and an empty-state view in a SmartRefreshLayout and keeps the
 * current page number. A pull down, or setRefreshListener, resets the page to 1 and calls refresh
 * on the listener; a pull up increments the page and calls load. The caller fetches that page and
 * must answer with finishRefresh. finishRefresh stops both animations, fills the adapter through
 * the subclass hooks and turns load-more on only when a full page came back.
 */
package com.ixvera.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.buildingmaterialsmall.base.AppConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A paged list: pull down asks the listener for page 1, pull up for the next page, and
 * finishRefresh hands the answer back. Subclasses put the items into their adapter.
 */
public abstract class BaseCustomRecyclerView extends FrameLayout {

    public interface RefreshListener {
        void refresh(int page);

        void load(int page);
    }

    /**
     * Protected so subclasses can attach their adapter to the list and reach the layout.
     */
    protected final SmartRefreshLayout mRefreshLayout;
    protected final RecyclerView mRecyclerView;
    private final LinearLayout mEmptyView;
    private final ImageView mEmptyImage;
    private final TextView mEmptyText;
    private RefreshListener mListener;
    /**
     * The page last asked for.
     */
    private int mPage = 1;

    public BaseCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        // Hidden until page 1 comes back empty.
        mEmptyView.setVisibility(GONE);
        mEmptyImage = new ImageView(context);
        mEmptyView.addView(mEmptyImage);
        mEmptyText = new TextView(context);
        mEmptyText.setTextColor(0xFF999999);
        mEmptyView.addView(mEmptyText);
        // The empty view lies inside the refresh content, so an empty list can still be pulled.
        FrameLayout content = new FrameLayout(context);
        content.addView(mRecyclerView);
        content.addView(mEmptyView);

        mRefreshLayout = new SmartRefreshLayout(context);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setRefreshContent(content);
        // Load-more waits for a full page.
        mRefreshLayout.setEnableLoadMore(false);
        // A pull down restarts from page 1 through the same path as setRefreshListener.
        mRefreshLayout.setOnRefreshListener(layout -> refresh());
        // Advances the page before asking, so finishRefresh later sees a page above 1 and appends.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            mPage++;
            mListener.load(mPage);
        });
        addView(mRefreshLayout);
    }

    /**
     * Only fills the empty view's image and text; finishRefresh decides when it is shown.
     */
    public void setEmPtyView(int imageRes, String text) {
        mEmptyImage.setImageResource(imageRes);
        mEmptyText.setText(text);
    }

    /**
     * Sets the listener and starts the first refresh at once.
     */
    public void setRefreshListener(RefreshListener listener) {
        mListener = listener;
        // The listener is called for page 1 inside this call, so it must be ready to fetch when it
        // is passed in.
        refresh();
    }

    private void refresh() {
        mPage = 1;
        // Needs a listener; setRefreshListener sets one before its own first call.
        mListener.refresh(mPage);
    }

    /**
     * Ends the running refresh or load with the items of the page asked for: page 1 replaces the
     * list (an empty one shows the empty view), later pages are appended.
     */
    public void finishRefresh(List list) {
        // A null list counts as empty but is still passed to setNewData on page 1.
        boolean empty = list == null || list.isEmpty();
        if (mPage == 1) {
            setNewData(list);
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        } else if (!empty) {
            addData(list);
        }
        // Both finish calls run every time, because the caller does not say which action it
        // answers.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Load-more stays on only if the page held at least Page_Limit items; a shorter page ends
        // paging until the next refresh. The !empty test keeps a null list from reaching size().
        mRefreshLayout.setEnableLoadMore(!empty && list.size() >= AppConfig.Page_Limit);
    }

    /**
     * Gets page 1's items, possibly empty or null, which replace what the adapter showed.
     */
    protected abstract void setNewData(List list);

    /**
     * Gets a non-empty later page, to be added after the items already shown.
     */
    protected abstract void addData(List list);
}
