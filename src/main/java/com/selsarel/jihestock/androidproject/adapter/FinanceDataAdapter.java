package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Finance;
import com.selsarel.jihestock.androidproject.util.ImageLoader;

import java.util.List;

/**
 * One macro-data release per row: the country flag, time, index name, the previous, predicted and
 * published values, the importance as stars, and the influence in its own colour.
 */
public class FinanceDataAdapter extends CommonAdapter<Finance> {
    private final ImageLoader imageLoader;

    public FinanceDataAdapter(Context context, List<Finance> items, int layoutId) {
        super(context, items, layoutId);
        imageLoader = new ImageLoader(context);
    }

    @Override
    public void bindItem(ViewHolder holder, Finance item, int position) {
        imageLoader.displayImage(item.getCountryImgUrl(), (ImageView) holder.getView(R.id.iv_country));
        holder.setText(R.id.tv_time, item.getPublishedTime());
        holder.setText(R.id.tv_index_name, item.getIndexName());
        holder.setText(R.id.tv_before, item.getBeforeName() + "：" + item.getBeforeValue());
        holder.setText(R.id.tv_predicted, item.getPredictedName() + "：" + item.getPredictedValue());
        holder.setText(R.id.tv_published, item.getPublishedName() + "：" + item.getPublishedValue());
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < item.getImportPoint(); i++) {
            stars.append('★');
        }
        holder.setText(R.id.tv_import, stars.toString());
        holder.setText(R.id.tv_influence, item.getInfluence());
        // A missing or unreadable colour keeps the layout's colour.
        try {
            holder.setTextColor(R.id.tv_influence, Color.parseColor(item.getInfluenceColor()));
        } catch (Exception e) {
            holder.setTextColor(R.id.tv_influence, context.getResources().getColor(R.color.widgt_text_minor));
        }
    }
}
