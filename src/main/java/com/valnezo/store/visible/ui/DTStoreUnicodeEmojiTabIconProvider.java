/*
 * Supplies the icon that the emoji keyboard draws on its tab.
 */
package com.valnezo.store.visible.ui;

import android.graphics.drawable.Drawable;

public interface DTStoreUnicodeEmojiTabIconProvider {
  Drawable getIcon();
}
