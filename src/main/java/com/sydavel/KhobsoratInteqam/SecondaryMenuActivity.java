/*
 * Second menu with four actions. Read opens MainActivity at its default first page, and Go to asks
 * for a page number in a dialog. Last read reopens the page MainActivity saved under lastRead, and
 * About opens AboutUsActivity. Page positions travel as a zero-based "pageno" extra on the reused
 * pageIntent, and this class and MainActivity share one preferences file.
 */
package com.sydavel.KhobsoratInteqam;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class SecondaryMenuActivity
  extends AppCompatActivity
{
  public static final String MY_PREFS_NAME = "MyPrefsFile";
  private static final String TAG = "MyActivity";
  String actvtyName;
  Intent aboutIntent;
  Button aboutUs;
  String btnname = "";
  SharedPreferences.Editor editor;
  Button gotobtn;
  Button lastRead;
  private AdView mAdView;
  int pageno;
  SharedPreferences prefs;
  Intent pageIntent;
  Intent readIntent;
  Button read;
  
  /**
   * Shows a centred dialog that asks for a one-based page
   * number, then opens MainActivity at that page.
   */
  public void go_to()
  {
    StartAppAd.showAd(this);
    final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
    dialog.setContentView(R.layout.mypopup);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    // This replaces the field's reference to the menu's go-to button with the dialog's button. The
    // menu button keeps the listener it was given in onCreate.
    this.gotobtn = ((Button)dialog.findViewById(R.id.gotopage));
    final EditText editText = (EditText)dialog.findViewById(R.id.searchtxt);
    this.gotobtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        StartAppAd.showAd(SecondaryMenuActivity.this);
        if (!editText.getText().toString().equals(""))
        {
          // The one-based entry is stored and sent as a zero-based index: entering 25 saves 24
          // under lastRead and passes pageno 24. Saving it here means Last read returns to this
          // page even before MainActivity records a change.
          SecondaryMenuActivity.this.pageno = Integer.parseInt(editText.getText().toString());
          SecondaryMenuActivity.this.editor.putInt("lastRead", SecondaryMenuActivity.this.pageno - 1).apply();
          SecondaryMenuActivity.this.pageIntent.putExtra("pageno", SecondaryMenuActivity.this.pageno - 1);
          SecondaryMenuActivity.this.startActivity(SecondaryMenuActivity.this.pageIntent);
          dialog.cancel();
        }
      }
    });
    dialog.show();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_secondary_menu);
    StartAppSDK.init(this, getString(R.string.start_app_ad), false);
    AdView view = new AdView(this);
    view.setAdSize(AdSize.BANNER);
    view.setAdUnitId(getString(R.string.admob_banner_secondary_menu_activity));
    this.mAdView = ((AdView)findViewById(R.id.adView));
    AdRequest request = new AdRequest.Builder().build();
    this.mAdView.loadAd(request);
    this.read = ((Button)findViewById(R.id.readBtn));
    this.gotobtn = ((Button)findViewById(R.id.gotobtn));
    this.lastRead = ((Button)findViewById(R.id.lastread));
    this.aboutUs = ((Button)findViewById(R.id.about));
    // readIntent never carries an extra, so MainActivity falls back to page 0. pageIntent is
    // shared by Go to and Last read, and each use overwrites its pageno extra.
    this.readIntent = new Intent(this, MainActivity.class);
    this.pageIntent = new Intent(this, MainActivity.class);
    this.aboutIntent = new Intent(this, AboutUsActivity.class);
    this.read.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SecondaryMenuActivity.this.startActivity(SecondaryMenuActivity.this.readIntent);
        StartAppAd.showAd(SecondaryMenuActivity.this);
      }
    });
    this.gotobtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SecondaryMenuActivity.this.go_to();
      }
    });
    this.lastRead.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // MainActivity saves "lastRead" as a zero-based index, so it is passed on unchanged. 0, the
        // first page, is used when nothing has been saved yet.
        SecondaryMenuActivity.this.pageno = SecondaryMenuActivity.this.prefs.getInt("lastRead", 0);
        SecondaryMenuActivity.this.pageIntent.putExtra("pageno", SecondaryMenuActivity.this.pageno);
        SecondaryMenuActivity.this.startActivity(SecondaryMenuActivity.this.pageIntent);
        StartAppAd.showAd(SecondaryMenuActivity.this);
      }
    });
    // These are assigned after the listeners are attached but before any of them can run, because
    // clicks are delivered only after onCreate returns.
    this.prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
    this.editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
    this.aboutUs.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SecondaryMenuActivity.this.startActivity(SecondaryMenuActivity.this.aboutIntent);
        StartAppAd.showAd(SecondaryMenuActivity.this);
      }
    });
  }
}
