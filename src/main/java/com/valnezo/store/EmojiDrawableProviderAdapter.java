/*
 * Adapts a DTStoreUnicodeEmojiDrawableProvider to the bqmm UnicodeEmojiDrawableSource, forwarding
 * each code point lookup to it.
 */
package com.valnezo.store;

import android.graphics.drawable.Drawable;

import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiDrawableProvider;
import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiDrawableSource;

class EmojiDrawableProviderAdapter implements UnicodeEmojiDrawableSource {

  private DTStoreUnicodeEmojiDrawableProvider provider;

  EmojiDrawableProviderAdapter(DTStoreUnicodeEmojiDrawableProvider provider) {
    this.provider = provider;
  }

  @Override
  public Drawable getDrawable(int codePoint) {
    // A null provider yields a null drawable rather than throwing.
    return provider != null ? provider.getDrawableFromCodePoint(codePoint) : null;
  }
}
