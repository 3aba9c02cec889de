package com.valnezo.store;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valnezo.sdk.SdkFacade;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiDrawableProvider;
import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiTabIconProvider;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiRegistry;
import com.melink.bqmmsdk.manager.KeyboardManager;

import org.json.JSONObject;

/**
 * 动图 - SDK 通用接口
 */
public class ValnezoStore {

  /**
   * SDK Version
   */
  public static final String VERSION = "3.0.1";

  /**
   * init config
   * 
   * @param context
   */
  public static void initConfig(Context context, String appId, String appSecret) {
    // Stores the app credentials; token refresh reads the id and secret back from SdkConfig.
    StoreController.init(context, appId, appSecret);
  }

  /**
   * This method assists in setting the user information of the hosting app.
   *
   * @param userId User ID.
   * @param nickname User Nick Name.
   * @param gender {@link DTGender#MALE} or {@link DTGender#FEMALE}.
   * @param type Indicates where the user come from.
   * @param openid Unique ID for the user on the source platform.
   * @param avatar User Avatar.
   * @param extra Extra user data.
   */
  public static void setUserInfo(String userId, String nickname, DTGender gender, String type, String openid, String avatar, JSONObject extra) {
    // Passes the user profile to the shared SDK first, then reloads the store so that the next
    // load runs with the new user details.
    SdkFacade.setUserInfo(userId, nickname, gender, type, openid, avatar, extra);
    StoreController.load();
  }

  /**
   * Loads the store.
   */
  public static void load() {
    StoreController.load();
  }

  /**
   * Shuts down the store controller; call load again before using the store afterwards.
   */
  public static void destroy() {
    StoreController.destroy();
  }

  /**
   * Commands a listener to handles sending messages.
   *
   * @param listener A listener.
   */
  public static void setSendMessageListener(DTStoreSendMessageListener listener) {
    StoreController.setSendMessageListener(listener);
  }

  /**
   * Loads a URL image into the given ImageView.
   *
   * @param view A given ImageView in which the URL image is loaded.
   * @param url URL of a given graphic.
   * @param id ID of the graphic.
   * @param width Width.
   * @param height Height.
   */
  public static void loadImageInto(DTImageView view, String url, String id, int width, int height) {
    SdkFacade.loadImageInto(url, id, view, width, height, null);
  }

  /**
   * 以 Popup 形式显示键盘，仅接受 Activity 的上下文
   *
   * @param activity A given activity.
   */
  public static void showValnezoPopup(Activity activity) {
    // The popup opens before focus is cleared, so the keyboard's edit view stops holding input
    // while the popup is up.
    SdkFacade.showPopup(activity);
    DTStoreEditView editText = KeyboardManager.getInstance().getEditView();
    // There may be no edit view registered yet; in that case only the popup is shown.
    if (editText != null) {
      editText.clearFocus();
    }
  }

  /**
   * Set to display Popup View when tapping on a search button. 点击搜索按键弹出 Popup View
   *
   * @param button Search Button
   * @param editText Search EditText
   */
  public static void setupSearchPopupAboveView(View button, DTStoreEditView editText) {
    SdkFacade.setupSearchPopup(button, editText);
  }

  /**
   * 设置动图键盘
   *
   * @param keyboard 动图键盘视图 (bqmm keyboard view)
   */
  public static void setKeyboard(DTStoreKeyboard keyboard) {
    StoreController.setKeyboard(keyboard);
  }

  /**
   * 设置应用输入框
   *
   * @param editView 应用输入框 (edit view of app)
   */
  public static void setEditText(DTStoreEditView editView) {
    StoreController.setEditText(editView);
  }

  /**
   * 绘制系统 emoji 接口
   *
   * @param drawableProvider 绘制系统 emoji 的接口实现
   */
  public static void setUnicodeEmojiDrawableProvider(DTStoreUnicodeEmojiDrawableProvider drawableProvider) {
    // The provider is wrapped rather than handed over directly, so a null provider gives null
    // drawables instead of failing at draw time.
    KeyboardManager.getInstance().setEmojiDrawableSource(new EmojiDrawableProviderAdapter(drawableProvider));
  }

  /**
   * 设置需要支持的 emoji 集合
   *
   * @param emojiSet emoji 集合（需要支持的 emoji）
   */
  public static void setUnicodeEmojiSet(Object[] emojiSet) {
    UnicodeEmojiRegistry.setEmojiSet(emojiSet);
  }

  /**
   * 绘制 emoji 切换按钮接口。
   *
   * @param drawableProvider 绘制 emoji 表情切换按钮的接口实现
   */
  public static void setUnicodeEmojiTabIconProvider(DTStoreUnicodeEmojiTabIconProvider drawableProvider) {
    // As with the drawable provider, a null provider is allowed and yields a null tab icon.
    KeyboardManager.getInstance().setEmojiTabIconSource(new EmojiTabIconProviderAdapter(drawableProvider));
  }

}
