package com.valnezo.store;

import android.content.Context;

import com.valnezo.common.ContextHolder;

/**
 * The store's name for the context that {@link ContextHolder} keeps.
 */
class StoreRuntime {

  /**
   * Returns the context that init handed to ContextHolder.
   */
  static Context getContext() {
    return ContextHolder.getContext();
  }
}
