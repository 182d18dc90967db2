/*
 * Renders each stock-type entity as a tag TextView for the type flow layout. The tag text joins
 * the type name and its count, and the entry at activity.tempIndex is drawn as checked.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tag adapter listing stock types with their counts; the selected one is highlighted.
 */
class FilterTagAdapter extends TagAdapter<FilterStockEntity> {

    final MainActivity2 activity;

    FilterTagAdapter(MainActivity2 activity, List<FilterStockEntity> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, FilterStockEntity entity) {
        // The view is inflated against typeFlowLayout with attachToRoot false, so the flow layout
        // adds it itself. The layout's root must be a TextView for the cast to work.
        TextView tv = (TextView) activity.inflater.inflate(R.layout.item_filter_stock, activity.typeFlowLayout, false);
        // For example, a type named A with number 12 shows as "A(12)".
        tv.setText(entity.getTypeName() + "(" + entity.getNumber() + ")");
        // Only the tag at tempIndex gets the red text and checked background. If tempIndex matches
        // no position, every tag keeps the layout defaults.
        if (position == activity.tempIndex) {
            tv.setTextColor(activity.context.getResources().getColor(R.color.red_ee5e5e));
            tv.setBackgroundDrawable(activity.context.getResources().getDrawable(R.drawable.checked_bg));
        }
        return tv;
    }
}
