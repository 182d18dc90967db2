package com.selsarel.jihestock.androidproject.widgt.smoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

/**
 * A ListView with a load-more footer. When load-more is on and the list is scrolled to its end
 * (or the footer is tapped), the listener's onLoadMore runs once; the host calls stopLoadMore (or
 * stopLoading / onLoadComplete) when the page has arrived. With refresh on, pulling down at the
 * top past a threshold calls onRefresh. No header view is added, so getHeaderViewsCount counts
 * only the host's headers.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    private static final float PULL_RATIO = 1.8f;
    private static final int REFRESH_DISTANCE_DP = 60;

    private LoadMoreListener listener;
    private OnScrollListener scrollListener;
    private View footerView;
    private View footerProgress;
    private TextView footerHint;
    private boolean footerAdded;
    private boolean loadMoreEnable = true;
    private boolean refreshEnable = true;
    private boolean loadingMore;
    private boolean refreshing;
    private float downY = -1;
    private int totalItems;

    public SmoothListView(Context context) {
        super(context);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(this);
        footerView = LayoutInflater.from(context).inflate(R.layout.view_smooth_list_footer, this, false);
        footerProgress = footerView.findViewById(R.id.smooth_footer_progress);
        footerHint = (TextView) footerView.findViewById(R.id.smooth_footer_hint);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollListener instanceof OnListScrollListener) {
                    ((OnListScrollListener) scrollListener).onViewClick(v);
                }
                startLoadMore();
            }
        });
        showFooterState();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so it stays after every data row.
        if (!footerAdded) {
            addFooterView(footerView, null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (!enable) {
            loadingMore = false;
        }
        showFooterState();
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (!enable) {
            refreshing = false;
        }
    }

    public void setSmoothListViewListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /** Ends a load-more: the footer shows its tap hint again and the next end of list loads. */
    public void stopLoadMore() {
        loadingMore = false;
        showFooterState();
    }

    /** Ends whatever is running, refresh and load-more alike. */
    public void stopLoading() {
        refreshing = false;
        stopLoadMore();
    }

    public void onLoadComplete() {
        stopLoading();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list keeps its own listener for load-more and hands every event on to this one.
        scrollListener = l;
    }

    private void showFooterState() {
        if (footerView == null) {
            return;
        }
        footerView.setVisibility(loadMoreEnable ? VISIBLE : GONE);
        footerView.setPadding(0, 0, 0, 0);
        footerProgress.setVisibility(loadingMore ? VISIBLE : GONE);
        footerHint.setText(loadingMore ? R.string.smooth_list_loading : R.string.smooth_list_load_more);
        // A GONE footer still takes its row; zero height keeps it from showing a gap. The list's
        // own layout params are kept, so the footer stays a footer when rows are recycled.
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        if (params != null) {
            params.height = loadMoreEnable ? LayoutParams.WRAP_CONTENT : 1;
            footerView.setLayoutParams(params);
        }
    }

    private void startLoadMore() {
        if (!loadMoreEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        showFooterState();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (refreshEnable && !refreshing && downY >= 0 && isAtTop()) {
                    float pulled = (ev.getRawY() - downY) / PULL_RATIO;
                    float threshold = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    if (pulled > threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        totalItems = totalItemCount;
        // Reaching the last row (the footer) while there are data rows loads the next page.
        int dataRows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (visibleItemCount > 0 && dataRows > 0 && firstVisibleItem + visibleItemCount >= totalItems) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Told when the list should refresh (pulled down at the top) or load its next page. */
    public interface LoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A scroll listener that is also told when the list's footer is tapped. */
    public interface OnListScrollListener extends OnScrollListener {
        void onViewClick(View view);
    }
}
