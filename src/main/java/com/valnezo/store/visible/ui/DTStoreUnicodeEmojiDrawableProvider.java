package com.valnezo.store.visible.ui;

import android.graphics.drawable.Drawable;

/**
 * Asked with each emoji's first code point whenever the keyboard is rebuilt.
 */
public interface DTStoreUnicodeEmojiDrawableProvider {
  /**
   * @return how the emoji is drawn, or null to show it as text.
   */
  Drawable getDrawableFromCodePoint(int codePoint);
}
