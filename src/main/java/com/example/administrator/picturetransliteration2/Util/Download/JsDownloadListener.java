package com.example.administrator.picturetransliteration2.Util.Download;

/**
 * Download progress. Called on the download's background thread.
 */
public interface JsDownloadListener {

    void onStartDownload();

    /**
     * Percent written, 0 to 100. 100 comes once, after the file is complete and closed.
     */
    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);
}
