package com.valnezo.common.net.api;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequests {

  public interface ResponseHandler {
    void onSuccess(JSONObject json);

    void onFailure(int code, String message);
  }

  private static final OkHttpClient CLIENT = new OkHttpClient();

  /**
   * Posts the parameters as a form and waits for the answer: a JSON body of a 2xx answer goes to
   * onSuccess; any other answer, or no answer, to onFailure (code -1 when none came).
   */
  public static void send(String url, Map<String, String> params, ResponseHandler handler) {
    FormBody.Builder form = new FormBody.Builder();
    for (Map.Entry<String, String> param : params.entrySet()) {
      form.add(param.getKey(), String.valueOf(param.getValue()));
    }
    JSONObject json;
    try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
      // The body is read before the status check, so a failure's message carries the error body.
      String body = response.body().string();
      if (!response.isSuccessful()) {
        handler.onFailure(response.code(), body);
        return;
      }
      // A body that is not JSON ends in onFailure(-1).
      json = new JSONObject(body);
    } catch (Exception e) {
      handler.onFailure(-1, e.toString());
      return;
    }
    // Called outside the try, so an exception thrown by onSuccess is not reported as
    // onFailure(-1).
    handler.onSuccess(json);
  }
}
