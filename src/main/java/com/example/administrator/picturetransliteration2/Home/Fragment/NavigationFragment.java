/*
 * Drives the home navigation screen. It has a banner carousel fed by the presenter, and a set of
 * buttons that either open the host activity's camera flow or launch an image picker after a
 * storage and camera permission check. Picker clicks go through
 * NavigationFragmentPermissionsDispatcher, which calls getImg directly when the permissions are
 * held, or after the user grants them. The two camera flows ask the presenter for the app channel
 * status. Together with the stored user's vip type, that status decides between the purchase
 * screen and a results or translate screen. Every flow uses the presenter created in operation, so
 * that method must run before any click or banner bind arrives.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BaseFragment;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.AppChannelBean;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Home.Activity.AgreementActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.AppActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.BuyingMembersActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.TranslateActivity;
import com.example.administrator.picturetransliteration2.Home.Dialog.ExamplesDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Fragment.NavigationPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.picturetransliteration2.Util.MediaUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 导航
 */
@RuntimePermissions
public class NavigationFragment extends BaseFragment {

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_navigation;
    }

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.banner)
    Banner banner;


    /**
     * Shared by the carousel request, both camera flows and the banner click statistics. It stays
     * null until operation runs, so any of those reached earlier would throw NullPointerException.
     */
    private NavigationPresenter mNavigationPresenter;
    @Override
    public void operation(View view) {
        // Created first because the carousel request a few lines below already calls through it.
        mNavigationPresenter=new NavigationPresenter(getContext(),mCompositeSubscriptions);

        this.TitleText.setText("表格识别");
        // Set before start() is called in the callback, so each carousel item is drawn by
        // PicassoImageLoader.
        banner.setImageLoader(new PicassoImageLoader());
        // Each carousel item is expected to be a map holding "img" and "url". PicassoImageLoader
        // reads both keys when it draws and wires each slide.
        mNavigationPresenter.carouselList(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // The presenter hands the result over as a plain Object, and it is cast to the
                // carousel list here. The banner is started only once this data has arrived, not
                // when the view is set up.
                List<Map<String,Object>> lists = (List<Map<String, Object>>) o;
                banner.setImages(lists);
                banner.start();
            }
        });
    }


    @Override
    public void LazyLoad() {

    }

    @OnClick(R.id.scsbView)
    public void scsbViewClick() {
        // Single-image pick with no type extra. Because translate is false, getImg uses request
        // code 200.
        NavigationFragmentPermissionsDispatcher.getImgWithCheck(this,1,false,null);
    }

    @OnClick(R.id.pzsbView)
    public void pzsbViewClick() {
        ((AppActivity)getContext()).showCameraActionsts(new AppActivity.Camera() {
            @Override
            public void getImg(CameraSdkParameterInfo mCameraSdkParameterInfo) {
                // The channel status is fetched again for every capture before the gate is
                // checked.
                mNavigationPresenter.app_channel(new BasePresenter.Callback() {
                    @Override
                    public void getData(Object o) {
                        // Combined with the stored user's vip type, the purchase branch runs only
                        // for vip type "0" together with a non-zero status. For example, vip type
                        // "1", or a status of 0, both lead to recognition instead.
                        AppChannelBean mAppChannelBean = (AppChannelBean) o;
                        //如果不是VIP则提示
                        if (("0").equals(Constants.getConstants().getmUserDataBean().getVipType()) && mAppChannelBean.getStatus()!=0){
                            // Each captured path is passed to MediaUtil.updateFileFromDatabase
                            // before the purchase screen opens, since recognition will not run on
                            // these files.
                            for (String s:mCameraSdkParameterInfo.getImage_list()){
                                File file=new File(s);
                                MediaUtil.updateFileFromDatabase(getContext(), file);
                            }
                            new ToastUtil(getContext()).getToast(false,"请先购买VIP").show();
                            getContext().startActivity(new Intent(getContext(), BuyingMembersActivity.class));
                        }else {
                            // All paths travel as one JSON array string, for example
                            // ["/a.jpg","/b.jpg"], because the results activity helper takes a
                            // single String.
                            RecognitionResultsActivity.startRecognitionResultsActivity(getContext(), JSON.toJSONString(mCameraSdkParameterInfo.getImage_list()));
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.tpView)
    public void tpViewClick() {
        // Same picker and request code as the single pick, but the selection is capped at 9 images
        // instead of 1.
        NavigationFragmentPermissionsDispatcher.getImgWithCheck(this,9,false,null);
    }

    @OnClick(R.id.bgsbView)
    public void bgsbViewClick() {
        // The dialog only shows an example and its limits. The picker opens only when the dialog's
        // hdff callback fires, and that pick is tagged with its own type string.
        new ExamplesDialog(getContext(), "EXCECL示例", "表格识别采用业界领先的人工智能OCR技术  可以识别文档上所有表格里面的信息内容，识别率超过99.7%\n请注意图片清晰无破损 大小不超过4M，最长边不超过4096像素！", new ExamplesDialog.hd() {
            @Override
            public void hdff() {
                NavigationFragmentPermissionsDispatcher.getImgWithCheck(NavigationFragment.this,1,false,"表格识别");
            }
        }).show();
    }

    @OnClick(R.id.sxsbView)
    public void sxsbViewClick() {
        // Skips the example dialog and tags the single pick with a different type string.
        NavigationFragmentPermissionsDispatcher.getImgWithCheck(this,1,false,"手写识别");
    }

    @OnClick(R.id.tpfyView)
    public void tpfyViewClick() {
        // translate=true makes getImg start the picker with request code 2048 instead of 200.
        NavigationFragmentPermissionsDispatcher.getImgWithCheck(this,1,true,null);
    }

    @OnClick(R.id.pzfyView)
    public void pzfyViewClick() {
        ((AppActivity)getContext()).showCameraActionsts(new AppActivity.Camera() {
            @Override
            public void getImg(CameraSdkParameterInfo mCameraSdkParameterInfo) {
                // The captured images go to the presenter's document call first. The result map it
                // returns must carry "imgs" and "result", which are then gated exactly like the
                // recognition flow.
                mNavigationPresenter.document(mCameraSdkParameterInfo.getImage_list(), new BasePresenter.Callback() {
                    @Override
                    public void getData(Object o) {
                        Map<String, String> map = (Map<String, String>) o;
                        String imgs = map.get("imgs");
                        String result = map.get("result");
                        mNavigationPresenter.app_channel(new BasePresenter.Callback() {
                            @Override
                            public void getData(Object o) {
                                AppChannelBean mAppChannelBean = (AppChannelBean) o;
                                //如果不是VIP则提示
                                if (("0").equals(Constants.getConstants().getmUserDataBean().getVipType()) && mAppChannelBean.getStatus()!=0){
                                    // Here imgs is a single path string, so only one file is
                                    // reported, unlike the loop in the recognition flow.
                                    File file=new File(imgs);
                                    MediaUtil.updateFileFromDatabase(getContext(), file);
                                    new ToastUtil(getContext()).getToast(false,"请先购买VIP").show();
                                    getContext().startActivity(new Intent(getContext(), BuyingMembersActivity.class));
                                }else {
                                    TranslateActivity.startTranslateActivity(getContext(),imgs,result);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @OnClick(R.id.xhdqjsggView)
    public void xhdqjsggViewClick() {
        new ExamplesDialog(getContext(), "WORD示例", "通过文档结构化识别与还原功能，将文档版面格式抽离并按顺序输出。\n请注意图片清晰无破损 大小不超过4M，最长边不超过4096像素！", new ExamplesDialog.hd() {
            @Override
            public void hdff() {
                NavigationFragmentPermissionsDispatcher.getImgWithCheck(NavigationFragment.this,1,false,"文档结构化识别");
            }
        }).show();
    }

    /**
     * Reached through the dispatcher, which checks these three permissions first. max_image caps
     * the selection, and type is forwarded as the "type" extra, which may be null.
     */
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void getImg(int max_image,boolean translate,String type) {
        CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();
        mCameraSdkParameterInfo.setShow_camera(true);
        mCameraSdkParameterInfo.setFilter_image(true);
        mCameraSdkParameterInfo.setMax_image(max_image);
        Intent intent = new Intent();
        // The picker is addressed by class name, so the camera SDK's activity must be declared in
        // the merged manifest, or starting it throws.
        intent.setClassName(getContext(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(bundle);
        intent.putExtra("type",type);
        // The picker is started from the activity, not the fragment, so its result goes to the
        // host activity's onActivityResult. There, 200 marks an ordinary pick and 2048 a translate
        // pick.
        if (!translate){
            ((Activity)getContext()).startActivityForResult(intent, 200);
        }else {
            ((Activity)getContext()).startActivityForResult(intent, 2048);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Super runs first, then the dispatcher matches the request code and replays the pending
        // getImg if every permission was granted.
        NavigationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //  加载网络图片
    private class PicassoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner item is cast to a map. A new click listener replaces the previous one
            // every time the view is bound.
            Map<String,String> map= (Map<String, String>) path;
            Picasso.with(getContext())
                    .load(map.get("img"))
                    .placeholder(R.drawable.home_advertisement)
                    .error(R.drawable.home_advertisement)
                    .transform(new PicassoEqualProportionTransformation2(imageView))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementActivity.startAgreementActivity(getContext(), "首页", map.get("url"));
                    // Reports the banner click to the presenter with the code "2" after the page
                    // is opened.
                    mNavigationPresenter.Statistics("2");
                }
            });
        }
    }
}
