/*
 * Drives the home screen, every recognition entry, the results screen and the translation screen
 * in Robolectric against the server that useServer sets up. Assertions cover started intents,
 * toasts, dialogs and the works and drafts the server lists back. Each test starts from user(),
 * which signs up a fresh account and then installs a local user record with vip type "0", so every
 * picture sent from an entry point ends on the purchase screen. The results and translation
 * screens are therefore opened directly, through their static starters or through intents carrying
 * wordid or draftid. Helpers idle the main looper after each click, poll with await, and read
 * server state through blocking DataManager posts.
 */
package com.example.administrator.picturetransliteration2;

import static com.example.administrator.picturetransliteration2.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Bean.UserDataBean;
import com.example.administrator.picturetransliteration2.Home.Activity.AgreementActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.AppActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.BuyingMembersActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.GetQrActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.TranslateActivity;
import com.example.administrator.picturetransliteration2.Home.Dialog.ExamplesDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.ExportDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.PreservationDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.SaveDraftDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.ShareDialog;
import com.example.administrator.picturetransliteration2.Http.DataManager;
import com.muzhi.camerasdk.FilterImageActivity;
import com.muzhi.camerasdk.PhotoPickActivity;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Home, the entries to recognition up to the VIP check, the results screen and the translation screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionJobsTest {

    /**
     * Runs before each test. signUp registers a new mobile number each time, so works and drafts
     * from earlier tests never show up in this user's lists. The user record is replaced after
     * signUp, and its vip type "0" is what sends every entry to the purchase check. Mounted
     * external storage and the granted storage and camera permissions let the picture helpers
     * write files and let the camera entries run.
     */
    @Before
    public void user() throws IOException {
        useServer();
        signUp(newMobile(), "abc12345");
        UserDataBean unpaid = new UserDataBean();
        unpaid.setVipType("0");
        Constants.getConstants().setmUserDataBean(unpaid);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // ---- home ----

    @Test
    public void homeTabsSwitchAndBusMessagesOpenFilesOrSaveDraft() throws Exception {
        // Checks that each tab click selects its own pager page, colour and icon.
        AppActivity app = home();
        ViewPager pager = app.findViewById(R.id.MeViewPage);
        // The four arrays are parallel: index i holds that tab's clickable view, its selected
        // mipmap, its label and its image view.
        int[] views = {R.id.DistinguishView, R.id.FileView, R.id.MeView};
        int[] icons = {R.mipmap.home_shibie2, R.mipmap.home_wendang2, R.mipmap.home_wode2};
        int[] labels = {R.id.DistinguishText, R.id.FileText, R.id.MeText};
        int[] imgs = {R.id.DistinguishImg, R.id.FileImg, R.id.MeImg};
        // Visiting 1, 2 and then 0 makes each click move to a page other than the one shown before
        // it.
        for (int i : new int[]{1, 2, 0}) {
            click(app.findViewById(views[i]));
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 3; j++) {
                // For i == 1, label 1 must use HomeActivityAppText1, and labels 0 and 2 must use
                // HomeActivityAppText2.
                int colour = app.getResources().getColor(i == j ? R.color.HomeActivityAppText1 : R.color.HomeActivityAppText2);
                assertEquals(colour, ((TextView) app.findViewById(labels[j])).getCurrentTextColor());
            }
            // Only the selected tab's icon is compared, against the selected mipmap in icons[i].
            assertTrue(sameImage(app, app.findViewById(imgs[i]), icons[i]));
        }

        // The plain message "work" sent to AppActivity must move the pager to the file tab. await
        // polls because the bus may deliver later than the post returns.
        RxBus.getInstance().post(AppActivity.class, "work");
        await("the file tab", () -> pager.getCurrentItem() == 1);

        // A JSON message is stored as a draft instead. The test finds it among isTemp "1" entries
        // by its name prefix and checks that type arrives as the string "2" along with the result
        // text.
        RxBus.getInstance().post(AppActivity.class, "{\"type\":2,\"name\":\"bus draft\",\"result\":\"from the bus\"}");
        Map<?, ?> draft = awaitValue(() -> work("1", "bus draft"));
        assertEquals("2", draft.get("type"));
        assertEquals("from the bus", draft.get("result"));
    }

    @Test
    public void carouselItemOpensItsPageAndCountsStatistic2() throws Exception {
        AppActivity app = home();
        ViewGroup banner = app.findViewById(R.id.banner);
        // The slides must be loaded before the first child can be clicked.
        await("the carousel", () -> banner.getChildCount() == 3); // two slides and the page label
        // The count for statistic "2" is read before the click, so the await below sees exactly
        // one increase caused by it.
        int before = stubserver.StubServer.statCount("2");
        banner.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("首页", page.getStringExtra("title"));
        // Only the suffix of the content URL is checked, so the host part is not fixed by this
        // test.
        assertTrue(page.getStringExtra("content").endsWith("/files/page1.html"));
        await("statistic 2", () -> stubserver.StubServer.statCount("2") == before + 1);
    }

    // ---- every entry ends on the VIP check ----

    @Test
    public void everyEntryToRecognitionEndsOnTheVipCheckForAnUnpaidUser() throws Exception {
        // Written before home(), so the picture is already in the public Pictures folder when the
        // picker screen lists it.
        picture("entry.png", "HELLO WORLD");
        AppActivity app = home();
        // Each row holds the entry view, the expected max_image, the expected type extra (null for
        // plain entries) and the expected request code. Only tpView allows 9 pictures, and only
        // tpfyView uses request code 2048.
        Object[][] gallery = {{R.id.scsbView, 1, null, 200}, {R.id.tpView, 9, null, 200},
                {R.id.bgsbView, 1, "表格识别", 200}, {R.id.xhdqjsggView, 1, "文档结构化识别", 200},
                {R.id.sxsbView, 1, "手写识别", 200}, {R.id.tpfyView, 1, null, 2048}};
        for (Object[] entry : gallery) {
            click(app.findViewById((Integer) entry[0]));
            // The table and structured entries first show an examples dialog, and its OK button
            // must be pressed before the picker is requested.
            if (Arrays.asList("表格识别", "文档结构化识别").contains(entry[2])) {
                click(shown(ExamplesDialog.class).findViewById(R.id.okText));
            }
            ShadowActivity.IntentForResult asked = nextForResult(app);
            assertEquals(PhotoPickActivity.class.getName(), asked.intent.getComponent().getClassName());
            assertEquals(entry[3], asked.requestCode);
            assertEquals(entry[1], parameter(asked.intent).getMax_image());
            assertEquals(entry[2], asked.intent.getStringExtra("type"));
            // The picker's result goes back to AppActivity, and assertPurchase then requires the
            // purchase screen rather than recognition.
            answer(app, asked, PhotoPickActivity.class);
            assertPurchase(app);
        }

        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE gives the two camera entries an
        // activity for their capture intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        for (int view : new int[]{R.id.pzsbView, R.id.pzfyView}) {
            click(app.findViewById(view));
            ShadowActivity.IntentForResult shot = nextForResult(app);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
            Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The app must already have created the file named by EXTRA_OUTPUT in its own external
            // Pictures directory. The test fills it with a rendered PNG before reporting
            // RESULT_OK, as a camera would.
            File taken = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
            assertTrue(taken.isFile());
            try (OutputStream o = new FileOutputStream(taken)) {
                draw("HELLO CAMERA").compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            shadowOf(app).receiveResult(shot.intent, Activity.RESULT_OK, null);
            // After the shot, the app hands exactly one image to FilterImageActivity, and that
            // path also ends on the purchase check.
            ShadowActivity.IntentForResult filter = nextForResult(app);
            assertEquals(FilterImageActivity.class.getName(), filter.intent.getComponent().getClassName());
            assertEquals(1, parameter(filter.intent).getImage_list().size());
            answer(app, filter, FilterImageActivity.class);
            assertPurchase(app);
        }
    }

    // ---- behind the check, each kind of recognition ----

    @Test
    public void resultsScreenRecognisesDocumentTableStructuredAndHandwriting() throws Exception {
        // Two pictures on the plain document path. The text of both pages must land in the one
        // edit field, and each picture must appear as its own image view.
        File one = picture("one.png", "HELLO WORLD"), two = picture("two.png", "SECOND PAGE");
        RecognitionResultsActivity doc = results(null, one, two);
        String text = awaitText(doc);
        assertTrue(text, text.contains("HELLO WORLD") && text.contains("SECOND PAGE"));
        assertEquals(2, images(doc));

        // draw splits "|" into two columns. The HTML result must contain a table with an APPLE
        // cell. For this type, copy and translate are hidden and the export hint is shown instead.
        RecognitionResultsActivity table = results("表格识别", picture("table.png", "NAME|PRICE", "APPLE|12"));
        String html = awaitHtml(table);
        assertTrue(html, html.contains("<table") && html.contains("<td>APPLE</td>"));
        assertEquals(View.GONE, table.findViewById(R.id.copyView).getVisibility());
        assertEquals(View.GONE, table.findViewById(R.id.translateView).getVisibility());
        assertEquals("请导出文档，使用wps或者office软件编辑查看", ((TextView) table.findViewById(R.id.jdtsText)).getText().toString());
        assertEquals(1, images(table));

        // Structured recognition keeps both lines in one paragraph, joined by a br tag.
        html = awaitHtml(results("文档结构化识别", picture("structured.png", "FIRST LINE", "SECOND LINE")));
        assertTrue(html, html.contains("<p>FIRST LINE<br/>SECOND LINE</p>"));

        text = awaitText(results("手写识别", picture("hand.png", "HANDWRITTEN NOTE")));
        assertTrue(text, text.contains("HANDWRITTEN NOTE"));
    }

    // ---- the results screen's actions ----

    @Test
    public void resultsCopyProofreadTranslateAndSaveAsWork() throws Exception {
        // home() is opened first because finishing the save must switch its pager to the file tab.
        AppActivity app = home();
        RecognitionResultsActivity doc = results(null, picture("save.png", "HELLO WORLD"));
        String text = awaitText(doc);
        // Share and export both refuse until the result has been saved.
        click(doc.findViewById(R.id.shareView));
        assertEquals("还没有保存", ShadowToast.getTextOfLatestToast());
        click(doc.findViewById(R.id.exportView));
        assertEquals("还没有保存", ShadowToast.getTextOfLatestToast());

        click(doc.findViewById(R.id.copyView));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The clipboard must hold exactly the recognised text.
        ClipboardManager cm = (ClipboardManager) doc.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, cm.getText().toString());

        EditText edit = doc.findViewById(R.id.contentEdit);
        // The proofreading button toggles. The first click enables the edit field and shows
        // contentView, and the second click disables it and hides contentView.
        click(doc.findViewById(R.id.ProofreadingView));
        assertTrue(edit.isEnabled());
        assertEquals(View.VISIBLE, doc.findViewById(R.id.contentView).getVisibility());
        // Idling before measuring lets layout run, so the scroll view is checked with a real
        // height above zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doc.findViewById(R.id.contentScrollView).getHeight() > 0);
        edit.setText("HELLO PROOFREAD");
        click(doc.findViewById(R.id.ProofreadingView));
        assertFalse(edit.isEnabled());
        assertEquals(View.GONE, doc.findViewById(R.id.contentView).getVisibility());

        // The translation screen receives the proofread text, not the text first recognised.
        click(doc.findViewById(R.id.translateView));
        Intent translate = nextStarted();
        assertEquals(TranslateActivity.class.getName(), translate.getComponent().getClassName());
        assertEquals("HELLO PROOFREAD", translate.getStringExtra("result"));
        // back from translation: no second recognition, so the edit and the one picture stay
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(doc);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(doc);
        settled();
        assertEquals("HELLO PROOFREAD", edit.getText().toString());
        assertEquals(1, images(doc));

        click(doc.findViewById(R.id.text));
        // The dialog proposes a default name starting "OCR ". An empty name is refused with a
        // toast and the dialog stays open. The second press with a real name saves the work and
        // finishes the screen.
        Dialog save = shown(PreservationDialog.class);
        EditText name = save.findViewById(R.id.NameEdit);
        assertTrue(name.getText().toString().startsWith("OCR "));
        name.setText("");
        click(save.findViewById(R.id.okText));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        name.setText("my work");
        click(save.findViewById(R.id.okText));
        await("the save", doc::isFinishing);
        // The saved work is found with isTemp "0". Its imgs field must contain a "/files/" path
        // rather than the local picture path.
        Map<?, ?> work = work("0", "my work");
        assertEquals("2", work.get("type"));
        assertEquals("HELLO PROOFREAD", work.get("result"));
        assertTrue(((String) work.get("imgs")).contains("/files/"));
        await("the file tab", () -> ((ViewPager) app.findViewById(R.id.MeViewPage)).getCurrentItem() == 1);
    }

    @Test
    public void resultsWithoutTextRefuseEveryAction() throws Exception {
        // A picture with no lines is blank white and yields no text. settled waits for that
        // request to finish, so every later click sees the empty result.
        RecognitionResultsActivity doc = results(null, picture("blank.png"));
        settled();
        for (int view : new int[]{R.id.text, R.id.copyView, R.id.ProofreadingView, R.id.translateView, R.id.shareView, R.id.exportView}) {
            // Resetting before each click makes sure the toast checked comes from that click, not
            // from the one before.
            ShadowToast.reset();
            click(doc.findViewById(view));
            assertEquals("未识别出结果", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, doc.findViewById(R.id.contentView).getVisibility());
    }

    @Test
    public void leavingUnsavedResultsSavesADraftThatOpensAndSavesAsAWork() throws Exception {
        home();
        // A two-column table, so the draft keeps HTML content.
        RecognitionResultsActivity table = results("表格识别", picture("draft.png", "CITY|YEAR", "PARIS|1900"));
        String html = awaitHtml(table);
        // Leaving unsaved results through LButton offers SaveDraftDialog. Pressing yes saves the
        // draft and finishes the screen at once, before the draft request completes.
        click(table.findViewById(R.id.LButton));
        click(shown(SaveDraftDialog.class).findViewById(R.id.yesText));
        assertTrue(table.isFinishing());
        // The draft's name is generated, and the test only knows that it starts with "CG ". Table
        // drafts come back with type "4".
        Map<?, ?> draft = awaitValue(() -> work("1", "CG "));
        assertEquals("4", draft.get("type"));
        // The HTML loaded into the WebView ends with the stored result, so anything the screen
        // adds comes before it.
        assertTrue(html.endsWith((String) draft.get("result")));

        // Reopening by draftid together with the table type must rebuild the same HTML and the
        // single picture, with copy still hidden.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecognitionResultsActivity.class)
                .putExtra("draftid", (String) draft.get("id")).putExtra("type", "表格识别");
        RecognitionResultsActivity again = Robolectric.buildActivity(RecognitionResultsActivity.class, open).setup().get();
        assertEquals(html, awaitHtml(again));
        assertEquals(View.GONE, again.findViewById(R.id.copyView).getVisibility());
        assertEquals(1, images(again));

        click(again.findViewById(R.id.text));
        Dialog save = shown(PreservationDialog.class);
        // For a draft, the dialog proposes the draft's own name. Saving it turns that draft into a
        // work with the same id and result instead of creating a new record.
        assertEquals(draft.get("name"), ((EditText) save.findViewById(R.id.NameEdit)).getText().toString());
        click(save.findViewById(R.id.okText));
        await("the saved draft", again::isFinishing);
        Map<?, ?> work = work("0", "CG ");
        assertEquals(draft.get("id"), work.get("id"));
        assertEquals(draft.get("result"), work.get("result"));
    }

    // ---- a saved work: share, export, download ----

    @Test
    public void savedWorkOpensExportsSharesAndDownloadsIntoTheReader() throws Exception {
        // The work is created directly through user_works/add with type "2" and then opened by
        // wordid, so no recognition runs in this test.
        String id = save("user_works/add", "type", "2", "name", "saved one", "result", "SAVED TEXT");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecognitionResultsActivity.class).putExtra("wordid", id);
        RecognitionResultsActivity doc = Robolectric.buildActivity(RecognitionResultsActivity.class, open).setup().get();
        assertEquals("SAVED TEXT", awaitText(doc));
        click(doc.findViewById(R.id.translateView));
        TranslateActivity tr = open(TranslateActivity.class);
        TextView out = tr.findViewById(R.id.TranslateBText);
        // The translation is tagged with the target code, and en is the target when no language
        // has been picked.
        await("the translation", () -> "[en] SAVED TEXT".equals(out.getText().toString()));

        click(doc.findViewById(R.id.exportView));
        // Each export route yields a URL whose extension follows the chosen format: Word with the
        // QR route gives .doc, PDF with the link route gives .pdf, and Excel with the share route
        // gives .xls.
        Dialog export = shown(ExportDialog.class);
        click(export.findViewById(R.id.formatView));
        ListView formats = export.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, formats.getVisibility());
        assertEquals(Arrays.asList("Text", "Word", "Excel", "PDF"), rows(formats));
        // Picking a row must hide the list and show the format name in formatText.
        pickRow(formats, "Word");
        assertEquals("Word", ((TextView) export.findViewById(R.id.formatText)).getText().toString());
        click(export.findViewById(R.id.qrView));
        Intent qr = nextStarted();
        assertEquals("生成二维码", qr.getStringExtra("title"));
        String docUrl = qr.getStringExtra("url");
        assertTrue(docUrl, docUrl.endsWith(".doc"));
        // The QR screen is built from the exact intent that export started, and it must show that
        // URL and a generated QR image.
        GetQrActivity qrScreen = Robolectric.buildActivity(GetQrActivity.class, qr).setup().get();
        assertEquals(docUrl, ((TextView) qrScreen.findViewById(R.id.UrlText)).getText().toString());
        assertNotNull(((ImageView) qrScreen.findViewById(R.id.QrImg)).getDrawable());

        click(export.findViewById(R.id.formatView));
        pickRow(formats, "PDF");
        click(export.findViewById(R.id.linkView));
        Intent link = nextStarted();
        assertEquals("链接", link.getStringExtra("title"));
        assertTrue(link.getStringExtra("url").endsWith(".pdf"));

        click(export.findViewById(R.id.formatView));
        pickRow(formats, "Excel");
        click(export.findViewById(R.id.wxView));
        assertTrue(sharedText().endsWith(".xls"));

        click(doc.findViewById(R.id.shareView));
        click(shown(ShareDialog.class).findViewById(R.id.qqView));
        String txt = sharedText();
        assertTrue(txt, txt.endsWith(".txt"));
        // The shared text may hold other lines before the link, so only its last line is kept as
        // the file URL.
        txt = txt.substring(txt.lastIndexOf('\n') + 1);

        // Download is called directly with that URL. The file must appear in the reader inside
        // tbsView and be stored under the external storage root, named by its last path segment.
        doc.Download(txt);
        ViewGroup reader = (ViewGroup) ((ViewGroup) doc.findViewById(R.id.tbsView)).getChildAt(0);
        TextView shown = (TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0);
        await("the downloaded file in the reader", () -> shown.getText().toString().contains("SAVED TEXT"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), txt.substring(txt.lastIndexOf('/') + 1)).isFile());
        // A URL whose file name was never stored must close the loading dialog and show the
        // failure toast.
        doc.Download(txt.replace(".txt", "-missing.txt"));
        Dialog loading = ShadowDialog.getLatestDialog();
        await("the failed download", () -> !loading.isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        click(doc.findViewById(R.id.LButton));
        assertTrue(doc.isFinishing());
    }

    // ---- the translation screen ----

    @Test
    public void translateScreenTranslatesPicksLanguagesSavesAndShares() throws Exception {
        TranslateActivity.startTranslateActivity(host(), "http://127.0.0.1/a.png", "HELLO WORLD");
        TranslateActivity tr = open(TranslateActivity.class);
        TextView out = tr.findViewById(R.id.TranslateBText);
        // A host URL and text are enough to start the screen, which translates on opening.
        await("the translation", () -> "[en] HELLO WORLD".equals(out.getText().toString()));
        assertEquals("翻译结果页", ((TextView) tr.findViewById(R.id.TitleText)).getText().toString());

        click(tr.findViewById(R.id.LanguageBView));
        // List item 9 is the language the test expects to appear as ja. Choosing it as the target
        // starts a new translation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        await("the new translation", () -> "[ja] HELLO WORLD".equals(out.getText().toString()));
        assertEquals("日语", ((TextView) tr.findViewById(R.id.LanguageBText)).getText().toString());
        click(tr.findViewById(R.id.LanguageAView));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);
        assertEquals("日语", ((TextView) tr.findViewById(R.id.LanguageAText)).getText().toString());
        // Waiting here shows that changing only the source language left the last result
        // unchanged.
        settled(); // a new source alone sends no request (ja to ja would come back untagged)
        assertEquals("[ja] HELLO WORLD", out.getText().toString());

        // Share is refused until the translation has been saved.
        click(tr.findViewById(R.id.fxView));
        assertEquals("还没有保存", ShadowToast.getTextOfLatestToast());
        click(tr.findViewById(R.id.text));
        Dialog save = shown(PreservationDialog.class);
        ((EditText) save.findViewById(R.id.NameEdit)).setText("translated");
        click(save.findViewById(R.id.okText));
        // A saved translation has type "3" and stores the translated text. Both languages are
        // stored as JSON objects with a code field, here ja and ja.
        Map<?, ?> work = awaitValue(() -> work("0", "translated"));
        assertEquals("3", work.get("type"));
        assertEquals("[ja] HELLO WORLD", work.get("translate"));
        assertEquals("ja", JSON.parseObject((String) work.get("toLang")).getString("code"));
        assertEquals("ja", JSON.parseObject((String) work.get("fromLang")).getString("code"));

        // The save must finish before sharing, because share refuses while unsaved. On this screen
        // the share dialog hides kjView.
        settled();
        click(tr.findViewById(R.id.fxView));
        Dialog share = shown(ShareDialog.class);
        assertEquals(View.GONE, share.findViewById(R.id.kjView).getVisibility());
        click(share.findViewById(R.id.qqView));
        String shared = sharedText();
        assertTrue(shared, shared.endsWith(".txt"));
        click(tr.findViewById(R.id.LButton));
        assertTrue(tr.isFinishing());
    }

    @Test
    public void draftedTranslationShowsWithoutARequestAndLeavesTheDraftUpdated() throws Exception {
        home();
        // A type "3" draft stored through saveTemp carries both texts and both languages, so the
        // translation screen has everything it needs to display.
        String id = save("user_works/saveTemp", "type", "3", "name", "old draft", "result", "HELLO", "translate", "BONJOUR",
                "fromLang", "{\"name\":\"英语\",\"code\":\"en\"}", "toLang", "{\"name\":\"法语\",\"code\":\"fr\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecognitionResultsActivity.class).putExtra("draftid", id);
        RecognitionResultsActivity doc = Robolectric.buildActivity(RecognitionResultsActivity.class, open).setup().get();
        assertEquals("HELLO", awaitText(doc));
        settled();
        // Each request shows a loading dialog. An unchanged dialog count after opening the
        // translation screen means the drafted translation was shown without asking the server.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(doc.findViewById(R.id.translateView));
        TranslateActivity tr = open(TranslateActivity.class);
        assertEquals("no request", dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("BONJOUR", ((TextView) tr.findViewById(R.id.TranslateBText)).getText().toString());
        assertEquals("法语", ((TextView) tr.findViewById(R.id.LanguageBText)).getText().toString());
        // The share option is hidden for a translation opened from a draft.
        assertEquals(View.GONE, tr.findViewById(R.id.fxView).getVisibility());

        // Backing out of the translation screen offers the draft dialog. Pressing yes updates the
        // same draft id, keeping type "3", BONJOUR and the fr target.
        tr.onBackPressed();
        click(shown(SaveDraftDialog.class).findViewById(R.id.yesText));
        assertTrue(tr.isFinishing());
        Map<?, ?> draft = awaitValue(() -> work("1", "CG "));
        assertEquals(id, draft.get("id"));
        assertEquals("3", draft.get("type"));
        assertEquals("BONJOUR", draft.get("translate"));
        assertEquals("fr", JSON.parseObject((String) draft.get("toLang")).getString("code"));

        // leaving the draft's own screen with an edited text keeps the edit in that draft
        ((EditText) doc.findViewById(R.id.contentEdit)).setText("HELLO AGAIN");
        // The results screen is still alive under the finished translation screen, so its own back
        // press can be tested with an edited text.
        doc.onBackPressed();
        click(shown(SaveDraftDialog.class).findViewById(R.id.yesText));
        // The lookup by the draft's original name shows that this save keeps both the id and the
        // name and replaces only the result.
        Map<?, ?> edited = awaitValue(() -> work("1", "old draft"));
        assertEquals(id, edited.get("id"));
        assertEquals("HELLO AGAIN", edited.get("result"));
    }

    // ---- helpers ----

    private static AppActivity home() {
        // Waits until the home layout exposes scsbView. It then empties the started-activity
        // queue, so later nextStarted checks see only intents from the test's own clicks.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        await("the home page", () -> app.findViewById(R.id.scsbView) != null);
        while (shadowOf(app).getNextStartedActivity() != null) ; // the storage permission request
        return app;
    }

    /** The screen the code starts the results and translation screens from. */
    private static Activity host() {
        // Each call builds a new bare Activity, so screens started from it do not depend on
        // AppActivity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * performClick returns false when the view has no click listener, so a view that does nothing
     * fails here. Idling afterwards runs the work the click posted before the next assertion.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans from newest to oldest, so the most recently shown matching dialog wins and dialogs
     * already dismissed are skipped.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Waits until the app's requests are answered (each shows the loading dialog while it runs). */
    private static void settled() {
        // Any dialog still showing blocks this wait, so it is only used when no dialog is meant to
        // stay open.
        await("the answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /**
     * The supplier runs repeatedly until it returns a non-null value. The one-element array
     * carries that value out of the lambda, since a lambda cannot assign a local variable, so it
     * is returned without calling the supplier again.
     */
    private static <T> T awaitValue(java.util.function.Supplier<T> value) {
        Object[] got = new Object[1];
        TestSupport.await("a value", () -> (got[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        // The same request must also sit in the plain started queue. Taking it here keeps it out
        // of a later nextStarted or assertPurchase check.
        ShadowActivity.IntentForResult asked = awaitValue(() -> shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(asked.intent, shadowOf(activity).getNextStartedActivity());
        return asked;
    }

    private static CameraSdkParameterInfo parameter(Intent intent) {
        // The camera SDK's parameters travel as a Serializable under this extra key, carrying
        // max_image and the image list.
        return (CameraSdkParameterInfo) intent.getSerializableExtra("extra_camerasdk_parameter");
    }

    /** Runs the stand-in screen the app started, presses its button and hands its answer back to the app. */
    private static void answer(AppActivity app, ShadowActivity.IntentForResult asked, Class<? extends Activity> type) {
        // Presses the second child of the screen's root layout as its button, so this depends on
        // that layout order. The screen must finish with RESULT_OK before its result intent is fed
        // back to AppActivity.
        Activity screen = Robolectric.buildActivity(type, asked.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        click(layout.getChildAt(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(app).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    private static void assertPurchase(AppActivity app) {
        // The purchase screen must start together with the VIP toast. After idling, nothing else
        // may have started on the app, which shows that recognition did not begin as well.
        Intent next = nextStarted();
        assertEquals(BuyingMembersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先购买VIP", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private static android.content.pm.ResolveInfo camera() {
        // Only activityInfo and its applicationInfo are filled with a package and class name. That
        // is enough for the capture intent to resolve.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.camera";
        return info;
    }

    /** Large black text on white; "|" starts a table column. */
    private static Bitmap draw(String... lines) {
        // The height grows 140 pixels per line. With two lines the bitmap is 1400 by 440 with
        // baselines at 160 and 300, and with no lines it is a blank 1400 by 160. Each "|" cell
        // starts 700 pixels to the right, at x 60 and 760, so a third cell would fall outside the
        // 1400 width.
        Bitmap bitmap = Bitmap.createBitmap(1400, 160 + 140 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        for (int i = 0; i < lines.length; i++) {
            String[] cells = lines[i].split("\\|");
            for (int c = 0; c < cells.length; c++) canvas.drawText(cells[c], 60 + 700 * c, 160 + 140 * i, paint);
        }
        return bitmap;
    }

    /** A picture with text in the Pictures folder the gallery stand-in reads. */
    private static File picture(String name, String... lines) throws IOException {
        // mkdirs runs first so the directory exists on the first write. A file with the same name
        // is overwritten.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(lines).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the results screen the way the code does behind the check. */
    private static RecognitionResultsActivity results(String type, File... pictures) {
        // The starter takes the paths as one JSON array string. A null type selects plain document
        // recognition.
        String[] paths = new String[pictures.length];
        for (int i = 0; i < paths.length; i++) paths[i] = pictures[i].getPath();
        RecognitionResultsActivity.startRecognitionResultsActivity(host(), JSON.toJSONString(paths), type);
        return open(RecognitionResultsActivity.class);
    }

    private static String awaitText(Activity screen) {
        EditText edit = screen.findViewById(R.id.contentEdit);
        // Waits only for the field to become non-empty, then returns its whole text.
        await("the recognised text", () -> edit.getText().length() > 0);
        return edit.getText().toString();
    }

    private static String awaitHtml(Activity screen) {
        WebView web = screen.findViewById(R.id.webview);
        // Returns the data from the last loadDataWithBaseURL call, so a later reload replaces what
        // this returns.
        await("the HTML result", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Counts only direct ImageView children of contentView, one per picture shown.
     */
    private static int images(Activity screen) {
        ViewGroup content = screen.findViewById(R.id.contentView);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof ImageView) n++;
        return n;
    }

    private static boolean sameImage(Activity activity, ImageView view, int res) {
        // Under the class's NATIVE graphics mode both bitmaps hold real decoded pixels, so sameAs
        // compares the icons themselves.
        Bitmap want = ((BitmapDrawable) activity.getResources().getDrawable(res)).getBitmap();
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(want);
    }

    private static List<String> rows(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        // Builds each row through the adapter rather than from laid-out children, so rows that are
        // not laid out are included too.
        for (int i = 0; i < names.length; i++) names[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
        return Arrays.asList(names);
    }

    private static void pickRow(ListView list, String name) {
        // Unlike rows, this needs laid-out children, so the looper is idled first. Clicking a
        // matching row must hide the list.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                click(list.getChildAt(i));
                assertEquals(View.GONE, list.getVisibility());
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The text of the last share sheet the Umeng stand-in opened. */
    private static String sharedText() {
        // The share must arrive as a chooser wrapping a send intent, and the send intent's
        // EXTRA_TEXT is returned.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static HttpDataBean call(String path, Map<String, String> form) {
        // Blocks for the first emitted answer and fails unless its code is 0, using the server's
        // message as the failure text.
        HttpDataBean bean = new DataManager().postHttpData(path, form).toBlocking().first();
        assertEquals(bean.getMsg(), 0, bean.getCode());
        return bean;
    }

    /** Stores a work or draft for the signed-in user (field, value pairs) and answers its id. */
    private static String save(String path, String... fields) {
        // imgs is set first, so a pair passed for imgs replaces the default URL. Later pairs
        // replace earlier pairs with the same key.
        Map<String, String> form = new HashMap<>();
        form.put("imgs", "http://127.0.0.1/a.png");
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return String.valueOf(call(path, form).getData());
    }

    /** The user's work (isTemp "0") or draft ("1") whose name starts with name, as the server holds it; null if none. */
    private static Map<?, ?> work(String isTemp, String name) {
        // Returns the first listed entry, in server order, whose name starts with the prefix,
        // which is how "CG " finds generated draft names. Returning null keeps awaitValue polling
        // until the entry appears.
        Map<String, String> form = new HashMap<>();
        form.put("isTemp", isTemp);
        for (Object o : (List<?>) call("user_works/list", form).getData()) {
            Map<?, ?> w = (Map<?, ?>) o;
            if (String.valueOf(w.get("name")).startsWith(name)) return w;
        }
        return null;
    }
}
