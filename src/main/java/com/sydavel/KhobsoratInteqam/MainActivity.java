/*
 * Shows the bundled PDF asset in a PDFView, opening at the zero-based page given in the "pageno"
 * extra. Each page change is saved under "lastRead" in the shared preferences file, and the label
 * is rebuilt as prefix plus "N of M". onCreate binds the views and wires the buttons for a
 * page-search bar, a night-mode toggle, store rating and sharing, then loads the PDF. Most of
 * these handlers show a StartApp ad before doing their work.
 */
package com.sydavel.KhobsoratInteqam;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity
  extends AppCompatActivity
{
  public static final String MY_PREFS_NAME = "MyPrefsFile";
  Button btnShare;
  Button btnnght;
  Button btnrate;
  Button btnsearch;
  String clickedBtnName;
  SharedPreferences.Editor editor;
  EditText etpage;
  InputMethodManager inputManager;
  public boolean ischanged;
  String pagePrefix;
  View searchBar;
  public boolean nightmode;
  int pagenum;
  TextView pages;
  int pagetosearch;
  PDFView pdfView;
  Button psearch;
  int totalpages;
  
  /**
   * pagetosearch is a zero-based index, so an extra of 4 opens the fifth page. Night mode always
   * starts off here, and the night button switches it later.
   */
  public void loadpdf()
  {
    this.pdfView.fromAsset("MyNovel.pdf").defaultPage(this.pagetosearch).onPageChange(new OnPageChangeListener()
    {
      // page is zero-based, so the label shows page + 1: with a prefix of "Page ", index 0 of 120
      // reads "Page 1 of 120". The same zero-based index is saved under lastRead, and
      // SecondaryMenuActivity passes it back unchanged.
      public void onPageChanged(int page, int pageCount)
      {
        MainActivity.this.pagenum = page;
        MainActivity.this.totalpages = pageCount;
        MainActivity.this.pages.setText(MainActivity.this.pagePrefix + (page + 1) + " of " + MainActivity.this.totalpages);
        MainActivity.this.editor.putInt("lastRead", MainActivity.this.pagenum);
        MainActivity.this.editor.apply();
      }
    }).scrollHandle(new DefaultScrollHandle(this) {}).nightMode(false).load();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    StartAppSDK.init(this, getString(R.string.start_app_ad), false);
    // The default of 0 is the first page. This is used when the extra is absent, as with the plain
    // Read button in SecondaryMenuActivity.
    this.pagetosearch = getIntent().getIntExtra("pageno", 0);
    this.ischanged = false;
    // The flag is the reverse of the view's state: true means night mode is off and the next press
    // of the night button turns it on.
    this.nightmode = true;
    this.inputManager = ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
    this.searchBar = findViewById(R.id.searchbar);
    this.pages = ((TextView)findViewById(R.id.tvpgageno));
    this.pdfView = ((PDFView)findViewById(R.id.pdfV));
    this.btnsearch = ((Button)findViewById(R.id.searchbtn));
    this.btnrate = ((Button)findViewById(R.id.rate));
    this.btnnght = ((Button)findViewById(R.id.nght));
    this.psearch = ((Button)findViewById(R.id.sbtn));
    this.btnrate = ((Button)findViewById(R.id.rate));
    this.btnShare = ((Button)findViewById(R.id.opt));
    this.etpage = ((EditText)findViewById(R.id.tvsearch));
    this.btnsearch.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        StartAppAd.showAd(MainActivity.this);
        // Toggles the bar between VISIBLE and GONE. An INVISIBLE bar matches neither branch and is
        // left as it is.
        if (MainActivity.this.searchBar.getVisibility() == View.VISIBLE)
        {
          MainActivity.this.searchBar.setVisibility(View.GONE);
          return;
        }
        if (MainActivity.this.searchBar.getVisibility() == View.GONE) {
          MainActivity.this.searchBar.setVisibility(View.VISIBLE);
        }
      }
    });
    // The label's layout text is captured once, before loadpdf, so every page-change callback can
    // prepend it to the page count.
    this.pagePrefix = this.pages.getText().toString();
    this.pagenum = 1;
    loadpdf();
    this.psearch.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        StartAppAd.showAd(MainActivity.this);
        // An empty field does nothing. The typed one-based number becomes the zero-based index
        // jumpTo expects, so typing 10 jumps to index 9. After the jump the keyboard and bar are
        // hidden and the field is cleared.
        if (!MainActivity.this.etpage.getText().toString().equals(""))
        {
          MainActivity.this.pdfView.jumpTo(Integer.parseInt(MainActivity.this.etpage.getText().toString()) - 1);
          MainActivity.this.inputManager.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), 0);
          MainActivity.this.searchBar.setVisibility(View.GONE);
          MainActivity.this.etpage.setText("");
        }
      }
    });
    this.btnnght.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        StartAppAd.showAd(MainActivity.this);
        MainActivity.this.clickedBtnName = "btnNght";
        // When the flag is true, night mode is switched on and the flag is cleared; otherwise it
        // is switched off and the flag is set. loadPages re-renders the pages so the new colours
        // appear.
        if (MainActivity.this.nightmode)
        {
          MainActivity.this.pdfView.setNightMode(true);
          MainActivity.this.pdfView.loadPages();
          MainActivity.this.nightmode = false;
          return;
        }
        if (!MainActivity.this.nightmode)
        {
          MainActivity.this.pdfView.setNightMode(false);
          MainActivity.this.nightmode = true;
          MainActivity.this.pdfView.loadPages();
          MainActivity.this.pdfView.requestFocus();
        }
      }
    });
    // Uses the same file name as SecondaryMenuActivity, so the lastRead value written by the page
    // listener is the one the Last read button reads.
    this.editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
    this.btnrate.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        MainActivity.this.clickedBtnName = "btnRate";
        String packageName = MainActivity.this.getPackageName();
        try
        {
          // Tries the store app's market: link first. If no activity can handle it, the catch
          // opens the same listing as a web URL.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
          MainActivity.this.startActivity(intent);
          return;
        }
        catch (ActivityNotFoundException e)
        {
          MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
      }
    });
    this.btnShare.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        MainActivity.this.clickedBtnName = "btnShare";
        StartAppAd.showAd(MainActivity.this);
        MainActivity.this.shareApp();
      }
    });
  }
  
  /**
   * Builds a plain-text message from the info string, a blank line and this package's store web
   * link. It is sent through a chooser so the user picks the app to share with.
   */
  public void shareApp()
  {
    String info = getString(R.string.info_for_my_users);
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    intent.putExtra(Intent.EXTRA_TEXT, info + "\n\n" + " Using: https://play.google.com/store/apps/details?id=" + getPackageName());
    startActivity(Intent.createChooser(intent, "Share link!"));
  }
}
