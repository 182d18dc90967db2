// Stand-in for com.umeng.socialize.utils.d (not served by any registry; the name is obfuscated as the app
// calls it): a static Context slot that app code assigns and reads.
package com.umeng.socialize.utils;

import android.content.Context;

public class d {
    public static Context e;
}
