/*
 * Binds each indicator row of the shown group. It forces the row height, highlights the name when
 * chosen, and fills tv_select with the name of the picked child option.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.StockIndexSelectRight;

import java.util.List;

/**
 * The indicators of the shown group (right column). Each row is itemSize pixels high. A chosen
 * indicator is highlighted and shows the option picked for it.
 */
public class StockIndexSelectRightAdapter extends CommonAdapter<StockIndexSelectRight> {
    /**
     * Row height in pixels. A value of 0 or less keeps the layout's own height.
     */
    private final int itemSize;

    public StockIndexSelectRightAdapter(Context context, List<StockIndexSelectRight> items, int layoutId, int itemSize) {
        super(context, items, layoutId);
        this.itemSize = itemSize;
    }

    @Override
    public void bindItem(ViewHolder holder, StockIndexSelectRight item, int position) {
        View row = holder.getConvertView();
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params != null && itemSize > 0) {
            params.height = itemSize;
            row.setLayoutParams(params);
        }
        holder.setText(R.id.tv_name, item.getName());
        // Only the name view takes the selected state here; the row itself is left as it is.
        holder.getView(R.id.tv_name).setSelected(item.isSelected());
        // The child name is used only when the item is selected, has children and selectPosition
        // is below their count. For example, position 2 of 3 children shows the third name, while
        // position 3 of 3 leaves the empty string.
        String picked = "";
        if (item.isSelected() && item.getChildren() != null
                && item.getSelectPosition() < item.getChildren().size()) {
            picked = item.getChildren().get(item.getSelectPosition()).getName();
        }
        // tv_select is written even when empty, so a reused row loses an earlier choice.
        holder.setText(R.id.tv_select, picked);
    }
}
