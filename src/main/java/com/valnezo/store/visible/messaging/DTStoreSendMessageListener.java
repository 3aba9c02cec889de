package com.valnezo.store.visible.messaging;

/**
 * Sends the sticker that the user chose, as the hosting app's message.
 */
public interface DTStoreSendMessageListener {
  /**
   * Called with the tapped search result's id, name and image URL.
   */
  void onSendSticker(String id, String name, String imageUrl);
}
