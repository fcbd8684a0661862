/*
 * Shares a web page through Umeng. The setters store the link, title, description and thumbnail
 * resource. Share builds a UMWeb from them and starts a ShareAction for the chosen platform. Set
 * the fields before calling Share; a field never set stays null, or 0 for the thumbnail.
 */
package com.example.administrator.picturetransliteration2.Util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享网页：set the link, title, thumbnail and description, then Share(platform).
 */
public class UmengShareUtil {

    private Activity activity;
    private String url, title, description;
    /**
     * Resource id; stays 0 until setThumb is called.
     */
    private int thumb;

    public UmengShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Thumbnail as a drawable or mipmap resource id.
     */
    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A new UMWeb is built on each call, so one instance can share to several platforms in turn.
     */
    public void Share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, thumb));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
