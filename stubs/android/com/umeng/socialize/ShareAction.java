// Stand-in for Umeng social SDK (com.umeng.socialize): shares a web page by handing it to the system share sheet
// (an ACTION_SEND chooser titled with the platform's name).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** Text: title, description and link, one a line; the thumbnail goes as EXTRA_STREAM. */
    public void share() {
        StringBuilder text = new StringBuilder();
        for (String s : new String[]{web.getTitle(), web.getDescription(), web.getUrl()}) {
            if (s != null && !s.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(s);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (web.getThumb() != null) {
            send.putExtra(Intent.EXTRA_STREAM, web.getThumb().getUri());
        }
        activity.startActivity(Intent.createChooser(send, platform.getName()));
    }
}
