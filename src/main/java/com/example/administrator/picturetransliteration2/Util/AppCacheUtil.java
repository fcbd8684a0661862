package com.example.administrator.picturetransliteration2.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清理应用缓存
 */
public class AppCacheUtil {

    /**
     * Empties the app's internal cache folder and, when external storage is mounted, its
     * external cache folder. The folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
