/*
 * Closes the notice when its delete control in the top FilterView is tapped. The activity flag is
 * cleared and the cleared state is saved under "IsAnnaed".
 */
package com.selsarel.jihestock.androidproject;

import com.selsarel.jihestock.androidproject.widgt.FilterView;

/**
 * Closes the notice from the top filter view.
 */
class FilterNoticeCloseListener implements FilterView.OnAnnaDeleteClickListener {

    final MainActivity2 activity;

    FilterNoticeCloseListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        // The flag is cleared first because the three view updates below all read
        // activity.hasAnna, so the two filter views and the title bar end up agreeing.
        activity.hasAnna = false;
        activity.sharedPreferences.edit().putBoolean("IsAnnaed", false).commit();
        activity.fvTopFilter.setRl_an_s(activity.hasAnna);
        activity.headerFilterView.getFilterView().setRl_an_s(activity.hasAnna);
        activity.titleBar.setAnnaVisible(activity.hasAnna);
    }
}
