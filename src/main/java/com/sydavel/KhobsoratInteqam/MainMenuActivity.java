/*
 * Opening menu. onCreate shows a full-screen splash dialog that a Handler dismisses after three
 * seconds, loads a banner ad into the layout's adView, and makes the book image open
 * SecondaryMenuActivity and then show a StartApp ad. The dialog, handler and runnable are kept in
 * fields so that onDestroy can cancel the pending dismissal and close the dialog.
 */
package com.sydavel.KhobsoratInteqam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainMenuActivity
  extends AppCompatActivity
{
  private AdView mAdView;
  private Dialog dialog;
  private Handler handler;
  Runnable runnable;
  
  public void showsplash()
  {
    this.dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.splash);
    // Being cancelable, the splash can also be closed early with back; the delayed dismiss still
    // runs later.
    dialog.setCancelable(true);
    dialog.show();
    this.handler = new Handler();
    // Close the splash dialog after three seconds
    this.runnable = new Runnable()
    {
      public void run()
      {
        dialog.dismiss();
        // The runnable is already running at this point, so removing it only clears any remaining
        // copy from the queue.
        handler.removeCallbacks(MainMenuActivity.this.runnable);
      }
    };
    handler.postDelayed(this.runnable, 3000L);
  }
  
  protected void onDestroy()
  {
    // This depends on showsplash having run in onCreate, which sets handler and dialog. Removing
    // the callback stops the delayed dismiss from firing after the activity is gone.
    this.handler.removeCallbacks(this.runnable);
    this.dialog.dismiss();
    super.onDestroy();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_menu);
    showsplash();
    StartAppSDK.init(this, getString(R.string.start_app_ad), false);
    AdView view = new AdView(this);
    view.setAdSize(AdSize.BANNER);
    view.setAdUnitId(getString(R.string.admob_banner_main_menu_activity));
    this.mAdView = ((AdView)findViewById(R.id.adView));
    AdRequest request = new AdRequest.Builder().build();
    this.mAdView.loadAd(request);
    ((CircleImageView)findViewById(R.id.bookbtn)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        Intent intent = new Intent(MainMenuActivity.this, SecondaryMenuActivity.class);
        MainMenuActivity.this.startActivity(intent);
        StartAppAd.showAd(MainMenuActivity.this);
      }
    });
  }
}
