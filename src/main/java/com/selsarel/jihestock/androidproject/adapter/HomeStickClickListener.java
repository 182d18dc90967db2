/*
 * Forwards a tap on a row's stick icon to the adapter's stick listener, passing the position
 * captured when the row was bound.
 */
package com.selsarel.jihestock.androidproject.adapter;

import android.view.View;

class HomeStickClickListener implements View.OnClickListener {
    private final HomeStockAdapter adapter;
    private final int position;

    HomeStickClickListener(HomeStockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.stickListener.onStickChanged(position);
    }
}
