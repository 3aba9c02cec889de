package com.valnezo.common.net.api;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

public abstract class BaseApiClient {

  /**
   * Volatile, so a close() on one thread is seen by the others.
   */
  private volatile boolean valid = true;

  public boolean isValid() {
    return valid;
  }

  public void close() {
    valid = false;
  }

  protected abstract String getBaseUrl();

  protected abstract String getErrorMessage(int code);

  protected abstract Map<String, String> buildParams(String path, Map<String, String> map) throws NoSuchAlgorithmException;

  /**
   * @return 0 once authorized, else an error code for {@link #getErrorMessage(int)}.
   */
  protected abstract int authorize();

  /**
   * Authorizes, then sends the signed parameters to the path under the base URL; a failed
   * authorization reaches the handler with its error message.
   */
  public void request(String path, Map<String, String> map, ApiRequests.ResponseHandler handler) {
    // Authorizes on the caller's thread before every request.
    int code = authorize();
    if (code != 0) {
      handler.onFailure(code, getErrorMessage(code));
      return;
    }
    try {
      ApiRequests.send(getBaseUrl() + path, buildParams(path, map), handler);
    } catch (NoSuchAlgorithmException e) {
      // A missing digest algorithm is reported as code 500, using that code's message.
      handler.onFailure(500, getErrorMessage(500));
    }
  }
}
