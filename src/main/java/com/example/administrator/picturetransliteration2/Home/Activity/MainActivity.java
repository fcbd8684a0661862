/*
 * Launch screen. It creates a presenter with this activity and the base class's subscription
 * container, then asks it for the app data. When the callback delivers the data, it opens
 * SignInActivity and finishes itself. If the callback never comes, the launch screen stays on
 * screen.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.MainActivityPresenter;
import com.example.administrator.picturetransliteration2.R;

/**
 * 启动页：先取app信息（存进Constants），再进登录界面
 */
public class MainActivity extends BaseActivity {

    private MainActivityPresenter mMainActivityPresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivityPresenter = new MainActivityPresenter(this, mCompositeSubscriptions);
        // SignInActivity reads the company name from the stored app data, so it opens only
        // once the app data has arrived.
        mMainActivityPresenter.getAppData(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                startActivity(new Intent(MainActivity.this, SignInActivity.class));
                // Finishing takes the launch screen off the back stack, so pressing back on
                // sign-in does not return here.
                finish();
            }
        });
    }
}
