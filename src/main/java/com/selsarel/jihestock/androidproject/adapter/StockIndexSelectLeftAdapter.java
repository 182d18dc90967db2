/*
 * Binds each indicator-group row. It forces the row height, shows the group name, and turns the
 * highlight on or off from the item's selected flag.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelectLeft;

import java.util.List;

/**
 * The groups of screening indicators (left column). Each row is itemSize pixels high, and the
 * selected group is drawn highlighted.
 */
public class StockIndexSelectLeftAdapter extends CommonAdapter<StockIndexSelectLeft> {
    /**
     * Row height in pixels. A value of 0 or less leaves the height from the layout in place.
     */
    private final int itemSize;

    public StockIndexSelectLeftAdapter(Context context, List<StockIndexSelectLeft> items, int layoutId, int itemSize) {
        super(context, items, layoutId);
        this.itemSize = itemSize;
    }

    @Override
    public void bindItem(ViewHolder holder, StockIndexSelectLeft item, int position) {
        View row = holder.getConvertView();
        ViewGroup.LayoutParams params = row.getLayoutParams();
        // A row with no layout params yet also keeps its inflated height.
        if (params != null && itemSize > 0) {
            params.height = itemSize;
            row.setLayoutParams(params);
        }
        holder.setText(R.id.tv_name, item.getName());
        // The selected state is written for both true and false, so a row view that is reused
        // drops an earlier highlight. The name view and v_mark follow the same flag.
        row.setSelected(item.isSelected());
        holder.getView(R.id.tv_name).setSelected(item.isSelected());
        holder.setVisible(R.id.v_mark, item.isSelected());
    }
}
