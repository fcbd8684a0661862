/*
 * Runs the home screen: a three-page ViewPager of navigation, file and profile fragments, switched
 * by a bottom bar, plus the photo capture and image-processing flow. Tapping a bar item, or an
 * RxBus message of "work", calls Style, which restyles the bar and moves the pager. Any other
 * RxBus message is JSON whose values are saved through AppPresenter for later translation. A
 * capture runs showCameraActionsts, then the permission dispatcher, showCameraAction, the camera
 * app (request 100), selectComplate, FilterImageActivity (request 4096) and finally the stored
 * Camera callback. Results under codes 200 and 2048 show a two-second loading dialog on a worker
 * thread, then call tpsb or fy on the UI thread; both check the VIP rule through app_channel
 * before opening the next screen.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.AppChannelBean;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Home.Fragment.FileFragment;
import com.example.administrator.picturetransliteration2.Home.Fragment.MeFragment;
import com.example.administrator.picturetransliteration2.Home.Fragment.NavigationFragment;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.AppPresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Fragment.NavigationPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.RxBus;
import com.example.administrator.picturetransliteration2.Util.Loading2DialogUtil;
import com.example.administrator.picturetransliteration2.Util.MediaUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.muzhi.camerasdk.FilterImageActivity;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.muzhi.camerasdk.utils.AppUtils;
import com.muzhi.camerasdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;

//说明：App首页
@RuntimePermissions
public class AppActivity extends BaseActivity {
    /**
     * Holds the three fragments in the order they are added in onCreate.
     */
    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;
    /**
     * Icons in page order, so index 0, 1 and 2 match the fragments list and the indices Style
     * receives.
     */
    @BindViews({R.id.DistinguishImg, R.id.FileImg, R.id.MeImg})
    ImageView[] imgs;
    /**
     * Labels in the same page order as imgs.
     */
    @BindViews({R.id.DistinguishText, R.id.FileText, R.id.MeText})
    TextView[] texts;
    //从拍照，选择中传过来的 相片数据
    private ArrayList<String> resultList = new ArrayList<String>();
    //页面
    private List<Fragment> fragments = new ArrayList<>();
    //接口回调
    private AppPresenter mAppPresenter;
    //接口回调
    private NavigationPresenter mNavigationPresenter;

    //拍照，需要回调
    private Camera mCamera;

    //创建文件
    private File mTmpFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // MeViewPage is used right after this call, so the bound views must already be set when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        // The order here fixes the page indices: 0 navigation, 1 file, 2 me. Style and both bar
        // arrays rely on it.
        fragments.add(new NavigationFragment());
        fragments.add(new FileFragment());
        fragments.add(new MeFragment());
        // With only three pages, a limit of 3 keeps every fragment attached, so switching pages
        // never tears one down.
        MeViewPage.setOffscreenPageLimit(3);
        MeViewPage.setAdapter(new meAdapter(getSupportFragmentManager()));

        // Both presenters share the inherited subscription set.
        mAppPresenter = new AppPresenter(this, mCompositeSubscriptions);
        mNavigationPresenter = new NavigationPresenter(this, mCompositeSubscriptions);

        // The registration is keyed by this class and is removed under the same key in onDestroy.
        // Each message is turned into text with s + "" before it is checked.
        RxBus.getInstance().Register(AppActivity.class, new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object s) {
                try {
                    // The exact text "work" switches to page 1, the file page. Any other text is
                    // treated as a JSON object.
                    if ("work".equals(s + "")) {
                        Style(1);
                    } else {
                        //保存接口参数，传过去翻译的时候用
                        Map map = (Map) JSON.parse(s + "");
                        // Each value is stored as text, so a number 1 becomes "1" and a null value
                        // becomes "null".
                        Map<String, String> list_ = new HashMap<>();
                        Set<String> keys = map.keySet();
                        for (String key : keys) {
                            list_.put(key, map.get(key) + "");
                        }
                        // Text that is not a JSON object makes the parse or the Map cast throw.
                        // The exception is caught and dropped, so nothing is saved.
                        mAppPresenter.saveTemp(list_);
                    }
                } catch (Exception e) {
                }
            }
        });
        //申请权限
        ActivityCompat.requestPermissions(AppActivity.this, PERMISSION_STORAGE, 2);

    }

    @Override
    protected void onDestroy() {
        // Removes the observer registered under this class in onCreate.
        RxBus.getInstance().Cancellation(AppActivity.class);
        super.onDestroy();
    }

    //本地存储权限
    private static final String[] PERMISSION_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Each of the three bar views maps to its page index; clicks arrive through the binder's
     * debounced listeners.
     */
    @OnClick({R.id.DistinguishView, R.id.FileView, R.id.MeView})
    public void StyleClick(View view) {
        switch (view.getId()) {
            case R.id.DistinguishView:
                Style(0);
                break;
            case R.id.FileView:
                Style(1);
                break;
            case R.id.MeView:
                Style(2);
                break;
            default:
                break;
        }
    }

    //底部选项，点击后的效果
    private void Style(int index) {
        // Resets all three icons and labels to the idle look first, so only the item chosen below
        // ends up highlighted.
        imgs[0].setImageResource(R.mipmap.home_shibie);
        imgs[1].setImageResource(R.mipmap.home_wendang);
        imgs[2].setImageResource(R.mipmap.home_wode);
        texts[0].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[1].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[2].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        switch (index) {
            case 0:
                imgs[index].setImageResource(R.mipmap.home_shibie2);
                break;
            case 1:
                imgs[index].setImageResource(R.mipmap.home_wendang2);
                break;
            case 2:
                imgs[index].setImageResource(R.mipmap.home_wode2);
                break;
        }
        texts[index].setTextColor(getResources().getColor(R.color.HomeActivityAppText1));
        // Tells the chosen fragment it is now shown, before the pager moves to it.
        fragments.get(index).onHiddenChanged(false);
        MeViewPage.setCurrentItem(index);
    }

    //出现拍照和相册选择框之后的回调
    public interface Camera {
        /**
         * Set by showCameraAction and called from onActivityResult with the FilterImageActivity
         * result, request 4096.
         */
        void getImg(CameraSdkParameterInfo info);
    }

    /**
     * Serves the existing fragments list, so getItem returns the same instances and never creates
     * new ones.
     */
    private class meAdapter extends FragmentPagerAdapter {

        public meAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The four request codes are checked with independent ifs. For 200, 2048 and 4096 only a
        // non-null data is required; the result code is not checked.
        if (requestCode == 200 && data != null) {
            // sleep blocks for two seconds, so it runs on a new thread. The handling itself is
            // posted back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sleep();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tpsb(data);
                        }
                    });
                }
            }).start();
        }
        if (requestCode == 2048 && data != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sleep();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fy(data);
                        }
                    });
                }
            }).start();
        }
        if (requestCode == 4096 && data != null) {
            // Reads the parameter object back under the same key that selectComplate used when it
            // launched the filter screen.
            CameraSdkParameterInfo parameter = (CameraSdkParameterInfo) data.getExtras().getSerializable(
                    "extra_camerasdk_parameter");
            mCamera.getImg(parameter);
        }
        // Only the camera result checks RESULT_OK. The camera app writes the photo into mTmpFile,
        // which showCameraAction set before launching, so the path comes from that field and not
        // from data.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Cleared first so the filter screen receives exactly one image: the new photo.
                resultList.clear();
                resultList.add(mTmpFile.getPath());
                selectComplate();
            }
        }
    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public void showCameraAction(Camera camera) {
        // The callback is stored here and is used only when the filter result (4096) comes back.
        this.mCamera = camera;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent, a toast is shown and nothing is launched.
        if (intent.resolveActivity(getPackageManager()) != null) {
            mTmpFile = FileUtils.createTmpFile(AppActivity.this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority, package name plus ".fileprovider", must match the provider
                // declared for the app, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(AppActivity.this, AppUtils.getAppPackageName(AppActivity.this) + ".fileprovider", mTmpFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(mTmpFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, 100);
        } else {
            new ToastUtil(this).getToast(false, "没有系统相机").show();
        }

    }

    public void showCameraActionsts(Camera callBack) {
        // The entry point for callers. The dispatcher calls showCameraAction at once when
        // permissions are held, or after the user grants them.
        AppActivityPermissionsDispatcher.showCameraActionWithCheck(AppActivity.this, callBack);
    }


    private void selectComplate() {
        // Wraps resultList in a parameter object for the filter screen, whose result returns as
        // request 4096.
        CameraSdkParameterInfo cameraSdkParameter = new CameraSdkParameterInfo();
        cameraSdkParameter.setImage_list(resultList);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", cameraSdkParameter);
        Intent intent = new Intent(AppActivity.this, FilterImageActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4096);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded. The dispatcher acts only on its own request code 0, so the
        // storage request from onCreate, code 2, has no effect there.
        AppActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //选择完图片之后跳转
    public void tpsb(final Intent data) {
        CameraSdkParameterInfo parameter = (CameraSdkParameterInfo) data.getExtras().getSerializable(
                "extra_camerasdk_parameter");
        final List<String> list = new ArrayList<>();
        // The paths are copied into a final list so the asynchronous callback below can still read
        // them.
        list.addAll(parameter.getImage_list());
        // If the user's vipType is "0" and the channel status is non-zero, the purchase screen
        // opens. Otherwise the paths go on as JSON with the "type" extra. For example, vipType "0"
        // with status 0 still goes through.
        mNavigationPresenter.app_channel(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AppChannelBean appChannelBean=(AppChannelBean) object;
                if ("0".equals(Constants.getConstants().getmUserDataBean().getVipType()) && appChannelBean.getStatus()!=0) {
                    new ToastUtil(AppActivity.this).getToast(false,"请先购买VIP").show();
                    startActivity(new Intent(AppActivity.this, BuyingMembersActivity.class));
                }else{
                    RecognitionResultsActivity.startRecognitionResultsActivity(AppActivity.this,JSON.toJSONString(list),data.getStringExtra("type"));
                }
            }
        });


    }

    //处理完图片，直接跳翻译页面
    public void fy(Intent data) {
        CameraSdkParameterInfo parameter = (CameraSdkParameterInfo) data.getExtras().getSerializable(
                "extra_camerasdk_parameter");
        // document answers with a map holding "imgs" and "result" strings. The same VIP rule as in
        // tpsb then picks between the purchase screen and TranslateActivity.
        mAppPresenter.document(parameter.getImage_list(), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                Map map = (Map) object;
                final String imgs=(String) map.get("imgs");
                final String result= (String) map.get("result");
                mNavigationPresenter.app_channel(new BasePresenter.Callback() {
                    @Override
                    public void getData(Object object) {
                        AppChannelBean appChannelBean=(AppChannelBean) object;
                        if ("0".equals(Constants.getConstants().getmUserDataBean().getVipType()) && appChannelBean.getStatus()!=0) {
                            File imageFile = new File(imgs);
                            // On the blocked path, the file named by imgs is passed to MediaUtil
                            // before the purchase screen opens.
                            MediaUtil.updateFileFromDatabase(AppActivity.this, imageFile);
                            new ToastUtil(AppActivity.this).getToast(false,"请先购买VIP").show();
                            startActivity(new Intent(AppActivity.this, BuyingMembersActivity.class));
                        }else{
                            TranslateActivity.startTranslateActivity(AppActivity.this,imgs,result);
                        }
                    }
                });



            }
        });


    }


    @Override
    public int intiLayout() {
        return R.layout.home_activity_app;
    }

    //加载过程中弹框
    public void sleep() {
        // Must run off the UI thread. It posts the dialog's show, blocks for two seconds, then
        // posts its dismiss. An interrupt ends the wait early, and the dismiss is still posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Loading2DialogUtil.getInstance(AppActivity.this).show2();
            }
        });
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Loading2DialogUtil.getInstance(AppActivity.this).dismiss2();
            }
        });
    }


}
