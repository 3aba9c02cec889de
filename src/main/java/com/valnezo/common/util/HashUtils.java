package com.valnezo.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

  /**
   * The MD5 of the text's UTF-8 bytes, in lower-case hex.
   */
  public static String digest(String text) throws NoSuchAlgorithmException {
    // Passing 1 as the sign keeps the number positive. %032x restores leading zeros; for example,
    // a digest starting with byte 0x0a gives "0a…", always 32 chars.
    return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
  }
}
