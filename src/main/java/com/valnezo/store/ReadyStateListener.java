package com.valnezo.store;

import com.valnezo.sdk.SdkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wakes a client waiting in authorize once the SDK is ready.
 */
class ReadyStateListener implements SdkConfig.StateListener {

  private final StoreApiClient client;
  private final AtomicBoolean ready;

  ReadyStateListener(StoreApiClient client, AtomicBoolean ready) {
    this.client = client;
    this.ready = ready;
  }

  @Override
  public void onReady() {
    // The flag is set under the client's lock before notifyAll. A waiter that tests it under the
    // same lock cannot miss the wakeup.
    synchronized (client) {
      ready.set(true);
      client.notifyAll();
    }
  }
}
