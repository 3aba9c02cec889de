package com.valnezo.store.api.model;

public class AccessToken {

  public final String token;

  /**
   * As granted: the lifetime in seconds; as cached: the expiry in epoch milliseconds.
   */
  public final long expireTime;

  /**
   * Nothing here converts expireTime; the caller decides which of its two meanings it holds.
   */
  public AccessToken(String token, long expireTime) {
    this.token = token;
    this.expireTime = expireTime;
  }
}
