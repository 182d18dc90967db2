// Stand-in for com.github.mikephil.charting.utils.Utils (not served by any registry): the dp/px conversions the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    private static float density() {
        float d = Resources.getSystem().getDisplayMetrics().density;
        return d > 0 ? d : 1f;
    }

    public static float convertPixelsToDp(float px) {
        return px / density();
    }

    public static float convertDpToPixel(float dp) {
        return dp * density();
    }
}
