package com.valnezo.store;

import com.valnezo.common.net.api.ApiRequests;
import com.valnezo.store.api.model.AccessToken;

import org.json.JSONObject;

/**
 * Writes the outcome of a token grant into the caller's one-element arrays: status 0 and the token
 * with its lifetime in seconds, or the refusal's status and message.
 */
class TokenResponseHandler implements ApiRequests.ResponseHandler {

  private final int[] statusCode;
  private final AccessToken[] accessToken;
  private final String[] errorMessage;

  TokenResponseHandler(int[] statusCode, AccessToken[] accessToken, String[] errorMessage) {
    this.statusCode = statusCode;
    this.accessToken = accessToken;
    this.errorMessage = errorMessage;
  }

  @Override
  public void onSuccess(JSONObject json) {
    // A body without a status counts as -1, so it is never taken as success.
    statusCode[0] = json.optInt("status", -1);
    errorMessage[0] = json.optString("message", null);
    String token = json.optString("access_token", null);
    // A token is stored only for status 0 with a token present. Otherwise the token array keeps
    // whatever it held before.
    if (statusCode[0] == 0 && token != null) {
      accessToken[0] = new AccessToken(token, json.optLong("expires_in"));
    }
  }

  @Override
  public void onFailure(int code, String message) {
    statusCode[0] = code;
    errorMessage[0] = message;
  }
}
