package com.example.administrator.picturetransliteration2.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置（SharedPreferences）
 */
public class SpUtils {

    private static final String NAME = "config";
    private static final String KEY_AGREE = "agree";
    private static final SpUtils INSTANCE = new SpUtils();

    private SpUtils() {
    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores whether the user accepted the service agreement and privacy policy.
     */
    public void agree(Context context, boolean agree) {
        sp(context).edit().putBoolean(KEY_AGREE, agree).apply();
    }

    /**
     * False until the user has agreed.
     */
    public boolean getAgree(Context context) {
        return sp(context).getBoolean(KEY_AGREE, false);
    }
}
