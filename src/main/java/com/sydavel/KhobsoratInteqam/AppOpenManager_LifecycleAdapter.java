/*
 * Passes lifecycle events on to an AppOpenManager. Only a specific ON_START event reaches the
 * receiver's onStart, and only when there is no logger or the logger approves the "onStart" call;
 * catch-all and other events do nothing.
 */
package com.sydavel.KhobsoratInteqam;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter
  implements GeneratedAdapter
{
  final AppOpenManager mReceiver;
  
  AppOpenManager_LifecycleAdapter(AppOpenManager receiver)
  {
    this.mReceiver = receiver;
  }
  
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (logger != null)
      {
        if (!logger.approveCall("onStart", 1)) {
          return;
        }
      }
      this.mReceiver.onStart();
    }
  }
}
