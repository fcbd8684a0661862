package com.example.administrator.picturetransliteration2.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 媒体库
 */
public class MediaUtil {

    /**
     * Asks the media scanner to (re)index the file, so the gallery sees it at once.
     */
    public static void updateFileFromDatabase(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
