/*
 * Gathers static helpers the SDK calls: storing the host user's openid, loading images, showing
 * the keyboard popup and wiring a search button. Network and decoding work runs on new threads,
 * and each view change is posted to the main thread through one shared Handler. A search result
 * flows from the store API client into showStickers, which builds a row of image views that
 * loadImageInto fills; tapping one sends that sticker through the store's send-message listener,
 * when one is set.
 */
package com.valnezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnezo.common.net.api.ApiRequests;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.StoreApiClient;
import com.valnezo.store.StoreController;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's shared calls: the hosting app's user, image loading, and the keyboard and search popups.
 */
public class SdkFacade {

  /**
   * Bound to the main looper, so work posted here may touch views whatever thread posts it.
   */
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  // Of the hosting app's user, the store reads only the openid.
  private static String openid;

  public static void setUserInfo(String userId, String nickname, DTGender gender, String type, String openid, String avatar, JSONObject extra) {
    SdkFacade.openid = openid;
  }

  public static String getOpenid() {
    return openid;
  }

  /**
   * Fetches the image off the main thread and shows it in the view scaled to width x height; then
   * runs onLoaded, when given.
   */
  public static void loadImageInto(final String url, final String id, final DTImageView view, final int width, final int height, final Runnable onLoaded) {
    new Thread(() -> {
      // try-with-resources closes the stream on success and failure alike.
      try (InputStream in = new URL(url).openStream()) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        // decodeStream returns null for data it cannot decode; throwing routes that into the same
        // logging path as a network failure.
        if (bitmap == null) {
          throw new IOException("not an image");
        }
        // Scales to exactly width x height, which may change the aspect ratio; filtering smooths
        // the result.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // Only the view update is posted; download, decoding and scaling stay on the worker
        // thread.
        MAIN.post(() -> {
          view.setImageBitmap(scaled);
          if (onLoaded != null) {
            onLoaded.run();
          }
        });
      } catch (IOException e) {
        // On failure the view keeps what it showed before and onLoaded does not run.
        Log.w(StoreController.TAG, "Image " + id + " not loaded from " + url, e);
      }
    }).start();
  }

  public static void showPopup(Activity activity) {
    // A full-width popup as tall as the keyboard's content.
    PopupWindow popup = new PopupWindow(new DTStoreKeyboard(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Anchored to the decor view so it sits at the bottom edge of the window.
    popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  /**
   * A tap on the button searches the store for the edit text off the main thread; the stickers
   * found show in a popup above the edit text.
   */
  public static void setupSearchPopup(View button, final DTStoreEditView editText) {
    button.setOnClickListener(v -> {
      final Map<String, String> params = new HashMap<>();
      // The keyword is read on the main thread at tap time, before the request thread starts.
      params.put("keyword", editText.getText().toString());
      // request blocks until the answer arrives, so it runs on a new thread, and both handler
      // methods are called off the main thread.
      new Thread(() -> StoreApiClient.getInstance().request("/emojis/search", params, new ApiRequests.ResponseHandler() {
        @Override
        public void onSuccess(JSONObject json) {
          JSONArray stickers = json.optJSONArray("emojis");
          // A missing or empty list shows no popup.
          if (stickers != null && stickers.length() > 0) {
            // The popup is built and shown on the main thread, hence the post.
            MAIN.post(() -> showStickers(editText, stickers));
          }
        }

        @Override
        public void onFailure(int code, String message) {
          Log.w(StoreController.TAG, "Search failed: " + code + " " + message);
        }
      })).start();
    });
  }

  private static void showStickers(View anchor, JSONArray stickers) {
    Context context = anchor.getContext();
    // 64 dp in pixels; at density 2 each square sticker is 128 px.
    int size = (int) (64 * context.getResources().getDisplayMetrics().density);
    LinearLayout row = new LinearLayout(context);
    // A focusable popup, one sticker tall and as wide as its row.
    final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, size, true);
    for (int i = 0; i < stickers.length(); i++) {
      final JSONObject sticker = stickers.optJSONObject(i);
      DTImageView image = new DTImageView(context);
      row.addView(image, size, size);
      // Each image loads on its own thread; null means no action after loading.
      loadImageInto(sticker.optString("url"), sticker.optString("id"), image, size, size, null);
      image.setOnClickListener(v -> {
        // Dismissed before sending, so the popup closes even when no listener is set.
        popup.dismiss();
        DTStoreSendMessageListener listener = StoreController.getSendMessageListener();
        if (listener != null) {
          listener.onSendSticker(sticker.optString("id"), sticker.optString("name"), sticker.optString("url"));
        }
      });
    }
    // The negative offset lifts the popup from below the anchor to above it; an anchor 100 px tall
    // with 128 px stickers gives y = -228.
    popup.showAsDropDown(anchor, 0, -(anchor.getHeight() + size));
  }
}
