/*
 * Wraps a FilterView as a ListView header and relays its events. Tab clicks arrive at onSelected
 * and delete clicks at onDelete, and each is forwarded to this class's own listener if one is set.
 * Callers update the bar through onStatusChanged and setCategoryText, which change the
 * FilterView's icons and text directly without opening or closing its panel, and move the triangle
 * with onSlideOffset. fillHeader must have run first, since it binds fvFilter and triImage.
 */
package com.selsarel.jihestock.androidproject.widgt;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.FilterData;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.selsarel.jihestock.androidproject.util.DensityUtil;

public class HeaderFilterViewView extends BaseHeaderView<FilterData> implements FilterView.OnAnnaDeleteClickListener, FilterView.OnFilterClickListener {
    // Inflated views
    ImageView triImage;
    private RelativeLayout.LayoutParams layoutParams;
    @Bind(R.id.fv_filter)
    FilterView fvFilter;
    private OnFilterSelectListener filterSelectListener;
    private OnAnnaDelClickListener annaDelClickListener;
    public HeaderFilterViewView(Activity activity) {
        super(activity);
    }

    /**
     * listView supplies layout params but the view isn't attached here, since addHeaderView
     * attaches it. Binding comes before getFilterView, which would otherwise return null.
     */
    @Override
    protected void fillHeader(final FilterData filterData, ListView listView) {
        View headerView = inflater.inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, headerView);
        triImage = getFilterView().getIvTri();
        bindFilter(filterData);
        listView.addHeaderView(headerView);

    }

    public FilterView getFilterView() {
        return fvFilter;
    }

    public void updateAlpha(float alpha) {
        getFilterView().setAlpha(alpha);
    }

    private void bindFilter(FilterData filterData) {
        getFilterView().setData(activity, filterData);
        getFilterView().setOnFilterClickListener(this);
        getFilterView().setAnnaDelClickListener(this);
    }

    @Override
    public void onSelected(int position) {
        if (null != filterSelectListener) {
            filterSelectListener.onSelected(position);
        }
    }

    public void setOnFilterClickListener(OnFilterSelectListener listener) {
        filterSelectListener = listener;
    }
    public void setAnnaDelClickListener(OnAnnaDelClickListener listener) {
        annaDelClickListener = listener;
    }

    @Override
    public void onDelete() {
        if (null != annaDelClickListener) {
            annaDelClickListener.onDelete();
        }
    }

    public interface OnFilterSelectListener {
        void onSelected(int position);
    }

    public interface OnAnnaDelClickListener {
        void onDelete();
    }

    /**
     * Position 1 or 2 picks the sort or filter arrow, and status 0, 1 or 2 picks the standard,
     * ascending or descending icon. Position 0 and any other values change nothing. Unlike
     * FilterView.updateStatus, this never hides the open panel.
     */
    public void onStatusChanged(int position, int status) {
        switch (position) {
            case 1:
                updateSortArrow(status);
                break;
            case 2:
                updateFilterArrow(status);
                break;
        }
    }

    /**
     * Writes the entity's type name straight into the FilterView's category TextView.
     */
    public void setCategoryText(FilterStockEntity stockEntity) {
        getFilterView().getCategory().setText(stockEntity.getTypeName());
    }

    private void updateFilterArrow(int status) {
        switch (status) {
            case 0:
                getFilterView().getFilterImg().setImageResource(R.mipmap.arrow_standed);
                break;
            case 1:
                getFilterView().getFilterImg().setImageResource(R.mipmap.arrow_ascending);
                break;
            case 2:
                getFilterView().getFilterImg().setImageResource(R.mipmap.arrow_descending);
                break;
        }
    }

    private void updateSortArrow(int status) {
        switch (status) {
            case 0:
                getFilterView().getSortImg().setImageResource(R.mipmap.arrow_standed);
                break;
            case 1:
                getFilterView().getSortImg().setImageResource(R.mipmap.arrow_ascending);
                break;
            case 2:
                getFilterView().getSortImg().setImageResource(R.mipmap.arrow_descending);
                break;
        }
    }

    /* moves the triangle indicator by a progress value from 0 to 1 */

    public void onSlideOffset(float x) {
        // Only values from 0 to 1 are used; anything else leaves the triangle where it is. The dip
        // value falls from 100 at x = 0 to 25 at x = 1, truncated after scaling: x = 0.5 gives 100
        // - 37 = 63. That value is passed to DensityUtil.dip2px, whose result becomes the X
        // translation.
        if (x >= 0 && x <= 1) {
            int offset = DensityUtil.dip2px(activity, 100 - (int) (75.0f * x));
            triImage.setTranslationX(offset);
        }
    }
}
