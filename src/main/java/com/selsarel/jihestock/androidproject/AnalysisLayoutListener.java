/*
 * Runs on each global layout pass of StockDetailActivity2. When the analysis grid's measured
 * height exceeds 110 dp, it caps the grid at that height and shows the tvGridMore view. The
 * activity's isLandscape flag acts as the done marker, because once it is set here every later
 * pass skips the check.
 */
package com.selsarel.jihestock.androidproject;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.selsarel.jihestock.androidproject.util.DensityUtil;

// Collapses the analysis grid to a fixed height once it grows too tall.
class AnalysisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StockDetailActivity2 activity;

    AnalysisLayoutListener(StockDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.isLandscape) {
            // Measured height is in pixels, so the 110 dp limit goes through dip2px before the
            // comparison.
            int align = activity.gvAnalysis.getMeasuredHeight();
            if (align > DensityUtil.dip2px(activity.context, 110)) {

                activity.gridLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(activity.context, 110));
                // Leaves a 25 dp bottom margin under the capped grid.
                activity.gridLayoutParams.setMargins(0, 0, 0,
                        DensityUtil.dip2px(activity.context, 25));
                activity.gvAnalysis.setLayoutParams(activity.gridLayoutParams);
                activity.tvGridMore.setVisibility(View.VISIBLE);
                // Without this flag, the next pass would measure the capped grid at exactly 110
                // dp, which is not greater than the limit, and the else branch would hide
                // tvGridMore again.
                activity.isLandscape = true;
            } else {
                activity.tvGridMore.setVisibility(View.GONE);
            }
        }
    }
}
