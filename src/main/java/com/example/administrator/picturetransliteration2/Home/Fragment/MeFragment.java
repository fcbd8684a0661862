/*
 * Shows the user's profile page: a carousel of banner images, the avatar, nickname, ID and
 * membership status, and a set of entries that open other screens, share the app, clear the cache
 * or log out. UserStyle sends every request through mMePresenter, which operation creates, so
 * operation must have run before LazyLoad calls UserStyle. UserStyle requests the carousel list
 * and the user info. The info callback stores the parsed UserDataBean in the Constants singleton
 * and then reads it back from there to fill the views. PicassoImageLoader draws each
 * CarouselListBean in the banner and makes a tap open its url.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.picturetransliteration2.Base.BaseFragment;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.CarouselListBean;
import com.example.administrator.picturetransliteration2.Bean.UserDataBean;
import com.example.administrator.picturetransliteration2.Constants;
import com.example.administrator.picturetransliteration2.Home.Activity.AboutUsActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.AgreementActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.BuyingMembersActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.CommonProblemActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.ConsumptionActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.DraftsActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.FeedbackActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.SecurityManagementActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.ToUpdateActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.WCnmbActivity;
import com.example.administrator.picturetransliteration2.Home.Dialog.OkDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.ShareDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.AppCacheUtil;
import com.example.administrator.picturetransliteration2.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.picturetransliteration2.Util.Img.PicassoFilletTransformation;
import com.example.administrator.picturetransliteration2.Util.Img.TailorImageView;
import com.example.administrator.picturetransliteration2.Util.TimeStampUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.example.administrator.picturetransliteration2.Util.UmengShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class MeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.nameImg)
    ImageView nameImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.idText)
    TextView idText;
    @BindView(R.id.DataText)
    TextView DataText;
    @BindView(R.id.vipText)
    TextView vipText;
    @BindView(R.id.TitleText)
    TextView TitleText;
    /**
     * Null until operation runs; every data request, the logout and the statistics call go through
     * this presenter.
     */
    private MePresenter mMePresenter;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_me;
    }

    @Override
    public void operation(View mView) {
        TitleText.setText("我的");
        // The presenter gets the fragment's mCompositeSubscriptions along with the context.
        mMePresenter = new MePresenter(getContext(), mCompositeSubscriptions);
        // The loader has to be in place before banner.start() in UserStyle, because the banner
        // draws every item through it.
        banner.setImageLoader(new PicassoImageLoader());
    }

    @Override
    public void LazyLoad() {
        // Each call sends both the carousel and the user info requests again.
        UserStyle();
    }

    @OnClick(R.id.DoubtImg)
    public void DoubtImgClick() {
        getContext().startActivity(new Intent(getContext(), CommonProblemActivity.class));
    }

    @OnClick(R.id.cgView)
    public void cgViewClick() {
        getContext().startActivity(new Intent(getContext(), DraftsActivity.class));
    }

    @OnClick(R.id.xfView)
    public void xfViewClick() {
        getContext().startActivity(new Intent(getContext(), ConsumptionActivity.class));
    }

    @OnClick(R.id.aqView)
    public void aqViewClick() {
        getContext().startActivity(new Intent(getContext(), SecurityManagementActivity.class));
    }

    @OnClick(R.id.gyView)
    public void gyViewClick() {
        getContext().startActivity(new Intent(getContext(), AboutUsActivity.class));
    }

    @OnClick(R.id.yjView)
    public void yjViewClick() {
        getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    @OnClick(R.id.jcView)
    public void jcViewClick() {
        getContext().startActivity(new Intent(getContext(), ToUpdateActivity.class));
    }

    @OnClick(R.id.fxView)
    public void fxViewClick() {
        // The platform chosen in the dialog is passed on, but the type string is ignored, and
        // every share uses the same fixed page address.
        new ShareDialog(getContext(), new ShareDialog.hd() {
            @Override
            public void hdff(SHARE_MEDIA platform, String type) {
                Share(platform, "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.picturetransliteration");
            }
        }).show();
    }

    @OnClick(R.id.qcView)
    public void qcViewClick() {
        AppCacheUtil.clearAllCache(getContext());
        // The toast is shown as soon as clearAllCache returns; nothing checks whether clearing
        // succeeded.
        new ToastUtil(getContext()).getToast(false, "缓存清理完毕").show();
    }

    @OnClick(R.id.vipView)
    public void vipViewClick() {
        getContext().startActivity(new Intent(getContext(), BuyingMembersActivity.class));
    }

    //获取数据等
    private void UserStyle() {
        // The two requests are independent, and each callback writes only its own views, so they
        // may finish in either order.
        mMePresenter.carouselList(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // The cast expects the presenter to deliver a List of CarouselListBean. An empty
                // list hides the banner, but the banner is still given the list and started.
                List<CarouselListBean> mCarouselListBeans = (List<CarouselListBean>) o;
                //图片加载
                banner.setVisibility(mCarouselListBeans.size() == 0 ? View.GONE : View.VISIBLE);
                banner.setImages(mCarouselListBeans);
                // NOT_INDICATOR shows the slides without a page indicator.
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                banner.start();
            }
        });
        mMePresenter.info(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // The result is turned into a string and parsed as JSON. It replaces the shared
                // UserDataBean in Constants even when parsing gives null, and the views below are
                // filled only when it is not null.
                Constants.getConstants().setmUserDataBean(JSON.parseObject(o + "", new TypeReference<UserDataBean>() {
                }));
                //用户数据

                if (Constants.getConstants().getmUserDataBean() != null) {

                    // The avatar loads only for a non-empty headPic; otherwise nameImg keeps what
                    // it showed before. TailorImageView is applied first, then the proportion
                    // transform sized to nameImg.
                    if (Constants.getConstants().getmUserDataBean().getHeadPic() != null && !"".equals(Constants.getConstants().getmUserDataBean().getHeadPic())) {
                        Picasso.with(getContext()).load(Constants.getConstants().getmUserDataBean().getHeadPic())
                                .transform(new TailorImageView())
                                .transform(new PicassoEqualProportionTransformation2(nameImg)).placeholder(R.drawable.home_moren).error(R.drawable.home_moren).into(nameImg);
                    }
                    if ((Constants.getConstants().getmUserDataBean().getNickname() != null) && (!"".equals(Constants.getConstants().getmUserDataBean().getNickname()))) {
                        userName.setText(Constants.getConstants().getmUserDataBean().getNickname());
                    } else {
                        // With no nickname, VipType "1" shows the member label and any other
                        // value, "3" included, shows the regular-user label.
                        userName.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "会员用户" : "普通用户");
                    }
                    // The id is concatenated directly, so an id of 42 shows as ID42.
                    idText.setText("ID" + Constants.getConstants().getmUserDataBean().getId());

                    // An expiry date shows only when VipType is "1" and VipTime is set, the
                    // permanent label when it is "3". If the date conversion throws, the
                    // exception is swallowed and DataText keeps whatever it showed before.
                    if (("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) && Constants.getConstants().getmUserDataBean().getVipTime() != null) || "3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {//vip
                        try {
                            if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {//永久
                                DataText.setText("永久会员");
                            } else {
                                DataText.setText("有效期:" + new TimeStampUtil().dateToMonth(Constants.getConstants().getmUserDataBean().getVipTime()) + "到期");
                            }
                        } catch (Exception e) {
                        }


                    } else {
                        // This clears the date for non-members, and also for VipType "1" when
                        // VipTime is null.
                        DataText.setText("");
                    }
                    // "1" shows the renew label and any other type the open label. The check below
                    // then overwrites it for "3", so the two statements must stay in this order.
                    vipText.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "续费VIP会员" : "开通VIP会员");
                    if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {//永久
                        vipText.setText("永久会员");
                    }
                }
            }
        });
    }

    //轮播图
    private class PicassoImageLoader extends ImageLoader {
        /**
         * path is one element of the list given to banner.setImages, hence the cast to
         * CarouselListBean.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            final CarouselListBean carousel = (CarouselListBean) path;
            // A null or empty img falls back to the me_brean drawable. The same proportion and
            // fillet(20) transforms are used, so every slide is shaped alike.
            if (carousel.getImg() != null && !"".equals(carousel.getImg())) {
                Picasso.with(getContext()).load(carousel.getImg())
                        .placeholder(R.drawable.me_brean).error(R.drawable.me_brean)
                        .transform(new PicassoEqualProportionTransformation2(imageView))
                        .transform(new PicassoFilletTransformation(20))
                        .into(imageView);
            } else {
                Picasso.with(getContext()).load(R.drawable.me_brean)
                        .placeholder(R.drawable.me_brean).error(R.drawable.me_brean)
                        .transform(new PicassoEqualProportionTransformation2(imageView))
                        .transform(new PicassoFilletTransformation(20))
                        .into(imageView);
            }
            // The listener is set again on every display, replacing the previous one on a reused
            // imageView. A null url makes the tap do nothing, while an empty url still opens
            // AgreementActivity and reports Statistics("3").
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (carousel.getUrl() != null) {
                        AgreementActivity.startAgreementActivity(getContext(), "个人中心", carousel.getUrl());
                        //统计
                        mMePresenter.Statistics("3");
                    }
                }
            });
        }
    }

    @OnClick(R.id.tcText)
    public void tcTextClick() {
        // updateUserDao runs only from the dialog's hdff callback, so closing the dialog any other
        // way leaves the user logged in.
        new OkDialog(getContext(), "是否退出登录", new OkDialog.hd() {
            @Override
            public void hdff() {
                //下线
                mMePresenter.updateUserDao();
            }
        }).show();
    }

    @OnClick(R.id.cnmb)
    public void cnmbClick() {
        // Unlike the other entries, this one uses the fragment's own startActivity rather than the
        // context's.
        startActivity(new Intent(getContext(), WCnmbActivity.class));
    }


    /**
     * 分享
     */
    private void Share(SHARE_MEDIA type, String url) {
        // The cast requires the fragment's context to be an Activity; any other context throws
        // ClassCastException here.
        UmengShareUtil mUmengShareUtil = new UmengShareUtil((Activity) getContext());
        //分享网页
        mUmengShareUtil.setUrl(url);
        mUmengShareUtil.setTitle("表格识别");
        //构造图片
        mUmengShareUtil.setThumb(R.mipmap.home_logo);
        mUmengShareUtil.setDescription("图片转文字，word转识别扫描，表格识别扫描");
        // Url, title, thumb and description are all set before Share(type) sends to the chosen
        // platform.
        mUmengShareUtil.Share(type);
    }

}
