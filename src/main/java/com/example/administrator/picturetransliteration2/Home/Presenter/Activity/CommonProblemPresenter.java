/*
 * Pages through the common-question list ten entries at a time. The page number lives in a field
 * of the presenter; a first call resets it and the response handler advances it. Successive calls
 * on the same instance therefore continue where the last non-empty page ended.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.CommonProblemBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 常见问题
 */
public class CommonProblemPresenter extends BasePresenter {

    /**
     * This is the next page to request, starting at 1, and every list call on this instance shares
     * it.
     */
    private Integer listPageNum = 1;

    public CommonProblemPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    public void list(boolean isFirst, final Callback mCallback) {
        // Example: list(true) sends page 1, a non-empty reply moves the counter to 2, and
        // list(false) then sends page 2.
        if (isFirst)
            listPageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", listPageNum + "");
        map.put("limit", "10");
        // The counter changes only when the reply arrives, so a second call made before then sends
        // the same page again; a failed request leaves the counter unchanged.
        mCompositeSubscription.add(mHttpGo.postSubscription("sys_question/list", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean object) {
                if (object.getCode() == 0) {
                    if (object.getData() != null) {
                        List<CommonProblemBean> listBean = JSON.parseArray("" + object.getData(), CommonProblemBean.class);
                        // An empty page does not advance the counter; it is still passed on, so the
                        // caller learns that the list has ended.
                        if (listBean.size() > 0) {
                            listPageNum++;
                        }
                        mCallback.getData(listBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
