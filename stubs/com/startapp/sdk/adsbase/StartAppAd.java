// Stand-in for the StartApp SDK, which no registry here serves: logs the call and shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd over " + context.getClass().getSimpleName());
    }
}
