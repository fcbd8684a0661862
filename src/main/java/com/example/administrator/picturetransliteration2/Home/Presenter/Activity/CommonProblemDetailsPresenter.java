/*
 * Fetches the details of one common question by id and passes the raw payload, untouched, to the
 * callback, but only when the server answers code 0 with data.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 常见问题详情
 */
public class CommonProblemDetailsPresenter extends BasePresenter {
    public CommonProblemDetailsPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /** 问题详情 */
    public void get(String id, final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        // The id goes out as given; a null id is stored in the HashMap as a null value.
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_question/get", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                // A non-zero code, a null payload or a failed request leaves the callback
                // uncalled.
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
