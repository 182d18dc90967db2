package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.MapBean;

import java.util.List;

/**
 * Cells of the quote reference grid: each shows one value under its name (昨收, 振幅, 市盈率...).
 */
public class ReferenceDataAdapter extends CommonAdapter<MapBean> {

    public ReferenceDataAdapter(Context context, List<MapBean> items) {
        super(context, items, R.layout.item_reference_data);
    }

    @Override
    public void bindItem(ViewHolder holder, MapBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_value, item.getValue());
    }
}
