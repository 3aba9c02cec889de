/*
 * Runs the store SDK's example flow and prints what happens instead of asserting. It configures
 * the store and sets a user, which authorizes in the background, then waits up to 20 s for the
 * first log under the store tag. Next it builds a layout with an edit view, a search button, an
 * image view and an emoji keyboard. It registers an emoji set, a tab icon and a drawable provider,
 * taps an emoji and loads an image. It then searches stickers for "hello", taps the first result
 * if any, and ends by showing the keyboard popup, saving a screenshot along the way.
 */
package com.valnezo.example;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import testing.Screen;

// The store SDK's example, against the store at -Dvalnezo.store.baseUrl with -Dvalnezo.appId and
// -Dvalnezo.appSecret; saves target/store.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreExampleLauncher {

  @Test
  public void run() throws Exception {
    Activity activity = Robolectric.setupActivity(Activity.class);
    // Any missing system property is passed as null.
    ValnezoStore.initConfig(activity, System.getProperty("valnezo.appId"), System.getProperty("valnezo.appSecret"));
    ValnezoStore.setUserInfo("u-1", "Ann", DTGender.FEMALE, "example", "open-1", null, null);
    // The first ValnezoStore log entry is the outcome of the background authorization, so it is
    // printed as the load result.
    Screen.until(() -> !ShadowLog.getLogsForTag("ValnezoStore").isEmpty(), 20000);
    System.out.println("load: " + ShadowLog.getLogsForTag("ValnezoStore").get(0).msg);

    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    DTStoreEditView editView = new DTStoreEditView(activity);
    Button search = new Button(activity);
    search.setText("Search");
    DTImageView image = new DTImageView(activity);
    DTStoreKeyboard keyboard = new DTStoreKeyboard(activity);
    layout.addView(editView);
    layout.addView(search);
    layout.addView(image, 96, 96);
    layout.addView(keyboard);
    activity.setContentView(layout);

    // The set mixes emoji strings with a bare int code point.
    ValnezoStore.setUnicodeEmojiSet(new Object[]{"😀", "😂", "👍", 0x2764});
    ValnezoStore.setUnicodeEmojiTabIconProvider(() -> new ColorDrawable(Color.BLUE));
    // Only that one code point gets a drawable; every other cell is drawn as text.
    ValnezoStore.setUnicodeEmojiDrawableProvider(codePoint -> codePoint == 0x1F600 ? new ColorDrawable(Color.YELLOW) : null);
    ValnezoStore.setEditText(editView);
    // setKeyboard refreshes the keyboard so it uses the providers set just above. Clicking the
    // third cell of the grid (child 1) types that emoji into the edit view.
    ValnezoStore.setKeyboard(keyboard);
    ((ViewGroup) keyboard.getChildAt(1)).getChildAt(2).performClick();
    System.out.println("typed: " + editView.getText());

    // Image id "0", loaded into a 96 by 96 view.
    ValnezoStore.loadImageInto(image, System.getProperty("valnezo.store.baseUrl") + "/images/0.png", "0", 96, 96);
    ValnezoStore.setSendMessageListener((id, name, url) -> System.out.println("send sticker " + id + " " + name + " " + url));
    ValnezoStore.setupSearchPopupAboveView(search, editView);
    // The edit view's text becomes the search keyword when the button is clicked.
    editView.setText("hello");
    search.performClick();
    // The condition never holds, so this gives the search and the images a fixed two seconds.
    Screen.until(() -> false, 2000);
    Screen.screenshot(activity.getWindow().getDecorView(), "target/store.png");
    PopupWindow found = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
    // A null popup means the search found nothing or failed; otherwise each child is one sticker,
    // and tapping the first sends it through the listener.
    System.out.println(found == null ? "no stickers found" : "stickers found: " + ((ViewGroup) found.getContentView()).getChildCount());
    if (found != null) {
      ((ViewGroup) found.getContentView()).getChildAt(0).performClick();
    }
    // Showing the popup moves focus off the edit view, which the next line prints.
    ValnezoStore.showValnezoPopup(activity);
    System.out.println("keyboard popup shown; edit view focused: " + editView.isFocused());
  }
}
