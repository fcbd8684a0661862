/*
 * Loads paged lists of the user's finished works and drafts, deletes works and adds a work, each
 * by posting through mHttpGo and adding the resulting subscription to the shared
 * CompositeSubscription. Works and drafts come from the same "user_works/list" endpoint and differ
 * only in the isTemp value sent. Each list method keeps its own page counter: a call with isClear
 * true starts again at page 1, and later calls with isClear false load the next page. The counter
 * moves on only after a non-empty page arrives. Results reach the caller only through
 * Callback.getData, and only when the response code is 0; errors and other codes produce no
 * callback.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Bean.UserWorkListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 作品文件
 */

public class FilePresenter extends BasePresenter {
    //请求页码
    private Integer listPageNum = 1;

    public FilePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * 获取作品列表
     */
    public void list(boolean isClear,Map<String, String> map, final String type, final Callback mCallback) {
        // A refresh restarts at page 1; otherwise the page left by the last non-empty response is
        // requested again or next.
        if (isClear) listPageNum = 1;
        // The caller's map is changed in place, so these keys overwrite any isTemp, page or limit
        // the caller put in it.
        map.put("isTemp","0");
        map.put("page", "" + listPageNum);
        // Page size is fixed at 10. With 25 works, pages 1, 2 and 3 return 10, 10 and 5 items and
        // the counter reaches 4; a fourth call asks for page 4, gets an empty list and the counter
        // stays at 4.
        map.put("limit", "10");

        HttpGo.HttpGoCallback end = new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0&&mHttpDataBean.getData()!=null) {

                    // The data is turned into text by string concatenation and then parsed as a
                    // JSON array of UserWorkListBean.
                    List<UserWorkListBean> workList= JSON.parseArray(""+mHttpDataBean.getData(), UserWorkListBean.class);

                    // Only a non-empty page advances the counter, so repeating "load more" after
                    // the end asks for the same page again instead of skipping ahead.
                    if (workList.size() > 0) {
                        ++listPageNum;
                    }
                    // An empty list is still passed on, which lets the caller see that the end has
                    // been reached.
                    mCallback.getData(workList);
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        };
        // Adding to the composite ties the request to it, so unsubscribing the composite also
        // cancels this request.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/list", map, null, end));
    }

    /**获取草稿列表*/
    private Integer listdraftPageNum=1;
    public void listdraft(boolean isClear,Map<String, String> map, final Callback mCallback) {
        if (isClear) listdraftPageNum = 1;
        map.put("isTemp","1");
        map.put("page", "" + listdraftPageNum);
        map.put("limit", "10");
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/list", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0&&mHttpDataBean.getData()!=null) {
                    List<UserWorkListBean> workList= JSON.parseArray(""+mHttpDataBean.getData(), UserWorkListBean.class);
                    if (workList.size() > 0) {
                        // Same rule as for works: the counter moves on only after a non-empty
                        // draft page.
                        ++listdraftPageNum;
                    }
                    mCallback.getData(workList);
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 删除
     */
    public void del(String workIds,final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        // workIds is sent unchanged as one "ids" value, so the caller decides how several ids are
        // joined.
        map.put("ids", workIds);

        // Unlike the list calls, this passes a message string ("删除成功") as the third argument
        // instead of null.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/del", map, "删除成功", new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                // Success is reported with null data, so callers must not expect a payload from a
                // delete.
                if (mHttpDataBean.getCode()==0) mCallback.getData(null);
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 添加作品
     */
    public void addwork(Map<String, String> map, final Callback mCallback) {
        // The map is posted as given, with no isTemp or paging keys, through the overload without
        // the message argument.
        mCompositeSubscription.add(mHttpGo.postSubscription("user_works/add", map, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0) {
                    // The raw response data is handed over without being parsed.
                    mCallback.getData(mHttpDataBean.getData());
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }


}
