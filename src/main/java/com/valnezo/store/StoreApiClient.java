/*
 * Talks to the store API: keeps one shared client, a device identity and an access token, and
 * signs every request's parameters. authorize waits for the SDK to be ready, then calls
 * getIdentity and getAccessToken, which store their results on the shared client for buildParams
 * to read. Tokens are kept in memory and in the accessToken preferences, and are fetched from
 * /token only when neither copy is still valid. The static methods lock on the class, so these
 * lookups run one at a time.
 */
package com.valnezo.store;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valnezo.common.AppInfo;
import com.valnezo.common.ContextHolder;
import com.valnezo.common.net.api.ApiRequests;
import com.valnezo.common.net.api.BaseApiClient;
import com.valnezo.common.util.HashUtils;
import com.valnezo.common.util.Preferences;
import com.valnezo.sdk.SdkConfig;
import com.valnezo.store.api.model.AccessToken;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class StoreApiClient extends BaseApiClient {

    private static final String SDK_VERSION = "3.0.1";

    /**
     * getInstance replaces it when null or when isValid returns false; reset clears it.
     */
    private static StoreApiClient INSTANCE;

    private String deviceNo;

    /**
     * expireTime here is in epoch milliseconds; buildParams needs this field non-null.
     */
    private AccessToken accessToken;

    /**
     * statusCode and errorMessage record the last token lookup for getErrorMessage.
     */
    private int statusCode;

    private String errorMessage;

    String openid;

    public synchronized static StoreApiClient getInstance() {
        if (INSTANCE == null || !INSTANCE.isValid()) {
            INSTANCE = new StoreApiClient();
        }

        return INSTANCE;
    }

    synchronized static void reset() {
        // Cleared before close, so the next getInstance builds a new client even if closing
        // throws.
        StoreApiClient instance = INSTANCE;
        INSTANCE = null;

        if (instance != null) {
            instance.close();
        }
    }

    public synchronized static String getIdentity() {
        String identity;

        StoreApiClient instance = INSTANCE;
        // Cached deviceNo comes first; otherwise it is read from the <package>_preferences file,
        // or generated and saved on first use so it stays the same across launches.
        if (instance != null && instance.deviceNo != null) {
            identity = instance.deviceNo;
        } else {
            Context context = ContextHolder.getContext();
            Preferences preferences = new Preferences(context.getPackageName() + "_preferences", context);
            identity = preferences.getString(IdentityKey.IDENTITY, null);
            if (identity == null) {
                identity = AppInfo.newIdentity();
                preferences.putString(IdentityKey.IDENTITY, identity);
            }

            if (instance != null) {
                instance.deviceNo = identity;
            }
        }

        return identity;
    }

    public synchronized static AccessToken getAccessToken() {
        StoreApiClient instance = StoreApiClient.INSTANCE;
        // One-element arrays are holders that TokenResponseHandler writes into; -1 means no status
        // yet.
        AccessToken[] accessTokenTemp = {instance != null ? instance.accessToken : null};
        int[] statusCodeTemp = {-1};
        String[] errorMessageTemp = {null};

        long currentTimeMillis = System.currentTimeMillis();

        String token = null;
        long expiretime = -1L;
        if (accessTokenTemp[0] != null) {
            token = accessTokenTemp[0].token;
            expiretime = accessTokenTemp[0].expireTime;
        }

        // Expired or token-less in-memory tokens are dropped so the stored copy is checked
        // instead.
        if ((expiretime < currentTimeMillis || token == null) && accessTokenTemp[0] != null) {
            accessTokenTemp[0] = null;
        }

        if (accessTokenTemp[0] == null) {
            Preferences preferences = new Preferences("accessToken", StoreRuntime.getContext());

            token = preferences.getString(TokenKey.TOKEN, null);
            // Defaulting to ten seconds ago makes a missing stored expiry count as expired.
            expiretime = preferences.getLong(TokenKey.EXPIRE_TIME, currentTimeMillis - 10000);

            if (currentTimeMillis <= expiretime && token != null) {
                statusCodeTemp[0] = 0;
            } else {
                token = null;
                expiretime = -1L; // checking after request.

                Map<String, String> map = new HashMap<>();
                map.put("op", "refresh");
                map.put("appid", SdkConfig.appId);
                map.put("secret", SdkConfig.appSecret);

                ApiRequests.send(baseUrl() + "/token", map, new TokenResponseHandler(statusCodeTemp, accessTokenTemp, errorMessageTemp));

                // Read as soon as send returns; non-null means the refresh produced a token.
                if (accessTokenTemp[0] != null) {
                    token = accessTokenTemp[0].token;

                    // 转成毫秒，提前 1 分钟过期
                    expiretime = accessTokenTemp[0].expireTime * 1000L;
                    // 不少于一周时按一天计算
                    expiretime = expiretime < 1000 * 60 * 60 * 24 * 7 ? expiretime : 1000 * 60 * 60 * 24;

                    // Example: expireTime 7200 gives 7,200,000 ms, under a week so kept, and is
                    // stored as now + 7,140,000; 864000 gives 864,000,000 ms, at least a week
                    // (604,800,000), so one day (86,400,000) is used instead.
                    expiretime += currentTimeMillis - (1000 * 60 * 1);

                    preferences.putString(TokenKey.TOKEN, token);
                    preferences.putLong(TokenKey.EXPIRE_TIME, expiretime);
                }
            }

            // Only status 0 builds a fresh AccessToken with the millisecond expiry; otherwise the
            // holder keeps what the handler left in it.
            if (statusCodeTemp[0] == 0) {
                accessTokenTemp[0] = new AccessToken(token, expiretime);
            }
        }

        // Without a shared client the token is returned but not cached.
        if (instance != null) {
            instance.accessToken = accessTokenTemp[0];
            instance.statusCode = statusCodeTemp[0];
            instance.errorMessage = errorMessageTemp[0];
        }

        return accessTokenTemp[0];
    }

    public static String sign(String path, Map<String, String> map) throws NoSuchAlgorithmException {
        String signature = "";

        if (map != null) {
            ArrayList<String> keys = new ArrayList<String>(map.keySet());

            Collections.sort(keys);

            List<CharSequence> pairs = new ArrayList<CharSequence>();
            for (String key : keys) {
                pairs.add(new StringBuilder().append(key).append("=").append(map.get(key)));
            }

            signature = HashUtils.digest(baseUrl().replaceAll("^https:", "http:") + path + TextUtils.join("&", pairs)).toUpperCase();
        }

        return signature;
    }

    // The store API; the system property valnezo.store.baseUrl points it elsewhere.
    private static String baseUrl() {
        return System.getProperty("valnezo.store.baseUrl", "https://api.store.example:1443/api/v1");
    }

    @Override
    protected String getBaseUrl() {
        return baseUrl();
    }

    @Override
    protected String getErrorMessage(int code) {
        // 500 is authorize's failure code; other codes report the last token lookup.
        if (code == 500) return "Grant AccessToken failed. Error was in the library.";

        return "Grant AccessToken failed. Status code was " + statusCode + " and message was " + errorMessage;
    }

    @Override
    protected Map<String, String> buildParams(String path, Map<String, String> map) throws NoSuchAlgorithmException {
        // A non-null map is filled in place.
        if (map == null) {
            map = new HashMap<String, String>();
        }

        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("ssl_res", "true");

        map.put("device_no", deviceNo);
        map.put("os", "Android" + Build.VERSION.RELEASE);

        map.put("app_id", SdkConfig.appId);
        map.put("sdk_version", SDK_VERSION);
        String appName = AppInfo.getAppName();
        if (appName != null) {
            map.put("app_name", appName);
        }
        map.put("package_name", AppInfo.getPackageName());

        map.put("provider", "sdk");
        map.put("openid", this.openid);
        // accessToken is non-null whenever authorize returned 0.
        map.put("access_token", accessToken.token);

        // Overwrites the earlier timestamp; signing comes last because it covers only entries
        // already in the map.
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("signature", sign(path, map));

        return map;
    }

    @Override
    protected int authorize() {
        boolean success = false;
        final AtomicBoolean isRefreshSuccess = new AtomicBoolean(false);

        SdkConfig.checkState(new ReadyStateListener(this, isRefreshSuccess));

        synchronized (this) {
            // 阻塞
            if (!isRefreshSuccess.get()) {
                try {
                    // Waits up to 15 seconds unless the listener already set the flag; it returns
                    // early only if this client is notified, and an interrupt just falls through
                    // to reading the flag.
                    wait(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            success = isRefreshSuccess.get();
        }

        if (!success) {
            return 500;
        }

        // Success then depends on a token being obtained.
        getIdentity();
        getAccessToken();

        return (accessToken != null) ? 0 : 500;
    }

    private enum IdentityKey implements Preferences.Key {
        IDENTITY("identity"),
        ;

        final String key;

        IdentityKey(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    /**
     * Keys in the accessToken preferences file; the expiry is stored in milliseconds.
     */
    private enum TokenKey implements Preferences.Key {
        TOKEN("token"),
        EXPIRE_TIME("expiretime"),
        ;

        final String key;

        TokenKey(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

}
