package com.sk.lt.ui.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.sk.lt.bean.User;

// The signed-in user and access token as sign-in saved them, and the app's config.
public class CoreManager {

    // The preferences that sign-in writes: userId, nickName and accessToken.
    public static final String LOGIN_PREFERENCES = "login";

    private final SharedPreferences preferences;
    private final Config config = new Config();

    public CoreManager(Context context) {
        preferences = context.getSharedPreferences(LOGIN_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns a User whose id is null when sign-in has saved nothing.
     */
    public User getSelf() {
        return new User(preferences.getString("userId", null));
    }

    public SelfStatus getSelfStatus() {
        SelfStatus status = new SelfStatus();
        // Null when no token has been saved.
        status.accessToken = preferences.getString("accessToken", null);
        return status;
    }

    public Config getConfig() {
        return config;
    }

    public static class SelfStatus {
        public String accessToken;
    }

    public static class Config {
        // The chat API's attention list; the system property of the same name points it elsewhere.
        public String friendsAttentionListUrl = System.getProperty("friendsAttentionListUrl",
                "https://api.sk-lt.example/friends/attentionList");
        // Whether each item of the + menu shows: create group, add friends, near person, scan.
        public boolean[] popupMenuConfig = {true, true, true, true};
    }
}
