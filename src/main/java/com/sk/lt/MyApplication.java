/*
 * Initializes the friend store at process start, before any screen reads it.
 */
package com.sk.lt;

import android.app.Application;

import com.sk.lt.db.dao.FriendManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FriendManager.init(this);
    }
}
