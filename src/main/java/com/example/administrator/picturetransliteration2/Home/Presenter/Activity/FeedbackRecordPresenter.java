/*
 * Lists the user's past feedback page by page and loads a single item with its replies.
 * feedbackList keeps its page number in a field; a first call resets it, and each non-empty page
 * of ten advances it. reply parses one payload into a ReplyBean. Both parse the payload's string
 * form with fastjson and report back only on code 0 with data.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Bean.ReplyBean;
import com.example.administrator.picturetransliteration2.Bean.feedbackListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 意见反馈记录
 */
public class FeedbackRecordPresenter extends BasePresenter {
    private Integer feedbackListPageNum = 1; //意见反馈记录页码

    public FeedbackRecordPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }


    /** 获取用户问题记录 */
    public void feedbackList(boolean isFirst, final Callback mCallback) {
        // Example: a refresh passes true, so page 1 is sent; once that page returns entries, the
        // next call with false sends page 2.
        if (isFirst)
            feedbackListPageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", feedbackListPageNum + "");
        map.put("limit", "10");
        // The counter moves in the response handler, so calls that overlap before a reply ask for
        // the same page.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        List<feedbackListBean> listBean = JSON.parseArray("" + object.getData(), feedbackListBean.class);
                        // Only a non-empty page advances the counter, and an empty list is still
                        // passed to the callback so the caller can detect the end.
                        if (listBean.size() > 0)
                            feedbackListPageNum++;
                        mCallback.getData(listBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /** 用户问题及回复 */
    public void reply(String id, final Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mCompositeSubscription.add(mHttpGo.postSubscription("user_feedback/reply", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        // The anonymous TypeReference subclass carries the target type to
                        // fastjson, which builds the ReplyBean from the payload's text.
                        ReplyBean bean = JSON.parseObject("" + object.getData(), new TypeReference<ReplyBean>() {
                        });
                        callback.getData(bean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
