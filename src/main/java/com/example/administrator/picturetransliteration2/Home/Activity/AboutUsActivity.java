/*
 * Shows the about page from the app profile held in Constants, with no request of its own: title
 * bar setup first, then logo, name, version, company, contact lines and the HTML body. The version
 * comes from the installed package, not from the profile, and fields of a profile that was never
 * loaded show as empty.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Bean.AppDataBean;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.R;
import com.squareup.picasso.Picasso;

/**
 * 关于我们：显示启动时取到的 app 信息
 */
public class AboutUsActivity extends BaseActivity {

    private TextView TitleText;
    private ImageView LButton;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_about_us;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title bar views are found by id after super.onCreate has set the layout.
        TitleText = (TextView) findViewById(R.id.TitleText);
        LButton = (ImageView) findViewById(R.id.LButton);
        TitleText.setText("关于我们");
        LButton.setImageResource(R.mipmap.home_backw);
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AppDataBean bean = Constants.getConstants().getmAppDataBean();
        // Loads only when a URL exists; the placeholder and the error image are both the bundled
        // logo.
        if (!TextUtils.isEmpty(bean.getLogo())) {
            Picasso.with(this).load(bean.getLogo())
                    .placeholder(R.mipmap.home_logo).error(R.mipmap.home_logo)
                    .into((ImageView) findViewById(R.id.LogoImg));
        }
        ((TextView) findViewById(R.id.AppNameText)).setText(bean.getAppName());
        ((TextView) findViewById(R.id.VersionText)).setText("版本 V" + versionName());
        ((TextView) findViewById(R.id.CompanyText)).setText(bean.getCompanyName());
        ((TextView) findViewById(R.id.TelText)).setText(bean.getTel());
        ((TextView) findViewById(R.id.EmailText)).setText(bean.getEmail());
        // The about text comes as HTML.
        ((TextView) findViewById(R.id.ContentText)).setText(
                Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
    }

    private String versionName() {
        // Returns an empty string if the lookup fails, so the line then reads "版本 V" with nothing
        // after it.
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
