/*
 * Builds one TextView per stock filter category for a flow layout. The inflater, the layout parent
 * and the selected position are all read from the owning fragment.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.FilterStockEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class OptionalFilterTagAdapter extends TagAdapter<FilterStockEntity> {
    final MainOptionalFragment fragment;

    OptionalFilterTagAdapter(MainOptionalFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, FilterStockEntity filterStockEntity) {
        return createTagView(parent, position, filterStockEntity);
    }

    public View createTagView(FlowLayout parent, int position, FilterStockEntity filterStockEntity) {
        // attachToRoot is false: tagFlowLayout only supplies layout params, and the flow layout
        // adds the returned view itself.
        TextView tv = (TextView) this.fragment.inflater.inflate(R.layout.item_filter_stock, this.fragment.tagFlowLayout, false);
        // The label is the type name followed by the count in parentheses; for example, a type "A"
        // with number 12 shows "A(12)".
        tv.setText(new StringBuilder().append(filterStockEntity.getTypeName()).append("(").append(filterStockEntity.getNumber()).append(")").toString());
        // Only the tag at lastSelectedPosition gets red text and the checked background. Because
        // every call inflates a fresh view, the other tags keep the layout's default style.
        if (position == this.fragment.lastSelectedPosition) {
            tv.setTextColor(this.fragment.context.getResources().getColor(R.color.red_ee5e5e));
            tv.setBackgroundDrawable(this.fragment.context.getResources().getDrawable(R.drawable
                    .checked_bg));
        }
        return tv;
    }
}
