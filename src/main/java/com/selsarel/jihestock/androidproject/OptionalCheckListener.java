/*
 * Toggles one stock's checked state in EditorOptionalActivity's list and keeps the select-all
 * control in step with the result.
 */
package com.selsarel.jihestock.androidproject;

import android.graphics.drawable.Drawable;

import com.selsarel.jihestock.androidproject.adapter.HomeStockAdapter;
import com.selsarel.jihestock.androidproject.bean.HomeStockEntitys;

class OptionalCheckListener implements HomeStockAdapter.OnCheckChangeListener {
    final EditorOptionalActivity activity;

    OptionalCheckListener(EditorOptionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(int position) {
        HomeStockEntitys item = activity.adapter.getItem(position);
        // The item's checked flag and its membership in checkedStocks flip together, so
        // checkedStocks mirrors the flags changed through this listener.
        if (item.isChecked()) {
            item.setChecked(false);
            activity.checkedStocks.remove(item);
        } else {
            item.setChecked(true);
            activity.checkedStocks.add(item);
        }
        activity.adapter.notifyDataSetChanged();
        // After every toggle isAllChecked picks the control's state. If it is true, the control
        // offers to cancel all with the check_all_cancle icon; otherwise it offers select-all with
        // check_all.
        if (activity.isAllChecked()) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.check_all_cancle);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each drawable
            // is first sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.tvCheckOptional.setCompoundDrawables(drawable, null, null, null);
            activity.tvCheckOptional.setText(R.string.check_all_cancel);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.check_all);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.tvCheckOptional.setCompoundDrawables(drawable, null, null, null);
            activity.tvCheckOptional.setText(R.string.check_all);
        }
    }
}
