/*
 * Submits user feedback and uploads feedback images. multiUpload sends local files and returns the
 * server payload, and add posts the caller's form map. Both are tied to the shared subscription
 * set and report back only on code 0.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 用户意见反馈
 */
public class FeedbackPresenter extends BasePresenter {

    public FeedbackPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 提交问题 */
    public void add(Map<String, String> map, final Callback mCallback) {
        // On code 0 the callback receives null, so the call signals only that it succeeded, and
        // any payload is dropped.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/add", map, "提交成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 多图片上传 */
    public void multiUpload(List<String> urlList, final Callback mCallback) {
        // Paths are wrapped as File objects without checks, and the order of urlList is kept in
        // the list passed on.
        List<File> file = new ArrayList<>();
        for (String url : urlList)
            file.add(new File(url));
        mCompositeSubscription.add(mHttpGo.fileSubscription("file/multiUpload", file, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                // A failed upload, a non-zero code or a null payload never calls back, so a caller
                // waiting for the result gets nothing.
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
}
