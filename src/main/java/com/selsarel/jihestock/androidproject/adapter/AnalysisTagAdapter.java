/*
 * Turns a list of Analysis items into tag views for a FlowLayout: getView casts each item to
 * Analysis and hands it to createTagView, which inflates a fresh TextView and colors it green or
 * red by the item's direction flag.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.bean.Analysis;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AnalysisTagAdapter extends TagAdapter {
    private Context context;

    @Override
    public View getView(FlowLayout flowLayout, int i, Object o) {
        return createTagView(flowLayout, i, (Analysis) o);

    }

    public AnalysisTagAdapter(Context context, List<Analysis> items) {
        super(items);
        this.context = context;
    }

    public View createTagView(FlowLayout flowLayout, int i, Analysis item) {
        // The layout's root must be a TextView for this cast; passing the parent with attachToRoot
        // false gives the view FlowLayout layout params and leaves adding it to FlowLayout.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_analysis_grid,
                flowLayout, false);
        textView.setText(item.getAnalysisResultName());
        if (item.getUpOrDown() == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.grenn));
            textView.setBackgroundResource(R.drawable.bg_k_green);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.red_ef6b6b));
            textView.setBackgroundResource(R.drawable.bg_k_red);
        }
        return textView;
    }
}
