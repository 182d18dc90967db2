/*
 * Asks the host activity to switch to the market with the code "XSHG" when tapped.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

class ShMarketClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ShMarketClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Skipped when the host lacks OnStockSelectListener or the fragment is detached.
        if (fragment.getActivity() instanceof SearchFragment.OnStockSelectListener) {
            ((SearchFragment.OnStockSelectListener) fragment.getActivity()).onSelect("XSHG");
        }
    }
}
