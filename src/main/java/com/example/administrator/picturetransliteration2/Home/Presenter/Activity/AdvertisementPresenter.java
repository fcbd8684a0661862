/*
 * Fetches advertisement content and records statistic events over HTTP. Each request is added to
 * the shared subscription set, so unsubscribing that set cancels it along with the owner's other
 * requests. ad reports its result through the callback, while Statistics sends the event and
 * ignores any reply.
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
 * 广告页面数据
 */
public class AdvertisementPresenter extends BasePresenter {
    public AdvertisementPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Code 0 with data forwards the data, code 1003 or a failed request calls back with null, and
     * every other code leaves the callback uncalled, so callers must accept a null payload.
     */
    public void ad(final Callback mCallback) {
        // The request carries no parameters, so an empty map is posted.
        Map<String, String> map = new HashMap<>();
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/ad", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    // A code 0 reply with null data calls nothing, the same as an unrecognised
                    // code.
                    if (object.getData() != null) {
                        mCallback.getData(object.getData());
                    }
                }else if(object.getCode() == 1003){
                    mCallback.getData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mCallback.getData(null);
            }
        }));
    }

    /** 统计 */
    public void Statistics(String type) {
        // Both handlers are empty, so neither a server error code nor a network failure reaches
        // the caller, and the method gives no way to learn the outcome.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
