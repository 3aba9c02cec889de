package com.melink.bqmmsdk.emoji.unicode;

import java.util.ArrayList;
import java.util.List;

/**
 * The unicode emoji that the keyboard offers.
 */
public class UnicodeEmojiRegistry {

  private static Object[] emojiSet = {};

  /**
   * Keeps the given array itself rather than a copy, so later changes to it show up in getEmojis.
   */
  public static void setEmojiSet(Object[] emojiSet) {
    UnicodeEmojiRegistry.emojiSet = emojiSet;
  }

  /**
   * The set as text: an Integer is a code point, anything else stands for its string.
   */
  public static List<String> getEmojis() {
    List<String> emojis = new ArrayList<>();
    for (Object emoji : emojiSet) {
      // An Integer is turned into its UTF-16 form. For example, 0x1F600 becomes two chars, a
      // surrogate pair.
      emojis.add(emoji instanceof Integer ? new String(Character.toChars((Integer) emoji)) : emoji.toString());
    }
    return emojis;
  }
}
