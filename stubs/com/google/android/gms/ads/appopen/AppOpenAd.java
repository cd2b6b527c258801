// Stand-in for AdMob's app-open ad, which no registry here serves: loading hands back an ad at once,
// showing it logs one line and shows nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        Log.i("AppOpenAd", "load " + adUnitId);
        callback.onAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity) {
        Log.i("AppOpenAd", "show over " + activity.getClass().getSimpleName());
    }
}
