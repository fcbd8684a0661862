/*
 * Serves the "Me" screen: it fetches the user's info and the user-centre banner list, records
 * statistic events, and logs the user out. Logout is a chain. remove posts "user/remove", and when
 * any response arrives it calls updateUserDao. updateUserDao deletes the stored user records on an
 * IO thread, then on the main thread shows a toast and opens the sign-in screen in a fresh task.
 * The network calls report to their Callback only when the code is 0 and data is present; errors
 * are dropped.
 */
package com.example.administrator.picturetransliteration2.Home.Presenter.Fragment;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Base.HttpGo;
import com.example.administrator.picturetransliteration2.Bean.CarouselListBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Dao.Rx.UserRx;
import com.example.administrator.picturetransliteration2.Home.Activity.SignInActivity;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * MeFragment
 */

public class MePresenter extends BasePresenter {
    public MePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    public void info(final Callback mCallback) {
        // The profile data is passed to the caller as it is, without parsing.
        mCompositeSubscription.add(mHttpGo.postSubscription("user/info", new HashMap<String, String>(), null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0&&mHttpDataBean.getData()!=null) {
                    mCallback.getData(mHttpDataBean.getData());
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 获取用户中心轮播图片
     */
    public void carouselList(final Callback mCallback) {
        Map<String, String> map = new HashMap<>();
        // This uses the user-centre banner endpoint, which is a different one from the carousel
        // endpoint of the navigation screen.
        mCompositeSubscription.add(mHttpGo.postSubscription("app_content/userAdList", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                if (mHttpDataBean.getCode()==0&&mHttpDataBean.getData()!=null) {
                    // Parse errors, and errors thrown by the callback itself, are caught and
                    // dropped, so a malformed banner payload only means the caller gets no
                    // callback.
                    try {
                        List<CarouselListBean> carouselListBeanArrayList= JSON.parseArray(""+mHttpDataBean.getData(), CarouselListBean.class);
                        mCallback.getData(carouselListBeanArrayList);
                    }catch (Exception e){
                    }
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 数据统计
     */
    public void Statistics(String type) {
        Map<String, String> map = new HashMap<>();
        // Sends a statistic event; both handlers are empty, so the outcome is ignored and nothing
        // reaches the UI.
        map.put("type",type);

        mCompositeSubscription.add(mHttpGo.postSubscription("data_statistic/add", map, null, new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    /**
     * 删除用户登录记录
     */
    public void updateUserDao() {
        // deleteAll runs on the IO scheduler, and its results are observed on the main thread
        // because showing a toast and starting an activity must happen there.
        mCompositeSubscription.add(new UserRx().deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the delete fails, the stored records stay, the user only sees a
                        // toast, and no navigation happens.
                        new ToastUtil(context).getToast(false, "退出失败").show();
                    }
                    @Override
                    public void onNext(Void aVoid) {
                        // Navigation happens in onNext, so it needs deleteAll to emit a value; if
                        // the observable only completed, onCompleted would do nothing.
                        new ToastUtil(context).getToast(false, "退出成功").show();

                        Intent intent = new Intent(context, SignInActivity.class);

                        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK
                        // removes the existing activities so that Back cannot return to signed-in
                        // screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }));
    }

    /**
     * 关闭身份验证（退出登录）
     */
    public void remove(){
        mCompositeSubscription.add(mHttpGo.postSubscription("user/remove", new HashMap<String, String>(), new HttpGo.HttpGoCallback() {
            @Override
            public void onNext(HttpDataBean mHttpDataBean) {
                // Local records are cleared for every response that reaches onNext, whatever its
                // code; a network error goes to onError and leaves the local login in place.
                updateUserDao();
            }
            @Override
            public void onError(Throwable error) {
            }
        }));
    }
}
