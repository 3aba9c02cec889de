package com.valnezo.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's credentials; the SDK is ready once they are set.
 */
public class SdkConfig {

  public interface StateListener {
    void onReady();
  }

  public static String appId;

  public static String appSecret;

  private static boolean ready;

  private static final List<StateListener> waiting = new ArrayList<>();

  public static void init(String appId, String appSecret) {
    List<StateListener> listeners;
    // The lock makes ready and waiting change together, so a listener is never both queued and
    // missed.
    synchronized (SdkConfig.class) {
      SdkConfig.appId = appId;
      SdkConfig.appSecret = appSecret;
      ready = true;
      listeners = new ArrayList<>(waiting);
      // Each waiting listener runs only once.
      waiting.clear();
    }
    // Listeners run outside the lock, on init's thread, so they may call back into SdkConfig.
    for (StateListener listener : listeners) {
      listener.onReady();
    }
  }

  /**
   * Answers the listener now if the SDK is ready, else once it becomes ready.
   */
  public static void checkState(StateListener listener) {
    synchronized (SdkConfig.class) {
      if (!ready) {
        waiting.add(listener);
        return;
      }
    }
    // When the SDK is already ready, the listener runs right away on the caller's thread.
    listener.onReady();
  }
}
