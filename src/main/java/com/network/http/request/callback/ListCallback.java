package com.network.http.request.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.network.http.request.result.ListResult;

import okhttp3.Call;

// Receives a ListResult of the given type, or the request's failure, on the main thread.
public abstract class ListCallback<T> {

    /**
     * Java erases T at runtime, so the element class is kept here for Gson.
     */
    private final Class<T> clazz;

    public ListCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public ListResult<T> parse(String json) {
        // Builds the type ListResult<clazz>, so Gson creates clazz objects for the list elements
        // rather than maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(ListResult.class, clazz).getType());
    }

    public abstract void onResponse(ListResult<T> response);

    public abstract void onError(Call call, Exception e);
}
