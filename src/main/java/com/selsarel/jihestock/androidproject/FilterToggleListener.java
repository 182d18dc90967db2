/*
 * Flips the main screen's sort mode each time the traveling adapter reports a change. The
 * activity's isLoading flag holds the current mode, and the label for the new mode is written to
 * the header filter and the top filter.
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.adapter.TravelingAdapter;

class FilterToggleListener implements TravelingAdapter.OnChangeListener
{
    final MainActivity2 activity;
    
    FilterToggleListener(final MainActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChange() {
        // switch both filter labels between the two sort modes
        if (this.activity.isLoading) {
            // Example: isLoading true becomes false and both views show the applies string. A
            // second change sets it back to true and shows change_amount.
            this.activity.isLoading = false;
            this.activity.headerFilterView.getFilterView().getTvFilter().setText(this.activity.getResources().getString(R.string.applies));
            this.activity.fvTopFilter.getTvFilter().setText(this.activity.getResources().getString(R.string.applies));
        }
        else {
            this.activity.isLoading = true;
            this.activity.headerFilterView.getFilterView().getTvFilter().setText(this.activity.getResources().getString(R.string.change_amount));
            this.activity.fvTopFilter.getTvFilter().setText(this.activity.getResources().getString(R.string.change_amount));
        }
    }
}
