/*
 * Checks the ValnezoStore entry points against a local stub store server that accepts app id app-1
 * with secret secret-1. Before each test the server starts on a free port, its API base goes into
 * valnezo.store.baseUrl, and destroy resets the shared client. Tests read results from the store's
 * log tag, the latest popup and the views. They cover authorization and token caching, request
 * signing, the emoji keyboard, the keyboard popup, sticker search and image loading.
 */
package com.valnezo.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melink.bqmmsdk.manager.KeyboardManager;
import com.sun.net.httpserver.HttpServer;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.api.model.AccessToken;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import store.StoreServer;
import testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class ValnezoStoreTest {

  private HttpServer server;
  private String baseUrl;
  private Activity activity;

  @Before
  public void start() throws Exception {
    // Port 0 takes any free port; the real one is read back for the base URL.
    server = StoreServer.start(0, "app-1", "secret-1");
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1";
    System.setProperty("valnezo.store.baseUrl", baseUrl);
    // Resets the static client, so no token or openid from an earlier test carries over.
    ValnezoStore.destroy();
    activity = Robolectric.setupActivity(Activity.class);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  // What load logged once it was done.
  private static String loaded() {
    // load logs exactly once, from its background thread, so this polls until that first entry
    // exists.
    Screen.until(() -> !ShadowLog.getLogsForTag(StoreController.TAG).isEmpty());
    return ShadowLog.getLogsForTag(StoreController.TAG).get(0).msg;
  }

  private static PopupWindow latestPopup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  @Test
  public void loadAuthorizesWithTheStoreAndReusesTheCachedToken() {
    ValnezoStore.initConfig(activity, "app-1", "secret-1");
    ValnezoStore.load();

    assertEquals("Authorized", loaded());
    AccessToken token = StoreApiClient.getAccessToken();
    // A cached token stores its expiry in epoch milliseconds, so it must lie in the future.
    assertTrue(token.expireTime > System.currentTimeMillis());
    server.stop(0);
    // With the server down, the same instance comes back, which shows the cached token was reused
    // and no new grant was made.
    assertSame(token, StoreApiClient.getAccessToken());
  }

  @Test
  public void aRefusedGrantGives500() {
    ValnezoStore.initConfig(activity, "app-1", "wrong");
    ValnezoStore.load();

    // The wrong secret makes the grant fail, and the log carries getErrorMessage's text for the
    // returned code.
    assertEquals("Grant AccessToken failed. Error was in the library.", loaded());
    assertNull(StoreApiClient.getAccessToken());
  }

  @Test
  public void theClientTakesTheUsersOpenid() {
    ValnezoStore.initConfig(activity, "app-1", "secret-1");
    ValnezoStore.setUserInfo("u-1", "Ann", DTGender.FEMALE, "app", "open-1", null, null);

    assertEquals("Authorized", loaded());
    // setUserInfo also starts the load, which copies the openid into the client.
    assertEquals("open-1", StoreApiClient.getInstance().openid);
  }

  @Test
  public void destroyClosesTheClient() {
    StoreApiClient client = StoreApiClient.getInstance();
    ValnezoStore.destroy();

    // The old instance is closed, and the next getInstance builds a new one.
    assertFalse(client.isValid());
    assertNotSame(client, StoreApiClient.getInstance());
  }

  @Test
  public void signIgnoresKeyOrder() throws Exception {
    TreeMap<String, String> map = new TreeMap<>(Map.of("a", "1", "b", "2"));
    // descendingMap iterates b before a, yet the signature must match the ascending order.
    assertEquals(StoreApiClient.sign("/p", map), StoreApiClient.sign("/p", map.descendingMap()));
  }

  @Test
  public void keyboardDrawsTheSetWithTheProvidersAndTypesIntoTheEditView() {
    ColorDrawable icon = new ColorDrawable(Color.RED);
    ColorDrawable smile = new ColorDrawable(Color.YELLOW);
    DTStoreEditView editView = new DTStoreEditView(activity);
    DTStoreKeyboard keyboard = new DTStoreKeyboard(activity);
    ValnezoStore.setEditText(editView);
    // One string and one int code point; each becomes its own cell.
    ValnezoStore.setUnicodeEmojiSet(new Object[]{"😀", 0x1F602});
    ValnezoStore.setUnicodeEmojiTabIconProvider(() -> icon);
    ValnezoStore.setUnicodeEmojiDrawableProvider(codePoint -> codePoint == 0x1F600 ? smile : null);
    ValnezoStore.setKeyboard(keyboard);

    assertSame(icon, ((ImageView) keyboard.getChildAt(0)).getDrawable());
    ViewGroup emoji = (ViewGroup) keyboard.getChildAt(1);
    // The drawable provider's result becomes the first cell's background.
    assertSame(smile, emoji.getChildAt(0).getBackground());
    // The second cell has no drawable and is drawn as text; tapping it inserts its emoji into the
    // empty edit view.
    emoji.getChildAt(1).performClick();
    assertSame(editView, KeyboardManager.getInstance().getEditView());
    assertEquals("😂", editView.getText().toString());

    ValnezoStore.setUnicodeEmojiDrawableProvider(null);
    ValnezoStore.setKeyboard(keyboard);
    // With the provider cleared, a refresh draws the first cell as text.
    assertEquals("😀", ((TextView) ((ViewGroup) keyboard.getChildAt(1)).getChildAt(0)).getText().toString());
  }

  @Test
  public void popupShowsAKeyboardAndTheEditViewLosesFocus() {
    LinearLayout layout = new LinearLayout(activity);
    DTStoreEditView editView = new DTStoreEditView(activity);
    layout.addView(new Button(activity));
    layout.addView(editView);
    activity.setContentView(layout);
    ValnezoStore.setEditText(editView);
    editView.requestFocus();

    ValnezoStore.showValnezoPopup(activity);

    assertTrue(latestPopup().isShowing());
    // The popup's content is the emoji keyboard itself.
    assertTrue(latestPopup().getContentView() instanceof DTStoreKeyboard);
    assertFalse(editView.isFocused());
  }

  // Sets up the search of an edit view and a button; returns the names of the stickers sent.
  private List<String> searchFor(String keyword) {
    LinearLayout layout = new LinearLayout(activity);
    DTStoreEditView editView = new DTStoreEditView(activity);
    Button button = new Button(activity);
    layout.addView(editView);
    layout.addView(button);
    activity.setContentView(layout);
    List<String> sent = new ArrayList<>();
    // Collects the names of sent stickers, so an empty list means nothing was sent.
    ValnezoStore.setSendMessageListener((id, name, imageUrl) -> sent.add(name));
    ValnezoStore.setupSearchPopupAboveView(button, editView);
    editView.setText(keyword);
    // The click searches for the edit view's current text.
    button.performClick();
    return sent;
  }

  @Test
  public void searchShowsTheStickersFoundAndSendsTheTappedOne() {
    ValnezoStore.initConfig(activity, "app-1", "secret-1");
    List<String> sent = searchFor("hello");

    // The popup appears only after the search reply arrives.
    Screen.until(() -> latestPopup() != null);
    ViewGroup stickers = (ViewGroup) latestPopup().getContentView();
    // The stub returns two stickers for "hello".
    assertEquals(2, stickers.getChildCount());
    // The images load before the server stops, so no failure is logged into a later test.
    Screen.until(() -> ((ImageView) stickers.getChildAt(0)).getDrawable() != null && ((ImageView) stickers.getChildAt(1)).getDrawable() != null);
    stickers.getChildAt(1).performClick();
    // Tapping the second sticker sends it, and its name is "hello kitty".
    assertEquals(Arrays.asList("hello kitty"), sent);
  }

  @Test
  public void aSearchThatFailsOrFindsNothingSendsNothing() {
    ValnezoStore.initConfig(activity, "app-1", "wrong");
    // The wrong secret makes this search fail.
    List<String> failed = searchFor("hello");
    // Waits for that failure's log before reconfiguring, so the next search runs with the right
    // secret.
    Screen.until(() -> !ShadowLog.getLogsForTag(StoreController.TAG).isEmpty());
    ValnezoStore.initConfig(activity, "app-1", "secret-1");
    // A valid search that matches nothing.
    List<String> none = searchFor("zzz");
    Screen.until(() -> false, 1500);

    // Neither search shows a popup.
    assertNull(latestPopup());
    assertTrue(none.isEmpty() && failed.isEmpty());
  }

  @Test
  public void loadImageIntoShowsTheImageScaled() {
    DTImageView view = new DTImageView(activity);

    // Image "1", requested at 32 by 48.
    ValnezoStore.loadImageInto(view, baseUrl + "/images/1.png", "1", 32, 48);

    Screen.until(() -> view.getDrawable() != null);
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    // The loaded bitmap is scaled to exactly the requested width and height.
    assertEquals(32, bitmap.getWidth());
    assertEquals(48, bitmap.getHeight());
  }
}
