/*
 * Shows recognized text beside its machine translation and lets the user pick the source and
 * target languages. The user can also save the pair as a named work, share an exported link, or
 * leave a draft on exit. Entry comes through one of two starters that pack Intent extras. onCreate
 * reads the ids and the source text, and onResume either restores a stored translation with its
 * language JSON or asks the presenter for a fresh one. The fields from, to, wordid and draftid are
 * shared by every handler, and a non-null wordid switches exit to finishing directly and unlocks
 * sharing.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Dialog.PreservationDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.SaveDraftDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.ShareDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.TranslatePresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.RxBus;
import com.example.administrator.picturetransliteration2.Util.TimeStampUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.example.administrator.picturetransliteration2.Util.UmengShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslateActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.LanguageAText)
    TextView LanguageAText;
    @BindView(R.id.LanguageBText)
    TextView LanguageBText;

    /**
     * Created in onCreate; every request on this screen (translate, save, export) goes through it
     * with the activity's subscription set.
     */
    private TranslatePresenter mTranslatePresenter;
    /**
     * Language codes sent with each request; the defaults match entries 0 and 6 of getDm, and the
     * picker or the restored fromLang/toLang JSON overwrite them.
     */
    private String from = "cn";
    private String to = "en";
    /**
     * Id of the saved work, null until addwork returns one or the Intent supplies it; non-null
     * means exit skips the draft prompt and sharing is allowed.
     */
    private String wordid = null;
    /**
     * Id of an existing draft, sent as "id" by saveDraft when present.
     */
    private String draftid = null;
    @BindView(R.id.TranslateAText)
    TextView TranslateAText;
    @BindView(R.id.TranslateBText)
    TextView TranslateBText;
    @BindView(R.id.fxView)
    View fxView;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_translate;
    }

    /**
     * Starter for a fresh result: only type, share flag, image reference and recognized text are
     * packed, so onResume finds no stored translation and requests one, and the "share" extra
     * reveals the share view.
     */
    public static void startTranslateActivity(Context context, String imgs, String result) {
        Intent intent = new Intent(context, TranslateActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("share", "Translate");
        intent.putExtra("imgs", imgs);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    /**
     * Starter for reopening saved content: fromLang and toLang must be JSON objects with "name"
     * and "code" keys, the shape textClick and saveDraft write; no "share" extra is set, so
     * onCreate does not reveal the share view.
     */
    public static void startTranslateActivity(Context context, String fromLang, String toLang, String translate, String name, String wordid, String draftid, String imgs, String result) {
        Intent intent = new Intent(context, TranslateActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("fromLang", fromLang);
        intent.putExtra("toLang", toLang);
        intent.putExtra("translate", translate);
        intent.putExtra("name", name);
        intent.putExtra("wordid", wordid);
        intent.putExtra("draftid", draftid);
        intent.putExtra("imgs", imgs);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("翻译");
        LButton.setImageResource(R.mipmap.home_backw);
        text.setText("保存");
        // Built before any click can arrive, since every handler below calls it.
        mTranslatePresenter = new TranslatePresenter(this, mCompositeSubscriptions);
        // equals is called on the constant, so a missing "share" extra simply skips this branch.
        if ("Translate".equals(getIntent().getStringExtra("share"))) {
            fxView.setVisibility(View.VISIBLE);
            TitleText.setText("翻译结果页");
        }
        if (getIntent().getStringExtra("wordid") != null) {
            wordid = getIntent().getStringExtra("wordid");
        }
        if (getIntent().getStringExtra("draftid") != null) {
            draftid = getIntent().getStringExtra("draftid");
        }
        // A null result gives empty text; requestTranslation reads this view, so it must be filled
        // before onResume runs.
        TranslateAText.setText(getIntent().getStringExtra("result") != null ? "" + getIntent().getStringExtra("result") : "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three extras must be present to restore; otherwise a translation is requested on
        // every resume, including a return from another screen.
        if (getIntent().getStringExtra("translate") != null && getIntent().getStringExtra("fromLang") != null && getIntent().getStringExtra("toLang") != null) {
            TranslateBText.setText("" + getIntent().getStringExtra("translate"));
            // Parsing assumes a JSON object and the casts assume string "name" and "code" values,
            // e.g. {"name":"英语","code":"en"} on the target side shows 英语 and sets to = "en".
            Map fromLanguage = (Map) JSON.parse("" + getIntent().getStringExtra("fromLang"));
            Map toLanguage = (Map) JSON.parse("" + getIntent().getStringExtra("toLang"));
            LanguageAText.setText((CharSequence) fromLanguage.get("name"));
            LanguageBText.setText((CharSequence) toLanguage.get("name"));
            from = (String) fromLanguage.get("code");
            to = (String) toLanguage.get("code");
        } else {
            requestTranslation();
        }
    }

    @OnClick(R.id.text)
    public void textClick() {
        // Payload for addwork; "id" is added only once the work has an id, so a repeat save
        // carries it.
        Map<String, String> map = new HashMap<>();
        if (wordid != null) {
            map.put("id", wordid);
        }
        map.put("type", getIntent().getStringExtra("type"));
        map.put("imgs", getIntent().getStringExtra("imgs"));
        map.put("result", getIntent().getStringExtra("result"));
        // The target text is read from the view, so whatever is displayed at this moment is what
        // gets saved.
        map.put("translate", "" + TranslateBText.getText());
        Map<String, String> fromLanguage = new HashMap<>();
        fromLanguage.put("name", "" + LanguageAText.getText());
        fromLanguage.put("code", from);
        Map<String, String> toLanguage = new HashMap<>();
        toLanguage.put("name", "" + LanguageBText.getText());
        toLanguage.put("code", to);
        // Languages are stored as JSON strings with name and code, the same shape onResume parses
        // back.
        map.put("fromLang", JSON.toJSONString(fromLanguage));
        map.put("toLang", JSON.toJSONString(toLanguage));
        // Nothing is sent until the dialog calls hdff with the chosen name; the map built above is
        // captured and completed there.
        new PreservationDialog(TranslateActivity.this, new PreservationDialog.hd() {
            @Override
            public void hdff(String name) {
                map.put("name", name);
                mTranslatePresenter.addwork(map, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object object) {
                        // Keeping the returned id makes later saves carry it and enables sharing
                        // and direct exit.
                        wordid = (String) object;
                    }
                });
            }

            @Override
            public String nameText() {
                // Reopened works keep their Intent name; otherwise "OCR " plus the current time
                // formatted by TimeStampUtil is proposed.
                return getIntent().getStringExtra("name") != null ?
                        getIntent().getStringExtra("name") : "OCR " + new TimeStampUtil().stampToDate(new Date().getTime());
            }
        }).show();
    }

    @OnClick(R.id.LanguageAView)
    public void LanguageAViewClick() {
        // true marks the source side in getLanguage, so only from changes.
        getLanguage(LanguageAText, true);
    }

    @OnClick(R.id.LanguageBView)
    public void LanguageBViewClick() {
        getLanguage(LanguageBText, false);
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        // Already saved: leave without offering a draft.
        if (wordid != null) {
            finish();
            return;
        }
        // Unsaved: the dialog decides; ok posts a draft before finishing, no just finishes, and
        // the screen stays open until one is chosen.
        new SaveDraftDialog(TranslateActivity.this, new SaveDraftDialog.hd() {
            @Override
            public void ok() {
                TranslateActivity.this.saveDraft();
                finish();
            }

            @Override
            public void no() {
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Same exit rule as the title-bar back button; the default back behaviour is replaced, so
        // finishing happens only through these branches.
        if (wordid != null) {
            finish();
            return;
        }
        new SaveDraftDialog(TranslateActivity.this, new SaveDraftDialog.hd() {
            @Override
            public void ok() {
                TranslateActivity.this.saveDraft();
                finish();
            }

            @Override
            public void no() {
                finish();
            }
        }).show();
    }

    @OnClick(R.id.fxView)
    public void fxViewClick() {
        if (wordid == null) {
            // Export needs the id of a saved work, so before the first save this only shows a
            // toast.
            new ToastUtil(TranslateActivity.this).getToast(false, "还没有保存").show();
        } else {
            new ShareDialog(TranslateActivity.this, true, new ShareDialog.hd() {
                @Override
                public void hdff(SHARE_MEDIA type, String exportType) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", wordid);
                    map.put("exportType", exportType);
                    mTranslatePresenter.export(map, new BasePresenter.Callback() {
                        @Override
                        public void getData(Object object) {
                            Share(type, "" + object);
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * Opens a single-column picker of language names; the chosen position indexes getName for the
     * label and getDm for the code, so both lists must stay in the same order. judge true updates
     * from only; false updates to and requests a new translation at once, e.g. position 6 shows 英语
     * and sets to = "en".
     */
    public void getLanguage(TextView textView, boolean judge) {
        //条件选择器
        OptionsPickerView pickerView = new OptionsPickerBuilder(TranslateActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(getName().get(options1));
                if (judge) {
                    from = getDm().get(options1);
                } else {
                    to = getDm().get(options1);
                    requestTranslation();
                }
            }
        })
                .setCancelColor(Color.parseColor("#61000000"))
                .build();
        // Only the first column is filled; the second and third stay empty.
        pickerView.setNPicker(getName(), null, null);
        pickerView.show();
    }

    /**
     * Display names, one per code in getDm at the same index; the list is rebuilt on every call.
     */
    private List<String> getName() {
        String str = "中文(简体),希伯来语,帕皮阿门托语,中文(繁体),印地语,波兰语,英语,克罗地亚语,普什图语,日语,海地克里奥尔语,罗马尼亚语,韩语,匈牙利语,信德语,俄语,亚美尼亚语,僧伽罗语,法语,印尼语,斯洛伐克语,西班牙语,伊博语,斯洛文尼亚语,阿拉伯语,冰岛语,萨摩亚语,葡萄牙语,意大利语,修纳语,南非荷兰语,印尼爪哇语,索马里语,阿姆哈拉语,格鲁吉亚语,阿尔巴尼亚语,阿塞拜疆语,哈萨克语,塞尔维亚语,巴什基尔语,高棉语,塞索托语,白俄罗斯语,卡纳达语,印尼巽他语,保加利亚语,库尔德语,瑞典语,孟加拉语,吉尔吉斯语,斯瓦希里语,波斯尼亚语,拉丁语,泰米尔语,加泰罗尼亚语,卢森堡语,泰卢固语,宿务语,老挝语,塔吉克语,科西嘉语,立陶宛语,泰语,捷克语,拉脱维亚语,藏语,威尔士语,马尔加什语,汤加语,丹麦语,马里语,土耳其语,德语,毛利语,鞑靼语,希腊语,马其顿语,塔希提语,世界语,马拉雅拉姆语,乌德穆尔特语,爱沙尼亚语,蒙古语(西里尔),乌克兰语,巴斯克语,马拉地语,乌尔都语,波斯语,山地马里语,乌兹别克语,芬兰语,马来语,越南语,菲律宾语,马耳他语,南非科萨语,斐济语,白苗文,意第绪语,弗里西语,缅甸语,约鲁巴语,爱尔兰语,尼泊尔语,尤卡坦玛雅语,苏格兰盖尔语,荷兰语,广东话,加利西亚,挪威语,南非祖鲁语,古吉拉特语,齐切瓦语,豪萨语,克雷塔罗奥托米语,夏威夷语,旁遮普语";
        String[] str2 = str.split(",");
        return Arrays.asList(str2);
    }

    /**
     * Codes sent as from and to; position 0 is "cn" and position 6 is "en", matching the field
     * defaults.
     */
    private List<String> getDm() {
        String str = "cn,he,pap,cht,hi,pl,en,hr,ps,ja,ht,ro,ko,hu,sd,ru,hy,si,fr,id,sk,es,ig,sl,ar,is,sm,pt,it,sn,af,jv,so,am,jy,sq,az,ka,sr,ba,km,st,be,kn,su,bg,ku,sv,bn,ky,sw,bs,la,ta,ca,lb,te,ceb,lo,tg,co,lt,th,cs,lv,ti,cy,mg,to,da,mhr,tr,de,mi,tt,el,mk,ty,eo,ml,udm,et,mn,uk,eu,mr,ur,fa,mrj,uz,fi,ms,vi,fil,mt,xh,fj,mww,yi,fy,my,yo,ga,ne,yua,gd,nl,yue,gl,no,zu,gu,ny,ha,otq,haw,pa";
        String[] str2 = str.split(",");
        return Arrays.asList(str2);
    }

    /**
     * Sends the current source text with the from and to codes, and the callback result replaces
     * the target text; called from onResume and after a target language change.
     */
    private void requestTranslation() {
        Map<String, String> map = new HashMap<>();
        map.put("text", "" + TranslateAText.getText());
        map.put("from", from);
        map.put("to", to);
        mTranslatePresenter.ots(map, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                TranslateBText.setText("" + object);
            }
        });
    }

    /**
     * Adds no teardown beyond the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the same payload as textClick, but with a "CG " timestamp name and draftid as "id",
     * and posts it as JSON through RxBus to AppActivity instead of calling the presenter; the post
     * is skipped once the work has an id.
     */
    private void saveDraft() {
        Map<String, String> map = new HashMap<>();
        if (draftid != null) {
            map.put("id", draftid);
        }
        map.put("type", getIntent().getStringExtra("type"));
        map.put("name", "CG " + new TimeStampUtil().stampToDate(new Date().getTime()));
        map.put("imgs", getIntent().getStringExtra("imgs"));
        map.put("result", getIntent().getStringExtra("result"));
        map.put("translate", "" + TranslateBText.getText());
        Map<String, String> fromLanguage = new HashMap<>();
        fromLanguage.put("name", "" + LanguageAText.getText());
        fromLanguage.put("code", from);
        Map<String, String> toLanguage = new HashMap<>();
        toLanguage.put("name", "" + LanguageBText.getText());
        toLanguage.put("code", to);
        map.put("fromLang", JSON.toJSONString(fromLanguage));
        map.put("toLang", JSON.toJSONString(toLanguage));
        if (wordid == null) {
            RxBus.getInstance().post(AppActivity.class, JSON.toJSONString(map));
        }
    }

    /**
     * Shares the exported URL on the platform chosen in ShareDialog, with a fixed title, the app
     * logo as thumbnail and a fixed description.
     */
    private void Share(SHARE_MEDIA type, String url) {
        UmengShareUtil mUmengShareUtil = new UmengShareUtil(this);
        mUmengShareUtil.setUrl(url);
        mUmengShareUtil.setTitle("识别结果");
        mUmengShareUtil.setThumb(R.mipmap.home_logo);
        mUmengShareUtil.setDescription("表格识别识别结果");
        mUmengShareUtil.Share(type);
    }

}
