/*
 * Hooks into both the process lifecycle and each activity's lifecycle from the constructor, so one
 * instance made at application start is enough. The activity callbacks keep currentActivity
 * pointing at the latest started or resumed activity. The process ON_START handler loads an ad
 * when none is held and shows the held one over that activity. Each ad is dropped after one show,
 * so the next foreground start loads a fresh one.
 */
package com.sydavel.KhobsoratInteqam;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the activity in front each time the process comes to the foreground.
 */
public class AppOpenManager
  implements LifecycleObserver, Application.ActivityLifecycleCallbacks
{
  private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";
  private AppOpenAd appOpenAd;
  private Activity currentActivity;
  private final Application myApplication;
  
  public AppOpenManager(Application myApplication)
  {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }
  
  public void fetchAd()
  {
    AppOpenAd.load(this.myApplication, AD_UNIT_ID, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback()
    {
      public void onAdLoaded(AppOpenAd ad)
      {
        AppOpenManager.this.appOpenAd = ad;
      }
    });
  }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart()
  {
    // If the load callback runs before fetchAd returns, the new ad shows on this same start;
    // otherwise it waits for a later start.
    if (this.appOpenAd == null) {
      fetchAd();
    }
    if ((this.appOpenAd != null) && (this.currentActivity != null))
    {
      this.appOpenAd.show(this.currentActivity);
      // Cleared so that an ad is shown at most once.
      this.appOpenAd = null;
    }
  }
  
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
  
  public void onActivityStarted(Activity activity)
  {
    this.currentActivity = activity;
  }
  
  public void onActivityResumed(Activity activity)
  {
    this.currentActivity = activity;
  }
  
  public void onActivityPaused(Activity activity) {}
  
  public void onActivityStopped(Activity activity) {}
  
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
  
  public void onActivityDestroyed(Activity activity) {}
}
