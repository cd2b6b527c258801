/*
 * Shows the about screen from its layout and does nothing else.
 */
package com.sydavel.KhobsoratInteqam;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity
  extends AppCompatActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_us);
  }
}
