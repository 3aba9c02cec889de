package com.valnezo.store;

import android.content.Context;
import android.util.Log;

import com.melink.bqmmsdk.manager.KeyboardManager;
import com.valnezo.common.ContextHolder;
import com.valnezo.sdk.SdkConfig;
import com.valnezo.sdk.SdkFacade;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

/**
 * The store's state behind {@link ValnezoStore}: the configured SDK, the authorized client, and
 * what the keyboard and the search popup use.
 */
public final class StoreController {

  public static final String TAG = "ValnezoStore";

  private static DTStoreSendMessageListener sendMessageListener;

  /**
   * The context is held before the SDK is configured with the app's id and secret.
   */
  static void init(Context context, String appId, String appSecret) {
    ContextHolder.setContext(context);
    SdkConfig.init(appId, appSecret);
  }

  /**
   * Authorizes the client for the current user off the main thread, and logs the outcome.
   */
  static void load() {
    // Authorizing gets its own thread because authorize can wait for the SDK to become ready. Code
    // 0 logs "Authorized"; any other code logs its error message.
    new Thread(() -> {
      StoreApiClient client = StoreApiClient.getInstance();
      // The openid must be set before authorize runs, so the grant is made for this user.
      client.openid = SdkFacade.getOpenid();
      int code = client.authorize();
      Log.i(TAG, code == 0 ? "Authorized" : client.getErrorMessage(code));
    }).start();
  }

  static void destroy() {
    StoreApiClient.reset();
  }

  static void setSendMessageListener(DTStoreSendMessageListener listener) {
    sendMessageListener = listener;
  }

  public static DTStoreSendMessageListener getSendMessageListener() {
    return sendMessageListener;
  }

  static void setKeyboard(DTStoreKeyboard keyboard) {
    // The keyboard is rebuilt now, so an emoji set and providers given earlier are shown.
    keyboard.refresh();
  }

  static void setEditText(DTStoreEditView editView) {
    KeyboardManager.getInstance().setEditView(editView);
  }
}
