/*
 * Keeps the application context rather than the one given, so holding it in a static field does
 * not keep an activity alive.
 */
package com.valnezo.common;

import android.content.Context;

public class ContextHolder {

  private static Context context;

  public static Context getContext() {
    return context;
  }

  public static void setContext(Context context) {
    ContextHolder.context = context.getApplicationContext();
  }
}
