package com.valnezo.common;

import java.util.UUID;

/**
 * Facts about the hosting app, read from the context that {@link ContextHolder} keeps.
 */
public class AppInfo {

  /**
   * Returns a fresh random UUID on every call.
   */
  public static String newIdentity() {
    return UUID.randomUUID().toString();
  }

  public static String getAppName() {
    return ContextHolder.getContext().getApplicationInfo().loadLabel(ContextHolder.getContext().getPackageManager()).toString();
  }

  public static String getPackageName() {
    return ContextHolder.getContext().getPackageName();
  }
}
