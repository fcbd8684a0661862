// Stand-in for Umeng social SDK (com.umeng.socialize): WeChat/QQ sign-in without the platforms. Each platform has one
// local account (a random value kept in SharedPreferences), so the same device always signs in as the same user;
// signing in authorises (a new access token) and answers the account's id and nickname (no head picture).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private final SharedPreferences sp;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** Sign-in needs no platform screen and sharing expects no answer, so no result ever waits here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the platform's access token; the account stays. Answers on the main thread. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        sp.edit().remove("token_" + platform.name()).apply();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
                }
            }
        });
    }

    /** Signs in (WEIXIN or QQ) and answers the account on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        final Throwable t = platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.QQ
                ? new IllegalArgumentException(platform.getName() + " does not sign in") : null;
        if (t == null) {
            String account = value("account_" + platform.name());
            data.put("uid", platform.name().toLowerCase() + "_" + account);
            data.put("name", platform.getName() + "用户" + account.substring(0, 4));
            data.put("accessToken", value("token_" + platform.name()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (t != null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, t);
                } else {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    // The stored value under key, made once.
    private String value(String key) {
        String v = sp.getString(key, null);
        if (v == null) {
            v = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString(key, v).apply();
        }
        return v;
    }
}
