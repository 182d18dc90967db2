/*
 * On each click, toggles the TravelingAdapter's change mode first, then calls its listener's
 * onChange if a listener is set, so onChange runs after the mode has flipped.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final TravelingAdapter adapter;

    AdapterClickListener(TravelingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleChangeMode();
        if (adapter.listener != null) {
            adapter.listener.onChange();
        }
    }
}
