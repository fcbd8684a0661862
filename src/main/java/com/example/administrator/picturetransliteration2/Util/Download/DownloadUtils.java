/*
 * Runs a blocking OkHttp GET of baseUrl + url on an io thread and streams the body into filePath.
 * It tells the listener when it starts, each time the whole percent changes, when it finishes and
 * when it fails. The subscriber receives the File or the error on the main thread. The listener is
 * called from the io thread, and the download begins only when download subscribes.
 */
package com.example.administrator.picturetransliteration2.Util.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads baseUrl + url into a file on a background thread, reporting to the listener; the
 * subscriber gets the written File (or the error) on the main thread.
 */
public class DownloadUtils {

    /**
     * One client is shared by every instance.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String baseUrl;
    private JsDownloadListener listener;

    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public void download(final String url, final String filePath, Subscriber<? super File> subscriber) {
        // fromCallable runs write on subscription; any exception thrown there reaches the
        // subscriber's onError.
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                try {
                    return write(url, new File(filePath));
                } catch (IOException e) {
                    // Only IOExceptions are reported to onFail before rethrowing; other exceptions
                    // reach only the subscriber.
                    listener.onFail(e.getMessage());
                    throw e;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private File write(String url, File file) throws IOException {
        listener.onStartDownload();
        // Plain concatenation, so the slash between base and path must come from one of the two
        // strings. execute blocks, which is why this runs on Schedulers.io.
        Response response = CLIENT.newCall(new Request.Builder().url(baseUrl + url).build()).execute();
        try {
            // A non-2xx status becomes an IOException; the outer finally still closes the
            // response.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the length is unknown, and progress then stays 0 until the
            // final 100.
            long total = body.contentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, the
                // FileOutputStream throws FileNotFoundException, an IOException.
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Below 100 while writing; 100 is kept for the closed file.
                    int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    // Reports only when the percent changes. For example, with total 1,000,000 and
                    // done 500,000, the percent is 50; done * 100 is a long, so large files do not
                    // overflow.
                    if (progress != last) {
                        last = progress;
                        listener.onProgress(progress);
                    }
                }
            } finally {
                // Closing out in finally flushes the file even when a read fails; the input stream
                // belongs to the response body, which is closed below.
                out.close();
            }
        } finally {
            response.close();
        }
        // These calls come only after both streams are closed, so the file is complete when the
        // listener hears 100.
        listener.onFinishDownload();
        listener.onProgress(100);
        return file;
    }
}
