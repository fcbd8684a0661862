package com.example.administrator.picturetransliteration2.Util;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟第三方登录
 */
public class UmengUtil {

    /**
     * Drops the platform's earlier authorisation, so the next sign-in authorises again.
     */
    public void umengDeleteOauth(Activity activity, SHARE_MEDIA platform) {
        UMShareAPI.get(activity).deleteOauth(activity, platform, null);
    }

    /**
     * Signs in with the platform and hands its user id, nickname and head picture URL to the
     * callback; on failure all three are null.
     */
    public void shareLoginUmeng(Activity activity, SHARE_MEDIA platform, final LonginUmeng longinUmeng) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                longinUmeng.isData(data.get("uid"), data.get("name"), data.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                longinUmeng.isData(null, null, null);
            }
        });
    }

    public interface LonginUmeng {
        void isData(String id, String name, String headPortrait);
    }
}
