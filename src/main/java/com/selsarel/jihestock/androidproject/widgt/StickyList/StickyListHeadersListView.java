package com.selsarel.jihestock.androidproject.widgt.StickyList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The served sticky-header list with a load-more hook: when the list is scrolled so that its last
 * row shows, the LoadMoreListener is told (once per reach of the end, and only after a scroll; the host shows its own
 * footer and guards against a second request).
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    private LoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean atEnd;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean end = totalItemCount > 0 && visibleItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && firstVisibleItem > 0;
                if (end && !atEnd && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                atEnd = end;
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setLoadingMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Told when the list has been scrolled to its end. */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
