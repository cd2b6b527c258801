/*
 * Creates the app-open ad manager once, when the process starts.
 */
package com.sydavel.KhobsoratInteqam;

import android.app.Application;

public class MyApplication
  extends Application
{
  public void onCreate()
  {
    super.onCreate();
    new AppOpenManager(this);
  }
}
