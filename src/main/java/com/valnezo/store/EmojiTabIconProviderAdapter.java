/*
 * Adapts a DTStoreUnicodeEmojiTabIconProvider to the bqmm UnicodeEmojiTabIconSource, forwarding
 * icon requests to it.
 */
package com.valnezo.store;

import android.graphics.drawable.Drawable;

import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiTabIconProvider;
import com.melink.bqmmsdk.emoji.unicode.UnicodeEmojiTabIconSource;

class EmojiTabIconProviderAdapter implements UnicodeEmojiTabIconSource {

  private DTStoreUnicodeEmojiTabIconProvider provider;

  EmojiTabIconProviderAdapter(DTStoreUnicodeEmojiTabIconProvider provider) {
    this.provider = provider;
  }

  @Override
  public Drawable getIcon() {
    // With a null provider the icon is null instead of an exception.
    return provider != null ? provider.getIcon() : null;
  }
}
