/*
 * Version-check screen. It reads the installed app's version name and code into a CheckBean and
 * sends it to the presenter's Check. It then appends the returned CheckBean list to the list the
 * adapter displays. The list is shared with the adapter and changed in place, followed by
 * notifyDataSetChanged. The left button finishes the screen.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.CheckBean;
import com.example.administrator.picturetransliteration2.Home.Adapter.ToUpdateAdapter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.ToUpdatePresenter;
import com.example.administrator.picturetransliteration2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 检查更新
 **/
public class ToUpdateActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;

    private ToUpdatePresenter mToUpdatePresenter;

    private ToUpdateAdapter mToUpdateAdapter;

    /**
     * The same list instance is handed to the adapter. Replacing it instead of appending would
     * leave the adapter showing stale data.
     */
    private List<CheckBean> mData;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        TitleText.setText("检查更新");

        LButton.setImageResource(R.mipmap.home_backw);

        mToUpdatePresenter = new ToUpdatePresenter(this, mCompositeSubscriptions);

        mData = new ArrayList<>();

        mToUpdateAdapter = new ToUpdateAdapter(this, mData);
        listview.setAdapter(mToUpdateAdapter);

        // The request runs after the adapter is attached, so results only need to fill the shared
        // list.
        mToUpdatePresenter.Check(this.packageName(), new BasePresenter.Callback() {
            @SuppressWarnings("unchecked")
            @Override
            public void getData(Object object) {

                // Results are appended, not swapped in, and the callback object must be a List of
                // CheckBean or the cast fails.
                mData.addAll((List<CheckBean>) object);

                mToUpdateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_to_update;
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 获取当前程序的版本号
     */
    private CheckBean packageName() {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo;
        // The bean is returned even when the lookup fails, with its version fields left unset.
        CheckBean checkBean = new CheckBean();
        try {
            // Flag 0 asks for basic package info, which includes versionName and versionCode.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);

            checkBean.setAppVersion(packInfo.versionName);

            checkBean.setInnerVersion(packInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; Check still receives the bean.
            e.printStackTrace();
        }
        return checkBean;
    }
}
