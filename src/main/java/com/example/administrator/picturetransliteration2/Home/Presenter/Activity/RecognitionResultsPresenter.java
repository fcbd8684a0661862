/*
 * Serves the recognition-result screen: it uploads local images for document, table, text or
 * handwriting recognition, then saves, exports and reloads the resulting work. Every request goes
 * through the base class's HTTP helper, is added to the shared subscription set, and calls back
 * only on code 0. Most methods also require non-null data, but addwork forwards whatever payload
 * came back. Failures are at most logged and never reach the callback.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;
import android.util.Log;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 识别结果
 */
public class RecognitionResultsPresenter extends BasePresenter {
    public RecognitionResultsPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 文档识别 */
    public void document(List<String> urlList, final Callback mCallback) {
        // Each path becomes a File without checks, and the list keeps the order of urlList.
        List<File> file = new ArrayList<>();
        for (String url : urlList)
            file.add(new File(url));
        mCompositeSubscription.add(mHttpGo.fileSubscription("xfyun/recognize_document", file, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        mCallback.getData(object.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 表格识别(type 为 0)或文字识别 */
    public void tableParse(int type, String url, final Callback mCallback) {
        String urls = "";
        // Only type 0 selects table OCR; any other value, such as 1 or -1, falls through to word
        // OCR.
        if (type == 0)
            urls = "xfyun/ocrTable";
        else
            urls = "xfyun/ocrWord";
        // This single-file form sends exactly one image per call.
        mCompositeSubscription.add(mHttpGo.fileSubscription(urls, new File(url), new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                // The server code and message are logged under a fixed tag before the code is
                // checked, so every reply shows up in logcat.
                Log.i("leonLog", "code " + object.getCode() + " , msg " + object.getMsg());
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        mCallback.getData(object.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The exception is logged and dropped, and the callback does not run.
                Log.i("leonLog", e.toString());
            }
        }));
    }

    /** 手写识别 */
    public void handwriting(String url, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.fileSubscription("xfyun/handwriting", new File(url), new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        mCallback.getData(object.getData());
                    }
                }
            }

            // Errors are ignored without even a log entry, unlike in tableParse and get.
            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /** 增加文档 */
    public void addwork(Map<String, String> map, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/add", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    // Unlike the other handlers, this one passes on a null payload when the code
                    // is 0.
                    mCallback.getData(object.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 导出 */
    public void export(Map<String, String> map, final Callback mCallback) {
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/export", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        // The export payload is passed on unchanged, without this method
                        // interpreting it.
                        mCallback.getData(object.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 获取文档内容 */
    public void get(String id, final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The id is sent as given; code and message are logged for every reply, and errors reach
        // only the log.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/get", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                Log.i("leonLog", "code " + object.getCode() + " , msg " + object.getMsg());
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        mCallback.getData(object.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("leonLog", e.toString());
            }
        }));
    }
}
