/*
 * Wraps one private SharedPreferences file, addressing every value through Key objects instead of
 * raw strings.
 */
package com.valnezo.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

  /**
   * Any type that yields a string key can address a value.
   */
  public interface Key {
    String getKey();
  }

  private final SharedPreferences preferences;

  public Preferences(String name, Context context) {
    preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public String getString(Key key, String defValue) {
    return preferences.getString(key.getKey(), defValue);
  }

  public void putString(Key key, String value) {
    // apply writes to disk asynchronously, but reads on this file see the new value at once.
    preferences.edit().putString(key.getKey(), value).apply();
  }

  public long getLong(Key key, long defValue) {
    return preferences.getLong(key.getKey(), defValue);
  }

  public void putLong(Key key, long value) {
    preferences.edit().putLong(key.getKey(), value).apply();
  }
}
