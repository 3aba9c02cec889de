/*
 * Supplies one icon drawable on request; it takes no argument to choose it by.
 */
package com.melink.bqmmsdk.emoji.unicode;

import android.graphics.drawable.Drawable;

public interface UnicodeEmojiTabIconSource {
  Drawable getIcon();
}
