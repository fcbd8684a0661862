/*
 * Gives every screen a shared lifecycle: onCreate stores the application Context in Constants,
 * inflates the layout from intiLayout and binds annotated views with ButterKnife, and onDestroy
 * cancels every request added to mCompositeSubscriptions before unbinding. Subclasses must call
 * super.onCreate before touching views, because setContentView happens there.
 */
package com.example.administrator.picturetransliteration2.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.example.administrator.picturetransliteration2.Constants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subscriptions.CompositeSubscription;

/**
 * 所有页面的基类：设置布局、绑定控件，页面关闭时取消还在进行的请求
 */
public abstract class BaseActivity extends FragmentActivity {

    //本页面的请求，onDestroy 时统一取消
    protected CompositeSubscription mCompositeSubscriptions = new CompositeSubscription();

    private Unbinder mUnbinder;

    /** 页面布局 */
    public abstract int intiLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据库和 token 拦截器要用到应用的 Context
        Constants.getConstants().setContext(getApplicationContext());
        setContentView(intiLayout());
        // Binding must follow setContentView so the annotated views already exist to be found.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        mCompositeSubscriptions.unsubscribe();
        if (mUnbinder != null)
            mUnbinder.unbind();
        super.onDestroy();
    }
}
