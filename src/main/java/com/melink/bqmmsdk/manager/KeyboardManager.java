/*
 * Holds one process-wide instance that stores an edit view and two emoji drawable providers set by
 * callers. Each getter returns whatever its setter last stored, or null before any set. No method
 * checks or converts the values, so callers must set them before other code reads them.
 */
package com.melink.bqmmsdk.manager;

import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiDrawableSource;
import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiTabIconSource;
import com.valnezo.store.widget.DTStoreEditView;

public class KeyboardManager {

  /**
   * Created when the class loads, so getInstance never returns null.
   */
  private static final KeyboardManager INSTANCE = new KeyboardManager();

  private DTStoreEditView editView;
  private UnicodeEmojiDrawableSource emojiDrawableSource;
  private UnicodeEmojiTabIconSource emojiTabIconSource;

  public static KeyboardManager getInstance() {
    return INSTANCE;
  }

  public DTStoreEditView getEditView() {
    return editView;
  }

  public void setEditView(DTStoreEditView editView) {
    this.editView = editView;
  }

  public UnicodeEmojiDrawableSource getEmojiDrawableSource() {
    return emojiDrawableSource;
  }

  public void setEmojiDrawableSource(UnicodeEmojiDrawableSource emojiDrawableSource) {
    this.emojiDrawableSource = emojiDrawableSource;
  }

  public UnicodeEmojiTabIconSource getEmojiTabIconSource() {
    return emojiTabIconSource;
  }

  public void setEmojiTabIconSource(UnicodeEmojiTabIconSource emojiTabIconSource) {
    this.emojiTabIconSource = emojiTabIconSource;
  }
}
