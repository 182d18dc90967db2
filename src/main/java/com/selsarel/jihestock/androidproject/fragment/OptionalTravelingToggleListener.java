/*
 * Flips the fragment's isLoading flag each time the travelling adapter reports a change. Both
 * filter labels are set to match: the applies string when the flag turns false, and the
 * change_amount string when it turns true.
 */
package com.selsarel.jihestock.androidproject.fragment;

import com.selsarel.jihestock.androidproject.R;
import com.selsarel.jihestock.androidproject.adapter.TravelingAdapter;

class OptionalTravelingToggleListener implements TravelingAdapter.OnChangeListener {
    final MainOptionalFragment fragment;

    OptionalTravelingToggleListener(MainOptionalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange() {
        // Both labels are always set together, so the header filter and the top filter show the
        // same text.
        if (this.fragment.isLoading) {
            this.fragment.isLoading = false;
            this.fragment.headerFilterView.getFilterView().getTvFilter().setText(this.fragment.getResources()
                    .getString(R.string.applies));
            this.fragment.fvTopFilter.getTvFilter().setText(this.fragment.getResources().getString
                    (R.string.applies));

        } else {
            this.fragment.isLoading = true;
            this.fragment.headerFilterView.getFilterView().getTvFilter().setText(this.fragment.getResources()
                    .getString(R.string.change_amount));
            this.fragment.fvTopFilter.getTvFilter().setText(this.fragment.getResources().getString
                    (R.string.change_amount));

        }
    }
}
