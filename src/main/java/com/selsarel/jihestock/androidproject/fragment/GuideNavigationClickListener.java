/*
 * Cycles the guide screen through up to three guide groups, one per tap. The fragment's page field
 * (1 to 3) picks the next group. The reason text, recommendStocks and the adapter data are
 * replaced together. With three groups the order is 1→2→3→1; with two it is 1→2→1; with one group
 * a tap changes nothing. Any other page value is ignored.
 */
package com.selsarel.jihestock.androidproject.fragment;

import android.view.View;

class GuideNavigationClickListener implements View.OnClickListener {

    final SelectStockResultFragment fragment;

    GuideNavigationClickListener(SelectStockResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens before the guides load, or when the list is empty.
        if (fragment.guides != null && fragment.guides.size() > 0) {
            switch (fragment.page) {
                case 1:
                    // recommendStocks is reassigned along with the view, so GuideDoneClickListener
                    // saves whichever group is on screen.
                    if (fragment.guides.size() > 1) {
                        fragment.tvResult1.setText(fragment.guides.get(1).getReasonStr());
                        fragment.recommendStocks = fragment.guides.get(1).getList();
                        fragment.recommendAdapter.replaceData(fragment.recommendStocks);
                        fragment.page = 2;
                    }
                    break;
                case 2:
                    if (fragment.guides.size() > 2) {
                        fragment.tvResult1.setText(fragment.guides.get(2).getReasonStr());
                        fragment.recommendStocks = fragment.guides.get(2).getList();
                        fragment.recommendAdapter.replaceData(fragment.recommendStocks);
                        fragment.page = 3;
                    } else {
                        fragment.tvResult1.setText(fragment.guides.get(0).getReasonStr());
                        fragment.recommendStocks = fragment.guides.get(0).getList();
                        fragment.recommendAdapter.replaceData(fragment.recommendStocks);
                        fragment.page = 1;
                    }
                    break;
                // Page 3 is reached only when a third group exists, so this case always wraps back
                // to the first group.
                case 3:
                    fragment.tvResult1.setText(fragment.guides.get(0).getReasonStr());
                    fragment.recommendStocks = fragment.guides.get(0).getList();
                    fragment.recommendAdapter.replaceData(fragment.recommendStocks);
                    fragment.page = 1;
                    break;
            }
        }
    }
}
