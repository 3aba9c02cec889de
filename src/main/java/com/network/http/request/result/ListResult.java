package com.network.http.request.result;

import java.util.List;

// A server answer: its result code (1 is success) and a list of data.
public class ListResult<T> {

    /**
     * Filled by Gson. A missing field stays 0 or null.
     */
    private int resultCode;
    private List<T> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<T> getData() {
        return data;
    }
}
