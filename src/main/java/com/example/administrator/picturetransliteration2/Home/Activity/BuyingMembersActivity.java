/*
 * Runs the VIP purchase screen. It loads a list of BuyingMembersBean items. When an item reports
 * its type, it asks for a payment method and sends the type and pay type to the presenter's add.
 * It then starts Alipay or WeChat payment with the answer. The Alipay outcome comes back on a
 * Handler as message 2000 and leads to WXPayEntryActivity, with an extra "no" unless resultStatus
 * is 9000. The WeChat path hands the map to WeChatUtil and goes no further in this class. The back
 * button finishes the screen, and the privacy link opens the agreement text fetched by the
 * presenter.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.BuyingMembersBean;
import com.example.administrator.picturetransliteration2.Home.Adapter.BuyingMembersAdapter;
import com.example.administrator.picturetransliteration2.Home.Dialog.PaymentDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.BuyingMembersPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.Payment.AlipayUtil;
import com.example.administrator.picturetransliteration2.Util.Payment.WeChatUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.example.administrator.picturetransliteration2.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//说明：购买会员页面


public class BuyingMembersActivity extends BaseActivity {

    private BuyingMembersPresenter mBuyingMembersPresenter;
    /**
     * Shared with the adapter, which reads from it and is notified after the list call appends
     * items.
     */
    private List<BuyingMembersBean> mData;
    private BuyingMembersAdapter mBuyingMembersAdapter;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("升级为VIP");
        LButton.setImageResource(R.mipmap.home_backw);


        mBuyingMembersPresenter = new BuyingMembersPresenter(this, mCompositeSubscriptions);
        mData = new ArrayList<>();
        // The adapter's hd callback gives the chosen item's type. Each choice opens a new
        // PaymentDialog whose answer is captured together with that type.
        mBuyingMembersAdapter = new BuyingMembersAdapter(this, mData, new BuyingMembersAdapter.hd() {
            @Override
            public void hdff(final String type) {
                new PaymentDialog(BuyingMembersActivity.this, new PaymentDialog.hd() {

                    @Override
                    public void hdff(final boolean judge) {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", type);
                        // judge true means Alipay, sent as payType "2"; false means WeChat, sent
                        // as "1". The same flag picks which pay method gets the presenter's
                        // answer.
                        map.put("payType", judge ? "2" : "1");   //1、微信2、支付宝
                        mBuyingMembersPresenter.add(map, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object object) {
                                // For Alipay the answer is turned into text with object + "". For
                                // WeChat it is cast to a Map for WeChatUtil.
                                if(judge){
                                    payWithAlipay(object+"");
                                }else{
                                    payWithWeChat((Map) object);
                                }

                            }
                        });

                    }
                }).show();
            }
        });
        listview.setAdapter(mBuyingMembersAdapter);


        mBuyingMembersPresenter.list(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // Appends to the shared mData, then notifies the adapter so the list redraws; the
                // result must be a List.
                mData.addAll((List) object);
                mBuyingMembersAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.LButton)
    public void htImgClick() {
        finish();
    }

    @OnClick(R.id.yszcView)
    public void yszcViewClick() {
        mBuyingMembersPresenter.Agreement(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The title is the literal privacy-policy label, and the body is the presenter's
                // answer as text.
                AgreementActivity.startAgreementActivity(BuyingMembersActivity.this,"隐私政策", object+"");
            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.home_activity_buying_members;
    }

    //支付宝支付
    private void payWithAlipay(String s) {
        // A Handler made with no looper argument binds to this, the UI thread, so handleMessage
        // runs there. AlipayUtil is given 2000, and only messages with what 2000 are handled.
        new AlipayUtil(this, new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2000) {
                    Map<String, Object> map=(Map<String, Object>)(msg.obj);
                    // Shows the memo as a toast and sets RESULT_OK for whichever screen started
                    // this one, whatever the status.
                    new ToastUtil(BuyingMembersActivity.this).getToast(false,(CharSequence)map.get("memo")).show();
                    BuyingMembersActivity.this.setResult(RESULT_OK);
                    // resultStatus is read as text and parsed. "9000" opens WXPayEntryActivity
                    // with no extra; any other number adds the extra "no". Both paths finish this
                    // screen.
                    int i=Integer.parseInt(map.get("resultStatus")+"");
                    if(i==9000){
                        BuyingMembersActivity.this.startActivity(new Intent(BuyingMembersActivity.this, WXPayEntryActivity.class));
                        BuyingMembersActivity.this.finish();
                    }else{
                        Intent intent=new Intent(BuyingMembersActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("no", "no");
                        BuyingMembersActivity.this.startActivity(intent);
                        BuyingMembersActivity.this.finish();
                    }

                }
                // Every message, handled or not, is printed to standard output.
                System.out.println("支付宝:" + msg.toString());
            }

        }).Payment(s, 2000);
    }

    //微信支付
    private void payWithWeChat(Map<String, String> entity) {
        // The map from the presenter is passed unchanged to WeChatUtil.
        new WeChatUtil(this).Payment(entity);
    }

}
