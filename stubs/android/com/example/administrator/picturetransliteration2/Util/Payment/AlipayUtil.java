// Stand-in for the Alipay payment SDK behind AlipayUtil: no payment service is reachable, so every order ends unpaid.
// Payment posts to the handler, under the caller's "what", the SDK's result map with resultStatus "4000" (payment
// failed) and a memo; nothing makes it answer "9000".
package com.example.administrator.picturetransliteration2.Util.Payment;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class AlipayUtil {
    private final Handler handler;

    public AlipayUtil(Activity activity, Handler handler) {
        this.handler = handler;
    }

    /** orderInfo: the signed order string from the server. */
    public void Payment(String orderInfo, int what) {
        Map<String, Object> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用，订单未支付");
        handler.obtainMessage(what, result).sendToTarget();
    }
}
