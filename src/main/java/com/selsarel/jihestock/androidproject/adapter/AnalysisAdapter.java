/*
 * Shows each Analysis as a grid cell: CommonAdapter supplies the row holder and calls bindItem,
 * which writes the result name and picks a red or green style. replaceData swaps the contents of
 * the list this adapter shares with its base class.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Analysis;

import java.util.List;

public class AnalysisAdapter extends CommonAdapter<Analysis> {

    private List<Analysis> items;

    public AnalysisAdapter(Context context, List<Analysis> items, int layoutId) {
        super(context, items, layoutId);
        this.items = items;
    }

    @Override
    public void bindItem(ViewHolder holder, Analysis item, int position) {

        holder.setText(R.id.tv_analysis_grid, item.getAnalysisResultName());

        // Only 0 gives the red style; any other value, such as 1 or 2, gives green.
        if (item.getUpOrDown() == 0) {
            holder.setTextColorRes(R.id.tv_analysis_grid, R.color.red_ef6b6b);
            holder.setBackgroundResource(R.id.tv_analysis_grid, R.drawable.bg_k_red);
        } else {
            holder.setTextColorRes(R.id.tv_analysis_grid, R.color.grenn);
            holder.setBackgroundResource(R.id.tv_analysis_grid, R.drawable.bg_k_green);
        }
    }

    /**
     * Refills the same list object held by CommonAdapter, so the base getCount and getItem see the
     * new rows; lists must be non-null.
     */
    public void replaceData(List<Analysis> lists) {
        items.clear();
        items.addAll(lists);
        notifyDataSetChanged();
    }
}
