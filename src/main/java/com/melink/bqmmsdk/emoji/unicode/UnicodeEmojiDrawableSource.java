/*
 * Supplies the drawable for an emoji given by its Unicode code point.
 */
package com.melink.bqmmsdk.emoji.unicode;

import android.graphics.drawable.Drawable;

public interface UnicodeEmojiDrawableSource {
  Drawable getDrawable(int codePoint);
}
