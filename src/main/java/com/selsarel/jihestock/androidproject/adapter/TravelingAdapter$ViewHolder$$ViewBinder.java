/*
 * Fills the six view fields of TravelingAdapter.ViewHolder from a row view when ButterKnife.bind
 * runs in the holder's constructor; unbind sets each of them back to null.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsarel.jihestock.androidproject.R;

public class TravelingAdapter$ViewHolder$$ViewBinder<T extends TravelingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each findRequiredView throws if the id is missing from the row, naming the field in the
        // message, and castView checks the widget type, so the inflated item_travel row must
        // contain all six ids with matching types.
        target.ivType = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'"));
        target.tvPrice = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'"));
        target.tvChang = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chang, "field 'tvChang'"), R.id.tv_chang, "field 'tvChang'"));
        target.tvName = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
        target.tvTypeNum = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type_num, "field 'tvTypeNum'"), R.id.tv_type_num, "field 'tvTypeNum'"));
        // line is taken as a plain View, so only its presence is checked.
        target.line = ((View) finder.findRequiredView(source, R.id.line, "field 'line'"));
    }

    @Override
    public void unbind(T target) {
        target.ivType = null;
        target.tvPrice = null;
        target.tvChang = null;
        target.tvName = null;
        target.tvTypeNum = null;
        target.line = null;
    }
}
