/*
 * Receives item selections from the top FilterView and drops each one, so picking an item there
 * changes no activity state.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.bean.FilterEntity;
import com.selsarel.jihestock.androidproject.widgt.FilterView;

/**
 * FilterView item listener that does nothing.
 */
class FilterEntityListener implements FilterView.OnFilterItemClickListener {

    final MainActivity2 activity;

    FilterEntityListener(MainActivity2 activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so any entity, null included, is ignored and nothing is reloaded.
     */
    @Override
    public void onItemSelected(FilterEntity entity) {
        //no-op
    }
}
