/*
 * A three-tab bar (category, sort, filter) above a drop-down panel and a dimming mask. A tab click
 * only records the tab index and reports it through OnFilterClickListener. The owner then calls
 * updateStatus: for tab 0 it rebuilds the category tags from the FilterData given to setData and
 * opens the panel, and for tabs 1 and 2 it swaps that tab's arrow icon and closes an open panel.
 * contentShown records whether the panel is open, and showContent, hideContent and the status
 * setters all check or set it. Clicking the mask closes the panel, and the iv_anno_delete icon
 * reports through OnAnnaDeleteClickListener.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.FilterData;
import com.selsarel.jihestock.androidproject.bean.FilterEntity;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FilterView extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    /* category*/

    @Bind(R.id.ll_category)
    RelativeLayout llCategory;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.iv_category_arrow)
    ImageView ivCategoryArrow;
    /* sort*/
    @Bind(R.id.ll_sort)
    LinearLayout llSort;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.iv_sort_arrow)
    ImageView ivSortArrow;
    /* filter*/
    @Bind(R.id.ll_filter)
    LinearLayout llFilter;
    @Bind(R.id.tv_filter)
    TextView tvFilter;
    @Bind(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    /**
     * Holds the category tags; initTagFlowLayout attaches a single-select adapter to it.
     */
    @Bind(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @Bind(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    /**
     * The drop-down panel. It starts GONE, showContent slides it in, and hideContent hides it
     * again.
     */
    @Bind(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    /**
     * Dimming layer shown and hidden together with the panel; clicking it closes the panel.
     */
    @Bind(R.id.view_mask_bg)
    View viewMaskBg;
    @Bind(R.id.rl_an_s)
    RelativeLayout rl_an_s;
    @Bind(R.id.iv_anno_delete)
    ImageView iv_anno_delete;
    @Bind(R.id.tv_anno)
    TextView tv_anno;
    /**
     * Its measured height sets how far the panel slides in showContent. HeaderFilterViewView moves
     * it sideways through getIvTri.
     */
    @Bind(R.id.iv_tri)
    ImageView iv_tri;


    /**
     * contentShown
     */
    private boolean contentShown = false;
    /**
     * whether this view sticks to the top
     */
    private boolean stickyTop = false;
    /**
     * index of the last clicked tab:
     * 0: category
     * 1: sort
     * 2: filter
     */
    private int selectedTab = -1;
    /**
     * Receives the tab index (0, 1 or 2) on each tab click. It may stay null, in which case a
     * click only updates selectedTab.
     */
    private OnFilterClickListener filterClickListener;
    private OnAnnaDeleteClickListener annaDelClickListener;
    private OnSortItemClickListener sortClickListener;
    private OnCategoryClickListener categoryClickListener;
    private OnFilterItemClickListener filterItemClickListener;
    Context context;
    /**
     * Set by setData and read by initTagFlowLayout for its stock entity list, so setData must come
     * before updateStatus(0).
     */
    private FilterData filterData;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * init offset for hidden
     */
    int hiddenOffset;
    /**
     * Null until the first updateStatus(0); setStockPosition refreshes it only when it exists.
     */
    private TagAdapter<FilterStockEntity> tagAdapter;

    /**
     * 产品类型data collections
     */
    List<FilterStockEntity> stockEntities;

    /**
     * Both constructors take an AttributeSet, as used when the view is inflated from XML, and both
     * end in initView.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The order matters: fields are bound from the inflated layout first, because hideInitialViews
     * and bindListeners dereference them. Inflating with this as root attaches the layout as
     * children of this LinearLayout. context is kept for the inflater in initTagFlowLayout.
     */
    private void initView(Context context) {
        this.context =context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        setupViews();
        hideInitialViews();
        bindListeners();
    }
    private void setupViews() {

    }
    /**
     * Panel and mask start GONE, so only the tab row shows until showContent runs.
     */
    private void hideInitialViews() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }
    private boolean locked;
    /**
     * bind listeners
     */
    private void bindListeners() {
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        iv_anno_delete.setOnClickListener(this);
        // Returning true consumes touches that reach the panel itself, so taps on its empty areas
        // stop there instead of passing to views behind it.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
    /**
     * Tab clicks set selectedTab and forward it, but they change no visibility themselves. The
     * panel opens or closes only through updateStatus or hideContent. Views not listed in the
     * switch have no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_category:
                selectedTab = 0;
                if (null != filterClickListener) {
                    filterClickListener.onSelected(selectedTab);
                }
                break;
            case R.id.ll_sort:
                selectedTab = 1;
                if (null != filterClickListener) {
                    filterClickListener.onSelected(selectedTab);
                }
                break;
            case R.id.ll_filter:
                selectedTab = 2;
                if (null != filterClickListener) {
                    filterClickListener.onSelected(selectedTab);
                }
                break;
            case R.id.view_mask_bg:
                hideContent();
                break;
            case R.id.iv_anno_delete:
                if (null != annaDelClickListener) {
                    annaDelClickListener.onDelete();
                }
            break;
        }
    }

    public void reset() {
    }

    /**
     * Closes the panel and mask after calling reset. Calling it while the panel is already closed
     * just sets GONE again and replays the slide animation.
     */
    public void resetAll() {
        reset();
        hideContent();
    }

    /**
     * update status
     */
    public void updateStatus(int tabPosition, int status) {
        // Tab 0 ignores status, rebuilds the tag adapter and opens the panel if it is closed. Tabs
        // 1 and 2 pass status to their arrow setter, which also closes an open panel. Any other
        // tab changes nothing. Example: updateStatus(1, 2) shows the descending sort arrow and
        // hides the panel. A repeated updateStatus(0, x) while the panel is open rebuilds the tags
        // but leaves the panel as it is.
        switch (tabPosition) {
            case 0:
                initTagFlowLayout();
                break;
            case 1:
                setSortStaus(status);
                break;
            case 2:
                setFilterStatus(status);
                break;
            default:
                break;
        }
        if (tabPosition == 0) {
            if (!contentShown) {
                showContent();
            }
        }
    }

    /**
     * Maps status 0, 1 and 2 to the standard, ascending and descending arrow on the filter tab,
     * and closes the panel if it is open. Any other status leaves both the icon and the panel
     * unchanged.
     */
    private void setFilterStatus(int status) {
        switch (status) {
            case 0:
                ivFilterArrow.setImageResource(R.mipmap.arrow_standed);
                if (contentShown) {
                    hideContent();
                }
                break;
            case 1:
                ivFilterArrow.setImageResource(R.mipmap.arrow_ascending);
                if (contentShown) {
                    hideContent();
                }
                break;
            case 2:
                ivFilterArrow.setImageResource(R.mipmap.arrow_descending);
                if (contentShown) {
                    hideContent();
                }
                break;
        }
    }

    /**
     * Same mapping as setFilterStatus, applied to the sort tab's arrow.
     */
    private void setSortStaus(int status) {
        switch (status) {
            case 0:
                ivSortArrow.setImageResource(R.mipmap.arrow_standed);
                if (contentShown) {
                    hideContent();
                }
                break;
            case 1:
                ivSortArrow.setImageResource(R.mipmap.arrow_ascending);
                if (contentShown) {
                    hideContent();
                }
                break;
            case 2:
                ivSortArrow.setImageResource(R.mipmap.arrow_descending);
                if (contentShown) {
                    hideContent();
                }
                break;
        }
    }
    /**
     * Index of the selected category tag. It starts at 0, so the first tag is drawn selected until
     * another position is set.
     */
    int stockPosition;
    /**
     * Stores the position and, once the adapter exists, redraws the tags so getView marks the new
     * one. Before the first updateStatus(0), the value is kept and used when the adapter is built.
     */
    public void setStockPosition(int position) {
        stockPosition = position;
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }

    /**
     * 设置分类的adapter
     */
    private void initTagFlowLayout() {

        // Builds a new adapter on every call over filterData's stock entity list, so setData must
        // already have run. The inflater is captured as final for use inside the anonymous
        // adapter.
        final LayoutInflater mInflater = LayoutInflater.from(context);
        stockEntities =filterData.getStockEntities();
        tagAdapter = new TagAdapter<FilterStockEntity>(stockEntities) {

            @Override
            public View getView(FlowLayout parent, int position, FilterStockEntity o) {
                // Each tag is a freshly inflated R.layout.tv, whose root must be a TextView for
                // this cast. Since no view is reused, only the tag at stockPosition needs
                // setSelected; the rest stay unselected by default.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        tagFlowLayout, false);
                tv.setText(o.getTypeName());
                /*需要保持选中的状态*/
                if (stockPosition == position) {
                    tv.setSelected(true);
                }
                return tv;
            }

            // Records the chosen index so later redraws keep it marked, then passes the entity at
            // that index to the category listener.
            @Override
            public void onSelected(int position, View view) {
                stockPosition = position;
                /*代表 CategorySelected 选中的position*/
                if (categoryClickListener != null) {
                    categoryClickListener.onItemSelected(stockEntities.get(position), position);
                }

            }

            // Redraws the tags. getView marks stockPosition again, and this method doesn't change
            // it, so the last chosen tag is drawn selected again.
            @Override
            public void unSelected(int position, View view) {
                tagFlowLayout.getAdapter().notifyDataChanged();
            }
        };
        // At most one tag can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(tagAdapter);

        // This click listener takes no action and returns true; category choices reach the
        // listener through the adapter's onSelected above.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }

    /**
     * show content list view
     */
    private void showContent() {
        // Marks the panel open and makes it and the mask visible before positioning, because the
        // panel has no layout yet at this point. The slide runs in the next global layout pass.
        contentShown = true;
        viewMaskBg.setVisibility(VISIBLE);
        llContentListView.setVisibility(VISIBLE);
        llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so this runs once per showContent, not on every later layout.
                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float endY = 0;
                if (!stickyTop) {
                    // setY sets translationY to the given y minus the panel's layout top, so endY
                    // reads back that difference. Example: header bottom 120, panel top 0 gives
                    // endY 120. When sticky, endY stays 0, the panel's own layout position.
                    llContentListView.setY(llHeadLayout.getBottom());
                    endY = llContentListView.getTranslationY();
                }

                // Slides down by the triangle's height over 200 ms. For example, a 20px triangle
                // makes it start 20px above its resting place and end there.
                ObjectAnimator.ofFloat(llContentListView, "translationY", endY - iv_tri.getMeasuredHeight(), endY).setDuration(200).start();
            }
        });
    }

    /**
     * hide content list view
     */
    public void hideContent() {
        // Marks the panel closed and hides it and the mask at once. showContent sets its own start
        // value for the next opening, so the translation left by this animation doesn't carry
        // over.
        contentShown = false;
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -hiddenOffset).setDuration(200).start();
    }

    /**
     * set this view if to be top of
     *
     * @param isTop
     */
    public void setStickyTop(boolean isTop) {
        // Read in showContent when the panel is positioned, so a change takes effect on the next
        // opening.
        this.stickyTop = isTop;
    }

    /**
     * Must be called before updateStatus(0), since initTagFlowLayout reads the stock entity list
     * from filterData.
     */
    public void setData(Activity activity, FilterData filterData) {
        this.activity = activity;
        this.filterData = filterData;

    }

    /**
     * True from showContent until hideContent.
     */
    public boolean isContentShown() {
        return contentShown;
    }


    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setAnnaDelClickListener(OnAnnaDeleteClickListener listener) {
        this.annaDelClickListener = listener;
    }

    /**
     * Receives 0, 1 or 2 for the category, sort or filter tab on each click.
     */
    public interface OnFilterClickListener {
        void onSelected(int position);
    }
    public interface OnAnnaDeleteClickListener {
        void onDelete();
    }

    public void setOnItemCategoryClickListener(OnCategoryClickListener listener) {
        this.categoryClickListener = listener;
    }

    /**
     * Receives the chosen FilterStockEntity and its index from the tag adapter's onSelected.
     */
    public interface OnCategoryClickListener {
        void onItemSelected(FilterStockEntity entity, int position);

    }

    public void setOnItemSortClickListener(OnSortItemClickListener listener) {
        this.sortClickListener = listener;
    }

    public interface OnSortItemClickListener {
        void onItemSelected(FilterEntity entity);
    }

    public void setOnItemFilterClickListener(OnFilterItemClickListener listener) {
        this.filterItemClickListener = listener;
    }

    public interface OnFilterItemClickListener {
        void onItemSelected(FilterEntity entity);
    }

    /**
     * These getters hand out the tab views so an owner such as HeaderFilterViewView can set
     * arrows, category text and the iv_tri offset directly. Changes made this way bypass
     * updateStatus and leave the panel as it is.
     */
    public ImageView getSortImg() {
      return   ivSortArrow;
    }

    public ImageView getFilterImg() {
      return   ivFilterArrow;
    }

    public TextView getCategory() {
        return tvCategory;
    }

    public ImageView getIvTri() {
        return iv_tri;
    }
    public TextView getTvFilter() {
        return tvFilter;
    }
    public TextView getTvAnna() {
        return tv_anno;
    }

    /*showAnnaSearch*/
    public void setRl_an_s(boolean isShow) {
        // False uses GONE rather than INVISIBLE, so the space rl_an_s took is freed in the layout.
        if (isShow) {
            rl_an_s.setVisibility(VISIBLE);
        } else {
            rl_an_s.setVisibility(GONE);
        }
    }
}
