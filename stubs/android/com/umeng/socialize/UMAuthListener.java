// Stand-in for Umeng social SDK (com.umeng.socialize): answer of a third-party sign-in call.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    int ACTION_DELETE = 1;
    int ACTION_GET_PROFILE = 2;

    /** data of ACTION_GET_PROFILE holds "uid", "name", "iconurl" and "accessToken"; of ACTION_DELETE it is empty. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);
}
