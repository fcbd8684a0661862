// Stand-in for CameraSDK (com.muzhi.camerasdk.utils): the file a camera shot is written to.
package com.muzhi.camerasdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** A new empty jpg in the app's external Pictures folder, or in its cache folder without external storage. */
    public static File createTmpFile(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        try {
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot create a picture file in " + dir, e);
        }
    }
}
