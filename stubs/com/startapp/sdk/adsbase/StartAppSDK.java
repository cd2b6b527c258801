// Stand-in for the StartApp SDK, which no registry here serves: logs the call and shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i("StartAppSDK", "init " + appId + " in " + context.getClass().getSimpleName());
    }
}
