/*
 * Shows OCR results in one of two ways: it runs recognition on images just captured, or it loads a
 * saved work or draft by its id. When started with image paths, the first onResume reads the
 * "type" extra, picks a recognition call on the presenter and a matching toType code. The
 * presenter callbacks fill the shared fields imgs, result and orcResult, then put plain text in
 * contentEdit or HTML in the WebView, and add one ImageView per image URL to contentView. The
 * save, copy, share, export, translate and proofread actions all need either a recognized result
 * or a loaded record (getmap). Leaving without a saved work id can post a draft to AppActivity
 * over RxBus.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Base.BaseActivity;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Home.Dialog.ExportDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.PreservationDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.SaveDraftDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.ShareDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.RecognitionResultsPresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.RxBus;
import com.example.administrator.picturetransliteration2.Util.Download.DownloadUtils;
import com.example.administrator.picturetransliteration2.Util.Download.JsDownloadListener;
import com.example.administrator.picturetransliteration2.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.picturetransliteration2.Util.LoadingDialogUtil;
import com.example.administrator.picturetransliteration2.Util.TimeStampUtil;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.example.administrator.picturetransliteration2.Util.UmengShareUtil;
import com.squareup.picasso.Picasso;
import com.tencent.smtt.sdk.TbsReaderView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RecognitionResultsActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.contentScrollView)
    View contentScrollView;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.copyView)
    View copyView;
    @BindView(R.id.translateView)
    View translateView;
    @BindView(R.id.jdtsText)
    TextView jdtsText;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Created in onCreate with the inherited mCompositeSubscriptions; every network call in this
     * screen goes through it, and each call's result arrives in a BasePresenter.Callback.
     */
    private RecognitionResultsPresenter mRecognitionResultsPresenter;

    /**
     * Local image paths decoded from the JSON "path" extra; it stays empty when the screen opens a
     * saved record, so onResume then skips recognition.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Comma-separated image URLs returned by the presenter; callbacks split them to build the
     * preview images, and save and draft maps store them unchanged.
     */
    private String imgs = null;
    /**
     * Recognized text, or HTML for table and structured modes; an empty value with no getmap makes
     * every action button show the "no result" toast.
     */
    private String result = null;
    /**
     * Set only by tableParse and get, so it stays null for document and handwriting recognition
     * and is saved as null.
     */
    private String orcResult = null;
    /**
     * Id of the saved work; set from the extra or by a successful addwork. Share and export
     * require it, and when it is set, back navigation exits without offering a draft.
     */
    private String wordid = null;
    /**
     * Id of a draft being reopened; saveDraft sends it as "id" and it is forwarded to
     * TranslateActivity.
     */
    private String draftid = null;
    /**
     * Save "type" code chosen in onResume: "1" handwriting, "2" document, "4" table, "5"
     * structured. A loaded record keeps the default "2" because onResume skips recognition when
     * paths is empty.
     */
    private String toType = "2";
    /**
     * Guards onResume so recognition runs only once per activity instance.
     */
    private boolean recognized = false;

    /**
     * Built in onCreate and added to tbsView; Download opens finished files in it and onDestroy
     * stops it.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Record parsed from the get response; non-null means an existing record is being edited. Save
     * and draft then update this map in place and send it instead of a new map, so its stored keys
     * such as name and languages are kept.
     */
    private Map<String, String> getmap = null;

    /**
     * Opens the screen for images only; with no "type" extra, onResume falls back to document
     * recognition (toType "2").
     */
    public static void startRecognitionResultsActivity(Context mContext, String paths) {
        Intent mIntent = new Intent(mContext, RecognitionResultsActivity.class);
        mIntent.putExtra("path", paths);
        mContext.startActivity(mIntent);
    }

    /**
     * Opens the screen for images with a recognition mode; type must equal one of the Chinese mode
     * strings checked in onResume, or document mode is used.
     */
    public static void startRecognitionResultsActivity(Context mContext, String paths, String type) {
        Intent mIntent = new Intent(mContext, RecognitionResultsActivity.class);
        mIntent.putExtra("path", paths);
        mIntent.putExtra("type", type);
        mContext.startActivity(mIntent);
    }

    /**
     * Opens a saved work or draft; if both ids are non-null, onCreate loads wordid and ignores
     * draftid for loading.
     */
    public static void startRecognitionResultsActivity(Context mContext, String wordid, String draftid, String type) {
        Intent mIntent = new Intent(mContext, RecognitionResultsActivity.class);
        mIntent.putExtra("wordid", wordid);
        mIntent.putExtra("draftid", draftid);
        mIntent.putExtra("type", type);
        mContext.startActivity(mIntent);
    }

    @Override
    public int intiLayout() {
        // Layout resource for this screen, returned through the BaseActivity hook.
        return R.layout.home_activity_recognition_results;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("识别结果");
        LButton.setImageResource(R.mipmap.home_backw);
        text.setText("保存");

        // The scroll view holding the images and editor stays hidden until the proofreading button
        // toggles it.
        contentScrollView.setVisibility(View.GONE);

        // The "path" extra is a JSON array string parsed by fastjson into a List, for example
        // ["/a.jpg","/b.jpg"] adds two paths; a non-array string would fail the List cast.
        if (getIntent().getStringExtra("path") != null) {
            paths.addAll((List) JSON.parse(getIntent().getStringExtra("path")));
        }
        if (getIntent().getStringExtra("wordid") != null) {
            wordid = getIntent().getStringExtra("wordid");
        }
        if (getIntent().getStringExtra("draftid") != null) {
            draftid = getIntent().getStringExtra("draftid");
        }

        // The presenter must exist before get() below or any onResume recognition runs.
        mRecognitionResultsPresenter = new RecognitionResultsPresenter(this, mCompositeSubscriptions);

        // The reader view is attached to tbsView, filling it, so Download can later show a file
        // there.
        mTbsReaderView = new TbsReaderView(this, this);
        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Each return keeps only one load running, with wordid taking priority over draftid.
        if (wordid != null) {
            get(wordid);
            return;
        }
        if (draftid != null) {
            get(draftid);
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition runs on the first resume only, so coming back to the screen keeps the result
        // and the user's edits.
        if (paths.size() > 0 && !recognized) {
            // The flag is set before the request starts, so a resume that happens while the
            // request is still running does not start a second one.
            recognized = true;
            String type = getIntent().getStringExtra("type");
            // The mode string decides both the save code and the call: table gives toType "4" and
            // tableParse(0), structured gives "5" and tableParse(1). These two modes hide copy and
            // translate because their output is HTML, not editable text.
            if ("表格识别".equals(type)) {
                toType = "4";
                copyView.setVisibility(View.GONE);
                translateView.setVisibility(View.GONE);
                jdtsText.setText("请导出文档，使用wps或者office软件编辑查看");
                tableParse(0);
            } else if ("文档结构化识别".equals(type)) {
                toType = "5";
                copyView.setVisibility(View.GONE);
                translateView.setVisibility(View.GONE);
                jdtsText.setText("请导出文档，使用wps或者office软件编辑查看");
                tableParse(1);
            } else if ("手写识别".equals(type)) {
                toType = "1";
                handwriting();
            } else {
                toType = "2";
                document();
            }
        }
    }

    /**
     * Saves the result as a work: the user picks a name in PreservationDialog, then addwork runs
     * and the screen closes.
     */
    @OnClick(R.id.text)
    public void textClick() {
        String type = getIntent().getStringExtra("type");
        // With a loaded record the check is skipped, so saving works even when the loaded result
        // is empty.
        if (getmap == null) {
            if (TextUtils.isEmpty(result)) {
                new ToastUtil(this).getToast(true, "未识别出结果").show();
                return;
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        String contentEditStr = contentEdit.getText().toString();
        Log.i("appLog", "contentEditStr --> " + contentEditStr);
        map.put("type", toType);
        map.put("imgs", imgs);
        // Table and structured modes save the HTML result, because contentEdit is never filled for
        // them; other modes save whatever the user edited.
        if ("表格识别".equals(type) || "文档结构化识别".equals(type)) {
            map.put("result", result);
        } else {
            map.put("result", contentEditStr);
        }
        map.put("orcResult", orcResult);
        // For a loaded record, the edited text and current image fields are written into getmap,
        // which is sent instead of map so its existing keys stay.
        if (getmap != null) {
            getmap.put("imgs", imgs);
            getmap.put("result", contentEditStr);
            getmap.put("orcResult", orcResult);
        }
        new PreservationDialog(this, new PreservationDialog.hd() {
            @Override
            public void hdff(String name) {
                map.put("name", name);
                if (getmap != null) {
                    getmap.put("name", name);
                }
                // On success the callback value is taken as the new work id. AppActivity is told
                // via RxBus with the "work" message, and then this screen finishes.
                mRecognitionResultsPresenter.addwork(getmap != null ? getmap : map, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object result) {
                        wordid = (String) result;
                        RxBus.getInstance().post(AppActivity.class, "work");
                        finish();
                    }
                });
            }

            // Suggested name: the loaded record's name if present, otherwise "OCR " followed by
            // the current time formatted by TimeStampUtil.
            @Override
            public String nameText() {
                if (getmap != null && getmap.get("name") != null) {
                    return getmap.get("name");
                } else {
                    return "OCR " + (new TimeStampUtil().stampToDate(new Date().getTime()));
                }
            }
        }).show();
    }

    /**
     * Copies the editor text, not the raw result, so any proofreading edits are what gets copied.
     */
    @OnClick(R.id.copyView)
    public void copyViewClick() {
        if (getmap == null) {
            if (TextUtils.isEmpty(result)) {
                new ToastUtil(this).getToast(true, "未识别出结果").show();
                return;
            }
        }

        // Appending "" turns the Editable into a String, so an empty editor compares equal to ""
        // and shows the "no content" toast.
        if ("" .equals(contentEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "没有内容").show();
        } else {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(contentEdit.getText() + "");
            new ToastUtil(this).getToast(false, "复制成功").show();
        }
    }

    /**
     * Sharing needs a saved work, because the share link is produced by export from wordid.
     */
    @OnClick(R.id.shareView)
    public void shareViewClick() {
        if (getmap == null) {
            if (TextUtils.isEmpty(result)) {
                new ToastUtil(this).getToast(true, "未识别出结果").show();
                return;
            }
        }

        if (wordid == null) {
            new ToastUtil(this).getToast(false, "还没有保存").show();
        } else {
            // The dialog returns the target platform and an export format; export turns them into
            // a URL that Share sends to that platform.
            new ShareDialog(this, new ShareDialog.hd() {
                @Override
                public void hdff(SHARE_MEDIA type, String exportType) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", wordid);
                    map.put("exportType", exportType);
                    mRecognitionResultsPresenter.export(map, new BasePresenter.Callback() {
                        @Override
                        public void getData(Object result) {
                            Share(type, result + "");
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * Toggles proofreading mode: the editor is enabled only while the image and editor panels are
     * visible.
     */
    @OnClick(R.id.ProofreadingView)
    public void ProofreadingViewClick() {
        if (getmap == null) {
            if (TextUtils.isEmpty(result)) {
                new ToastUtil(this).getToast(true, "未识别出结果").show();
                return;
            }
        }

        if (contentView.getVisibility() == View.GONE) {
            contentEdit.setEnabled(true);
            contentView.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.VISIBLE);
        } else {
            contentEdit.setEnabled(false);
            contentView.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Export also needs a saved work id; the dialog offers sharing to a platform, a QR code or a
     * link.
     */
    @OnClick(R.id.exportView)
    public void exportViewClick() {
        if (getmap == null) {
            if (TextUtils.isEmpty(result)) {
                new ToastUtil(this).getToast(true, "未识别出结果").show();
                return;
            }
        }

        if (wordid == null) {
            new ToastUtil(this).getToast(false, "还没有保存").show();
        } else {
            String type = getIntent().getStringExtra("type");
            // tableFlag is null for text modes, true for table and false for structured;
            // ExportDialog receives it to decide its choices.
            Boolean tableFlag = null;
            if ("表格识别".equals(type) || "文档结构化识别".equals(type)) {
                tableFlag = "表格识别".equals(type);
            }
            new ExportDialog(this, tableFlag, new ExportDialog.hd() {
                @Override
                public void hdff(SHARE_MEDIA type, String exportType) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", wordid);
                    map.put("exportType", exportType);
                    mRecognitionResultsPresenter.export(map, new BasePresenter.Callback() {
                        @Override
                        public void getData(Object result) {
                            Share(type, result + "");
                        }
                    });
                }

                // Here qr picks only the title passed to GetQrActivity; the exported URL is passed
                // in both cases.
                @Override
                public void hdff2(boolean qr, String exportType) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", wordid);
                    map.put("exportType", exportType);
                    mRecognitionResultsPresenter.export(map, new BasePresenter.Callback() {
                        @Override
                        public void getData(Object result) {
                            Intent mIntent = new Intent(RecognitionResultsActivity.this, GetQrActivity.class);
                            mIntent.putExtra("url", "" + result);
                            mIntent.putExtra("title", qr ? "生成二维码" : "链接");
                            startActivity(mIntent);
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * Opens translation with the current editor text; for a new result the language, translation
     * and name arguments are null.
     */
    @OnClick(R.id.translateView)
    public void translateViewClick() {
        if (getmap == null) {
            if (TextUtils.isEmpty(result)) {
                new ToastUtil(this).getToast(true, "未识别出结果").show();
                return;
            }
            TranslateActivity.startTranslateActivity(this, null, null, null, null, wordid, draftid, imgs, contentEdit.getText() + "");
        } else {
            // A loaded record passes its stored fromLang, toLang, translate and name, so an
            // earlier translation is reopened.
            TranslateActivity.startTranslateActivity(this, getmap.get("fromLang"), getmap.get("toLang"), getmap.get("translate"), getmap.get("name"), wordid, draftid, imgs, contentEdit.getText() + "");
        }
    }

    /**
     * The title-bar back button: same exit rules as the system back button.
     */
    @OnClick(R.id.LButton)
    public void LButtonClick() {
        if (wordid != null) {
            finish();
            return;
        }
        // Without a saved work the user chooses to keep a draft (saveDraft, then finish) or to
        // discard and finish.
        new SaveDraftDialog(this, new SaveDraftDialog.hd() {
            @Override
            public void ok() {
                saveDraft();
                finish();
            }

            @Override
            public void no() {
                finish();
            }
        }).show();
    }

    /**
     * Overrides system back so an unsaved result can be kept as a draft; finish is called
     * directly, not super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (wordid != null) {
            finish();
            return;
        }

        new SaveDraftDialog(this, new SaveDraftDialog.hd() {
            @Override
            public void ok() {
                saveDraft();
                finish();
            }

            @Override
            public void no() {
                finish();
            }
        }).show();
    }

    /**
     * Sends all paths for document recognition; the callback map must contain "imgs" and "result".
     */
    private void document() {
        mRecognitionResultsPresenter.document(paths, new BasePresenter.Callback() {
            @Override
            public void getData(Object result) {
                Map<String, String> map = (Map<String, String>) result;
                imgs = map.get("imgs");
                RecognitionResultsActivity.this.result = map.get("result");
                // "imgs" is split on commas, for example "u1,u2" gives two ImageViews appended to
                // contentView. A missing "imgs" key would throw here.
                List<String> mImgList = Arrays.asList(map.get("imgs").split(","));
                contentEdit.setText(map.get("result"));
                for (String item : mImgList) {
                    ImageView img = new ImageView(RecognitionResultsActivity.this);
                    // Each image shows the placeholder while loading and on error; the
                    // transformation receives the target ImageView.
                    Picasso.with(RecognitionResultsActivity.this).load(item).placeholder(R
                            .drawable.home_advertisement).transform(new PicassoEqualProportionTransformation2(img)).error(R.drawable.home_advertisement).into(img);
                    contentView.addView(img);
                }
            }
        });
    }

    /**
     * type 0 asks for table recognition and 1 for structured recognition; only the first path is
     * sent.
     */
    private void tableParse(int type) {
        mRecognitionResultsPresenter.tableParse(type, paths.get(0), new BasePresenter.Callback() {
            @Override
            public void getData(Object result) {
                Map<String, String> map = (Map<String, String>) result;
                imgs = map.get("imgs");
                RecognitionResultsActivity.this.result = map.get("result");
                orcResult = map.get("orcResult");
                Log.i("appLog", "表格识别 result " + RecognitionResultsActivity.this.result + " , orcResult " + orcResult);
                List<String> mImgList = Arrays.asList(map.get("imgs").split(","));
                // The HTML result goes to the WebView, not the editor, so contentEdit stays empty
                // in these modes.
                setweb(map.get("result"));
                for (String item : mImgList) {
                    ImageView img = new ImageView(RecognitionResultsActivity.this);
                    Picasso.with(RecognitionResultsActivity.this).load(item).placeholder(R
                            .drawable.home_advertisement).transform(new PicassoEqualProportionTransformation2(img)).error(R.drawable.home_advertisement).into(img);
                    contentView.addView(img);
                }
            }
        });
    }

    /**
     * Handwriting recognition also sends only the first image path and puts the text in the
     * editor.
     */
    private void handwriting() {
        mRecognitionResultsPresenter.handwriting(paths.get(0), new BasePresenter.Callback() {
            @Override
            public void getData(Object result) {
                Map<String, String> map = (Map<String, String>) result;
                imgs = map.get("imgs");
                RecognitionResultsActivity.this.result = map.get("result");
                List<String> mImgList = Arrays.asList(map.get("imgs").split(","));
                contentEdit.setText(map.get("result"));
                for (String item : mImgList) {
                    ImageView img = new ImageView(RecognitionResultsActivity.this);
                    Picasso.with(RecognitionResultsActivity.this).load(item).placeholder(R
                            .drawable.home_advertisement).transform(new PicassoEqualProportionTransformation2(img)).error(R.drawable.home_advertisement).into(img);
                    contentView.addView(img);
                }
            }
        });
    }

    /**
     * Loads a saved work or draft by id; the response string is parsed as JSON into getmap, which
     * later saves update.
     */
    private void get(String id) {
        mRecognitionResultsPresenter.get(id, new BasePresenter.Callback() {
            @Override
            public void getData(Object result) {
                getmap = (Map) JSON.parse(result + "");
                imgs = getmap.get("imgs");
                RecognitionResultsActivity.this.result = getmap.get("result");
                orcResult = getmap.get("orcResult");
                List<String> mImgList = Arrays.asList(getmap.get("imgs").split(","));
                String temp = getmap.get("result").toString();
                // A result containing "<html>" is treated like table output: it is rendered in the
                // WebView, and copy and translate are hidden.
                if (temp != null && temp.indexOf("<html>") != -1) {
                    setweb(getmap.get("result"));
                    copyView.setVisibility(View.GONE);
                    translateView.setVisibility(View.GONE);
                    jdtsText.setText("请导出文档，使用wps或者office软件编辑查看");
                } else {
                    contentEdit.setText(getmap.get("result"));
                }
                for (String item : mImgList) {
                    ImageView img = new ImageView(RecognitionResultsActivity.this);
                    Picasso.with(RecognitionResultsActivity.this).load(item).placeholder(R
                            .drawable.home_advertisement).transform(new PicassoEqualProportionTransformation2(img)).error(R.drawable.home_advertisement).into(img);
                    contentView.addView(img);
                }
            }
        });
    }

    /**
     * Shares an exported URL to the chosen platform with a fixed title, thumbnail and description.
     */
    private void Share(SHARE_MEDIA type, String url) {
        UmengShareUtil mUmengShareUtil = new UmengShareUtil(this);
        mUmengShareUtil.setUrl(url);
        mUmengShareUtil.setTitle("识别结果");
        mUmengShareUtil.setThumb(R.mipmap.home_logo);
        mUmengShareUtil.setDescription("表格识别识别结果");
        mUmengShareUtil.Share(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader view created in onCreate, after the base class teardown.
        mTbsReaderView.onStop();
    }

    /**
     * Builds a draft and posts it as JSON to AppActivity over RxBus; it saves nothing through the
     * presenter.
     */
    private void saveDraft() {
        Map<String, String> map = new HashMap<String, String>();
        // The id is included only for a reopened draft, so a new draft map has no "id".
        if (draftid != null) {
            map.put("id", draftid);
        }
        map.put("type", toType);
        // Draft names use the prefix "CG " plus the formatted current time.
        map.put("name", "CG " + (new TimeStampUtil().stampToDate(new Date().getTime())));
        map.put("imgs", imgs);
        // An empty editor falls back to the recognized result. In table mode, for example, the
        // editor is never filled, so the HTML result is stored.
        if ("" .equals("" + contentEdit.getText())) {
            map.put("result", result);
        } else {
            map.put("result", contentEdit.getText() + "");
        }
        map.put("orcResult", orcResult);
        // For a loaded record only getmap's result is refreshed, and getmap is posted instead of
        // map, keeping its own name and id.
        if (getmap != null) {
            if ("" .equals("" + contentEdit.getText())) {
                getmap.put("result", result);
            } else {
                getmap.put("result", contentEdit.getText() + "");
            }
        }
        // The post happens only while no work id exists; both callers also return early when
        // wordid is set.
        if (wordid == null) {
            RxBus.getInstance().post(AppActivity.class, JSON.toJSONString(getmap != null ? getmap : map));
        }
    }

    /**
     * Renders recognition HTML; the prepended style caps image width at 100% so wide table images
     * fit the view.
     */
    private void setweb(String result) {
        result = "<head><style>img{max-width:100% !important;}</style></head>" + result;
        // A null base URL means relative links in the HTML have no origin to resolve against.
        webview.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // JavaScript and file-URL cross access are turned off for this content; wide viewport with
        // overview mode starts the page zoomed out to fit the screen.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Links clicked in the rendered result load inside this same WebView instead of
            // leaving the app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回true,不使用webview打开；返回false，用webview打开
                view.loadUrl(url);
                return false;
            }
        });
    }

    /**
     * Returns the text after the last dot, for example "/sdcard/a.docx" gives "docx"; it returns
     * "" for an empty path or one without a dot.
     */
    private String getFileType(String path) {
        String str = "";

        if (TextUtils.isEmpty(path)) {
            Log.d("print", "path---->null");
            return str;
        }

        Log.d("print", "path:" + path);
        int i = path.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = path.substring(i + 1);
        Log.d("print", "path.substring(i + 1)------>" + str);
        return str;
    }

    public void Download(String url) {
        List<String> urlArray = Arrays.asList(url.split("//"));
        if (urlArray != null) {
            // Exactly one "//" is required; a URL with a second "//" or none is ignored.
            if (urlArray.size() != 2) {
                return;
            }
        } else {
            return;
        }
        List<String> hostList = Arrays.asList(urlArray.get(1).split("/"));
        if (hostList == null) {
            return;
        }
        if (hostList.size() < 2) {
            return;
        }
        String base_url = urlArray.get(0) + "//" + hostList.get(0) + "/";
        String file_name = hostList.get(hostList.size() - 1);
        String type_url = "";
        for (int i = 1; i < hostList.size() - 1; i++) {
            type_url = type_url + hostList.get(i) + "/";
        }
        // The file is saved under the external storage root; with no mounted storage, nothing is
        // downloaded.
        final String SD = getSDPath();
        if (SD == null) {
            return;
        }
        // The loading dialog is posted to the UI thread so Download can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance(RecognitionResultsActivity.this).show();
            }
        });
        DownloadUtils mDownloadUtils = new DownloadUtils(base_url, new JsDownloadListener() {
            @Override
            public void onProgress(int progress) {
                // Progress of 100 or more counts as finished: the dialog is dismissed and the file
                // is offered to the reader view.
                if (progress >= 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialogUtil.getInstance(RecognitionResultsActivity.this).dismiss();
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", SD + "/" + file_name);
                    bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
                    // preOpen checks the extension from getFileType; openFile runs only when it
                    // returns true, using the downloaded path and a TbsReaderTemp folder on
                    // external storage.
                    boolean canOpen = mTbsReaderView.preOpen(getFileType(SD + "/" + file_name), false);
                    if (canOpen) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTbsReaderView.openFile(bundle);
                            }
                        });
                    }
                }
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onFinishDownload() {

            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
        mDownloadUtils.download(type_url + file_name, SD + "/" + file_name, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // A failed download dismisses the loading dialog and shows a "download failed" toast;
            // the listener's own onFail does nothing.
            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.getInstance(RecognitionResultsActivity.this).dismiss();
                new ToastUtil(RecognitionResultsActivity.this).getToast(false, "下载失败").show();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /*
     * 获得SD卡路径
     */
    public String getSDPath() {
        // Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise null;
        // Download stops on null.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }
        if (sdDir != null) {

            return sdDir.toString();

        } else {

            return null;
        }

    }

    /**
     * Required by TbsReaderView.ReaderCallback; reader events are ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }
}
