/*
 * Forwards a tap on a row's check icon to the adapter's check listener, with the row position
 * captured when the row was bound.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;

class HomeCheckClickListener implements View.OnClickListener {
    private final HomeStockAdapter adapter;
    private final int position;

    HomeCheckClickListener(HomeStockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.checkListener.onCheckChanged(position);
    }
}
