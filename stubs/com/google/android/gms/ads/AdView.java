// Stand-in for AdMob's banner view, which no registry here serves: an empty view that logs each call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        Log.i("AdView", "setAdSize " + adSize);
    }

    public void setAdUnitId(String adUnitId) {
        Log.i("AdView", "setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd in " + getContext().getClass().getSimpleName());
    }
}
