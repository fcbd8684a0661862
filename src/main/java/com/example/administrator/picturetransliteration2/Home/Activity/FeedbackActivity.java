/*
 * Collects written feedback with uploaded images and submits them. Picking goes through
 * FeedbackActivityPermissionsDispatcher, which calls getImg once storage permissions are held.
 * getImg opens the photo picker; onActivityResult uploads the picks through
 * FeedbackPresenter.multiUpload and puts the returned strings in list, which the adapter shows.
 * SubmissionTextClick checks the form before add joins list with commas and posts it with the
 * text, clearing the form on success.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Adapter.FeedbackAdapter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 意见反馈
 */
@RuntimePermissions
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.contentEdit)
    EditText contentEdit;

    private FeedbackPresenter mFeedbackPresenter;
    /**
     * Image strings returned by the last upload; replaced whole on each upload and cleared after a
     * successful submit.
     */
    private List<String>      list;
    private FeedbackAdapter   mFeedbackAdapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("意见反馈");
        LButton.setImageResource(R.mipmap.home_backw);

        mFeedbackPresenter = new FeedbackPresenter(this, mCompositeSubscriptions);

        list = new ArrayList<>();
        mFeedbackAdapter = new FeedbackAdapter(this, list);
        listview.setAdapter(mFeedbackAdapter);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 上传图片
     */
    @OnClick(R.id.ChoiceView)
    public void ChoiceViewClick() {
        // Asks for up to 6 images. Without storage permission the dispatcher requests it first and
        // calls getImg after it is granted.
        FeedbackActivityPermissionsDispatcher.getImgWithCheck(this, 6);
    }

    /**
     * 反馈记录
     */
    @OnClick(R.id.FeedbackRecordText)
    public void FeedbackRecordTextClick() {
        startActivity(new Intent(this, FeedbackRecordActivity.class));
    }

    /**
     * 提交
     */
    @OnClick(R.id.SubmissionText)
    public void SubmissionTextClick() {
        // The checks run in order: text present, at most 500 characters, at least one uploaded
        // image. The first failure shows its toast and nothing is sent; for example, 501
        // characters with images still stops at the length check.
        if ("".equals("" + contentEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入您的反馈意见").show();
        } else if (("" + contentEdit.getText()).length() > 500) {
            new ToastUtil(this).getToast(false, "文字内容不能大于500").show();
        } else if (list.size() <= 0) {
            new ToastUtil(this).getToast(false, "请选择上传图片").show();
        } else {
            add();
        }
    }

    /**
     * 选择图片（需存储权限）
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void getImg(int max_image) {
        CameraSdkParameterInfo cameraSdkParameterInfo = new CameraSdkParameterInfo();

        //    1.是否显示相机按钮
        cameraSdkParameterInfo.setShow_camera(false);
        //    2.开启图片过滤功能
        cameraSdkParameterInfo.setFilter_image(true);
        //    3.设置最大选择图片数目
        cameraSdkParameterInfo.setMax_image(max_image);

        Intent intent = new Intent();
        // 传入进来的context 一定为当前的Activity
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        // The result is read back from this same key in onActivityResult.
        bundle.putSerializable("extra_camerasdk_parameter", cameraSdkParameterInfo);
        intent.putExtras(bundle);
        // Request code 200 is the case onActivityResult handles.
        startActivityForResult(intent, 200);
    }

    private void add() {
        // Joins the image strings with commas, so ["a","b"] gives "a,b". img would stay null only
        // for an empty list, which SubmissionTextClick rules out.
        String img = null;
        for (String img2 : list) {
            if (img == null) {
                img = img2;
            } else {
                img += "," + img2;
            }
        }

        Map<String, String> param = new HashMap<>();
        param.put("content", "" + contentEdit.getText());
        param.put("imgs", img);

        mFeedbackPresenter.add(param, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The form is reset only after the presenter reports success.
                contentEdit.setText("");
                list.clear();
                mFeedbackAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 200:
                // A null result intent is ignored and nothing is uploaded.
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    CameraSdkParameterInfo cameraSdkParameterInfo = (CameraSdkParameterInfo) bundle.getSerializable("extra_camerasdk_parameter");

                    // The callback data is parsed as a JSON array of strings and replaces list, so
                    // a new pick drops earlier uploads instead of adding to them.
                    mFeedbackPresenter.multiUpload(cameraSdkParameterInfo.getImage_list(), new BasePresenter.Callback() {
                        @Override
                        public void getData(Object data) {
                            list.clear();
                            list.addAll(JSON.parseArray("" + data, String.class));
                            mFeedbackAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on so that a pending getImg can run once storage access is granted.
        FeedbackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
