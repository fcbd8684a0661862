// Stand-in for CameraSDK (com.muzhi.camerasdk.utils): app facts the camera code needs.
package com.muzhi.camerasdk.utils;

import android.content.Context;

public class AppUtils {
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
