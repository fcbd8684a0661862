// Stand-in for the WeChat Pay SDK behind WeChatUtil: no payment service is reachable, so every order ends unpaid.
// Payment opens wxapi.WXPayEntryActivity, as WeChat would, with the extra "no" = "no" (not paid); nothing makes it paid.
package com.example.administrator.picturetransliteration2.Util.Payment;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.picturetransliteration2.wxapi.WXPayEntryActivity;

import java.util.Map;

public class WeChatUtil {
    private final Activity activity;

    public WeChatUtil(Activity activity) {
        this.activity = activity;
    }

    /** entity: the pay request fields from the server's order answer. */
    public void Payment(Map<String, String> entity) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("no", "no");
        activity.startActivity(intent);
    }
}
