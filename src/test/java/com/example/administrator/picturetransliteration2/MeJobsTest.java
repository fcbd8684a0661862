/*
 * Robolectric tests drive the Me tab and the screens it opens against a stub HTTP server, checking
 * both the views and the server state read back through the app's own DataManager. Every test
 * calls useServer first, and several then sign up a fresh mobile number so the account starts
 * empty. Server data is seeded or read through the post and data helpers, which block on the Rx
 * response. UI steps click a view and idle the main looper, then check the started intent, or wait
 * with await until an asynchronously loaded list or text reaches the expected state. Rows are read
 * through each ListView's adapter, so no layout pass is needed.
 */
package com.example.administrator.picturetransliteration2;

import static com.example.administrator.picturetransliteration2.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Bean.AppDataBean;
import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Home.Activity.*;
import com.example.administrator.picturetransliteration2.Home.Dialog.PaymentDialog;
import com.example.administrator.picturetransliteration2.Home.Fragment.MeFragment;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.CommonProblemPresenter;
import com.example.administrator.picturetransliteration2.Http.DataManager;
import com.example.administrator.picturetransliteration2.wxapi.WXPayEntryActivity;
import com.muzhi.camerasdk.PhotoPickActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;
import stubserver.PaidOrders;
import stubserver.StubServer;

/** The Me tab and the screens it opens: help, consumption records, about us, feedback, update check, buying VIP. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * The fragment is looked up inside await because it may not be attached with a view when setup
     * returns; the one-element array lets the lambda hand the match out. The header wait needs
     * both the ID text and a banner with more than one child, so later assertions don't race
     * either load.
     */
    @Test
    public void meTabShowsUserBannerAndOpensEachRow() throws Exception {
        useServer();
        signUp(newMobile(), "abc12345");
        // Read before the activity starts; the header must show "ID" followed by exactly this
        // value.
        Object id = data("user/info").get("id");
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        MeFragment[] me = new MeFragment[1];
        await("the me tab", () -> {
            for (Fragment f : app.getSupportFragmentManager().getFragments())
                if (f instanceof MeFragment && f.getView() != null) me[0] = (MeFragment) f;
            return me[0] != null;
        });
        View v = me[0].getView();
        Banner banner = v.findViewById(R.id.banner);
        await("user info and banner", () -> text(v, R.id.idText).equals("ID" + id) && banner.getChildCount() > 1);
        assertEquals("普通用户", text(v, R.id.userName));
        assertEquals("", text(v, R.id.DataText));
        assertEquals("开通VIP会员", text(v, R.id.vipText));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shot(app, "me-tab");

        // the first slide opens its page and counts statistic 3
        int stats = StubServer.statCount("3");
        // The count is sampled before the click, so the final await checks for exactly one new hit
        // rather than an absolute total.
        banner.getChildAt(0).performClick();
        AgreementActivity page = open(AgreementActivity.class);
        assertEquals("个人中心", text(page, R.id.TitleText));
        // The first entry of userAdList is fetched directly; its url must be what the WebView of
        // the opened page loaded, matching the click on child 0.
        Map<?, ?> slide = (Map<?, ?>) ((List<?>) post("app_content/userAdList").getData()).get(0);
        assertEquals(slide.get("url"), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        await("statistic 3", () -> StubServer.statCount("3") == stats + 1);

        // An empty file in the cache directory must be gone once the clear-cache row is clicked;
        // click idles the main looper, so deletion and toast are expected by the time it returns.
        File junk = new File(app.getCacheDir(), "junk.tmp");
        new FileOutputStream(junk).close();
        click(v, R.id.qcView);
        assertFalse(junk.exists());
        assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());

        click(v, R.id.fxView);
        ShadowDialog.getLatestDialog().findViewById(R.id.wxView).performClick();
        // The started intent wraps the real send intent in EXTRA_INTENT, as a chooser does, and
        // that inner intent carries the share text.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://a.app.qq.com/o/simple.jsp?pkgname="));

        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, so a new row needs an entry at the same position in both.
        int[] rows = {R.id.DoubtImg, R.id.cgView, R.id.xfView, R.id.aqView, R.id.gyView, R.id.yjView, R.id.jcView,
                R.id.vipView, R.id.cnmb};
        Class<?>[] screens = {CommonProblemActivity.class, DraftsActivity.class, ConsumptionActivity.class,
                SecurityManagementActivity.class, AboutUsActivity.class, FeedbackActivity.class, ToUpdateActivity.class,
                BuyingMembersActivity.class, WCnmbActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(v, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /**
     * The whole list is fetched first; a load-more must leave the count unchanged, so the second
     * page adds no repeats, and the empty-state view stays hidden.
     */
    @Test
    public void commonProblemsListLoadsMoreWithoutRepeatsAndOpensDetails() throws Exception {
        useServer();
        // A limit of 100 fetches the list in one request, so all.size() is the total the screen
        // must settle at; this assumes the server holds at most 100 questions.
        List<?> all = (List<?>) post("sys_question/list", "page", "1", "limit", "100").getData();
        Map<?, ?> first = (Map<?, ?>) all.get(0);
        CommonProblemActivity a = Robolectric.buildActivity(CommonProblemActivity.class).setup().get();
        await("questions", () -> count(a) == all.size());
        assertTrue(a.<SmartRefreshLayout>findViewById(R.id.smartRefreshLayout).autoLoadMore());
        // Lets the load-more request and its loading dialog finish before the count is compared
        // again.
        awaitRequests();
        assertEquals(all.size(), count(a));
        assertEquals(View.GONE, a.findViewById(R.id.noView).getVisibility());
        // past the last page the presenter answers an empty page, so the screen learns the list ended
        CommonProblemPresenter presenter = new CommonProblemPresenter(a, new CompositeSubscription());
        Object[] page = {null};
        presenter.list(true, o -> page[0] = o);
        await("the first page", () -> page[0] != null);
        page[0] = null;
        presenter.list(false, o -> page[0] = o);
        await("the end of the list", () -> page[0] != null);
        assertEquals(0, ((List<?>) page[0]).size());

        View row = row(a, 0);
        // The first row's label is "Q0：" followed by the first question's title, so the list keeps
        // server order.
        assertEquals("Q0：" + first.get("title"), text(row, R.id.text));
        row.performClick();
        CommonProblemDetailsActivity d = open(CommonProblemDetailsActivity.class);
        await("details", () -> text(d, R.id.WenTiText).equals(first.get("title")));
        // The details HTML must end with the question's content, so any wrapper the screen adds
        // comes before it.
        String html = shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.endsWith((String) first.get("content")));
    }

    /**
     * Eleven paid orders fill one page of 10 plus one more. Only the first order uses payType 1,
     * so with newest first the top row shows the last order and row 10, the oldest, shows the
     * other payment label.
     */
    @Test
    public void consumptionRecordsPageWithLoadMoreAndRefresh() throws Exception {
        useServer();
        signUp(newMobile(), "abc12345");
        String newest = null;
        for (int i = 0; i < 11; i++) {
            // Type 12 is listed as the yearly plan at ￥98; newest keeps the last order number so
            // the first row can be matched to it.
            newest = (String) data("user_order/add", "type", "12", "payType", i == 0 ? "1" : "2").get("orderNo");
            // The final assertion expects vipType still "0" after all eleven payments.
            PaidOrders.pay(server(), newest);
        }
        ConsumptionActivity a = Robolectric.buildActivity(ConsumptionActivity.class).setup().get();
        await("first page", () -> count(a) == 10);
        View row = row(a, 0);
        assertEquals(newest, text(row, R.id.OrderNumberText));
        assertEquals("年度会员", text(row, R.id.NameText));
        assertEquals("一年", text(row, R.id.DurationText));
        assertEquals("支付宝", text(row, R.id.PaymentMethodText));
        assertEquals("￥98", text(row, R.id.moneyText));
        shot(a, "consumption");

        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        await("second page", () -> count(a) == 11);
        assertEquals("微信", text(row(a, 10), R.id.PaymentMethodText));
        // The two-second idle lets the finished load-more settle before autoRefresh, whose true
        // result shows a refresh actually started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoRefresh());
        // Back to 10 rows: the refresh replaces the list with the first page rather than appending
        // to it.
        await("refreshed first page", () -> count(a) == 10);
        assertEquals("0", data("user/info").get("vipType"));
    }

    @Test
    public void aboutUsShowsTheAppDataLoadedAtStart() throws Exception {
        useServer();
        // A fresh AppDataBean clears the singleton, so the await below waits for this run's load
        // by MainActivity and not for a value left by an earlier test.
        Constants.getConstants().setmAppDataBean(new AppDataBean());
        Robolectric.buildActivity(MainActivity.class).setup();
        Map<?, ?> about = data("sys_aboutus/get");
        // Until the load lands, the bean's company name differs from the server's and equals
        // returns false, so the wait keeps polling.
        await("app data", () -> about.get("companyName").equals(Constants.getConstants().getmAppDataBean().getCompanyName()));
        // AboutUs is checked only after the data is in Constants, from which the screen fills its
        // texts.
        View v = Robolectric.buildActivity(AboutUsActivity.class).setup().get().getWindow().getDecorView();
        assertEquals(about.get("appName"), text(v, R.id.AppNameText));
        assertEquals("版本 V1.0", text(v, R.id.VersionText));
        assertEquals(about.get("tel"), text(v, R.id.TelText));
        assertEquals(about.get("email"), text(v, R.id.EmailText));
        assertTrue(text(v, R.id.ContentText).startsWith("图片转文字："));
    }

    /**
     * Submit is refused in a fixed order, each time with a toast: empty text, then more than 500
     * characters, then no pictures.
     */
    @Test
    public void feedbackRefusesBadInputUploadsImagesSubmitsAndShowsTheReply() throws Exception {
        useServer();
        signUp(newMobile(), "abc12345");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText edit = a.findViewById(R.id.contentEdit);
        View v = a.getWindow().getDecorView();
        click(v, R.id.SubmissionText);
        assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
        // new String(new char[501]) gives 501 NUL characters, and replace turns each into the same
        // visible character, one over the limit.
        edit.setText(new String(new char[501]).replace('\0', '字'));
        click(v, R.id.SubmissionText);
        assertEquals("文字内容不能大于500", ShadowToast.getTextOfLatestToast());
        edit.setText("表格识别漏了一列");
        click(v, R.id.SubmissionText);
        assertEquals("请选择上传图片", ShadowToast.getTextOfLatestToast());

        // two pictures in the gallery, picked through the picker and uploaded
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"fb1.png", "fb2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(v, R.id.ChoiceView);
        Intent pick = nextStarted();
        // The picker is built from the intent the feedback screen started, and that same intent is
        // passed back to receiveResult so the result matches the pending request.
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Both images must be uploaded and listed before submitting.
        await("upload", () -> count(a) == 2);

        click(v, R.id.SubmissionText);
        await("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit clears both the text and the picture list.
        assertEquals("", edit.getText().toString());
        assertEquals(0, count(a));
        Map<?, ?> sent = (Map<?, ?>) ((List<?>) post("user_feedback/list").getData()).get(0);
        // imgs is a comma-joined string of URLs; each uploaded file is served under the stub
        // server's files path.
        String[] imgs = ((String) sent.get("imgs")).split(",");
        assertEquals(2, imgs.length);
        assertTrue(imgs[1].startsWith(Constants.getConstants().getBaseUrl() + "files/"));

        click(v, R.id.FeedbackRecordText);
        FeedbackRecordActivity records = open(FeedbackRecordActivity.class);
        await("records", () -> count(records) == 1);
        assertEquals("待处理", text(row(records, 0), R.id.StateText));
        assertEquals("表格识别漏了一列", text(row(records, 0), R.id.contentText));
        assertEquals(View.VISIBLE, row(records, 0).findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, row(records, 0).findViewById(R.id.img3).getVisibility());

        // The admin reply changes the record's state on the server; the list shows it only after
        // the pull-to-refresh below.
        data("admin/reply", "id", (String) sent.get("id"), "content", "已修复，请更新后再试");
        records.<SmartRefreshLayout>findViewById(R.id.smartRefreshLayout).autoRefresh();
        // row builds a fresh view each call, so the state text is re-read on every poll.
        await("solved", () -> count(records) == 1 && "已解决".equals(text(row(records, 0), R.id.StateText)));
        row(records, 0).findViewById(R.id.jjfaView).performClick();
        await("reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message starts with the reply text followed by a blank line.
        assertTrue(shadowOf(reply).getMessage().toString().startsWith("已修复，请更新后再试\n\n"));

        // a record sent without pictures lists with its picture rows hidden
        data("user_feedback/add", "content", "没有图片");
        // Same settling idle as before, so the second autoRefresh can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(records.<SmartRefreshLayout>findViewById(R.id.smartRefreshLayout).autoRefresh());
        await("the record without pictures", () -> count(records) == 2);
        // The new record is at row 0, so records list newest first, and its picture row is hidden.
        assertEquals(View.GONE, row(records, 0).findViewById(R.id.imgView1).getVisibility());
    }

    @Test
    public void checkForUpdateShowsInstalledVersionAndANewerOne() throws Exception {
        useServer();
        // The server's version is set equal to the installed one, so a single current-version row
        // shows with its update button hidden.
        data("admin/version", "appVersion", "1.0", "innerVersion", "1");
        ToUpdateActivity same = Robolectric.buildActivity(ToUpdateActivity.class).setup().get();
        await("check", () -> count(same) > 0);
        assertEquals(1, count(same));
        View installed = row(same, 0);
        assertEquals("1.0", text(installed, R.id.bbhText));
        assertEquals("当前版本", text(installed, R.id.titleText));
        assertEquals(View.GONE, installed.findViewById(R.id.gxText).getVisibility());

        String apk = Constants.getConstants().getBaseUrl() + "files/app-2.0.apk";
        // A newer version with a download URL adds a second row, the latest at index 1, whose
        // update button opens the URL with ACTION_VIEW.
        data("admin/version", "appVersion", "2.0", "innerVersion", "2", "url", apk);
        ToUpdateActivity newer = Robolectric.buildActivity(ToUpdateActivity.class).setup().get();
        await("check", () -> count(newer) == 2);
        View latest = row(newer, 1);
        assertEquals("2.0", text(latest, R.id.bbhText));
        assertEquals("最新版本", text(latest, R.id.titleText));
        latest.findViewById(R.id.gxText).performClick();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(apk, download.getDataString());
    }

    @Test
    public void buyingVipEndsUnpaidWithEitherPaymentAndTheUserStaysOrdinary() throws Exception {
        useServer();
        signUp(newMobile(), "abc12345");
        BuyingMembersActivity alipay = Robolectric.buildActivity(BuyingMembersActivity.class).setup().get();
        // Three plans are listed; the first is the monthly plan at ￥18.
        await("plans", () -> count(alipay) == 3);
        View month = row(alipay, 0);
        assertEquals("￥18/月", text(month, R.id.jgText));
        month.findViewById(R.id.ljgmText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentDialog);
        dialog.findViewById(R.id.zfText).performClick(); // Alipay is the default
        Intent outcome = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), outcome.getComponent().getClassName());
        assertTrue(outcome.hasExtra("no"));
        // With the default payment the buying screen finishes and a toast reports the order
        // unpaid.
        assertTrue(alipay.isFinishing());
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        // The result screen is built from the started intent, so it gets the "no" extra and must
        // report failure.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, outcome).setup().get();
        assertEquals("支付失败", text(result, R.id.PayStateText));
        shot(result, "pay-result");

        BuyingMembersActivity wx = Robolectric.buildActivity(BuyingMembersActivity.class).setup().get();
        await("plans", () -> count(wx) == 3);
        row(wx, 2).findViewById(R.id.ljgmText).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // Choosing the other payment before confirming still opens the result screen with an order
        // number, but this time the buying screen stays open.
        choice.findViewById(R.id.wxView).performClick();
        choice.findViewById(R.id.zfText).performClick();
        outcome = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), outcome.getComponent().getClassName());
        assertTrue(outcome.hasExtra("no"));
        assertFalse(wx.isFinishing());

        click(wx.getWindow().getDecorView(), R.id.yszcView);
        Intent privacy = nextStarted();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        // The privacy link passes protocol 2's content as an extra rather than having the page
        // fetch it.
        assertEquals(data("sys_protocol/get", "id", "2").get("content"), privacy.getStringExtra("content"));

        // Neither attempt leaves an order in the account's list, and the user stays ordinary.
        assertEquals(0, ((List<?>) post("user_order/list").getData()).size());
        assertEquals("0", data("user/info").get("vipType"));
    }

    @Test
    public void advertisementIsNullWithoutAnAdThenServedAndStatisticsAreCounted() throws Exception {
        useServer();
        String base = Constants.getConstants().getBaseUrl();
        StubServer fresh = StubServer.start(0); // its own server, so no other test's ad is there
        // Requests made after this point go to the fresh server; finally restores the URL read
        // before the switch and stops the server even when an assertion fails.
        System.setProperty("api.base.url", fresh.baseUrl());
        try {
            Activity host = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            AdvertisementPresenter presenter = new AdvertisementPresenter(host, new CompositeSubscription());
            // Starts as "none" so a null from the callback can be told apart from no callback yet.
            Object[] ad = {"none"};
            presenter.ad(o -> ad[0] = o);
            await("no ad", () -> ad[0] == null);
            data("admin/content", "position", "ad", "img", "https://example.com/ad.png", "url", "https://example.com/ad");
            presenter.ad(o -> ad[0] = o);
            await("an ad", () -> ad[0] != null);
            assertEquals("https://example.com/ad", ((Map<?, ?>) ad[0]).get("url"));
            int before = StubServer.statCount("1");
            presenter.Statistics("1");
            await("statistic 1", () -> StubServer.statCount("1") == before + 1);
        } finally {
            System.setProperty("api.base.url", base);
            fresh.stop();
        }
    }

    // ---- small helpers ----

    private static HttpDataBean post(String path, String... kv) {
        // kv holds key, value pairs in order, e.g. "page","1","limit","100" becomes {page=1,
        // limit=100}; an odd count throws on the last key, and a repeated key keeps its later
        // value.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        // Blocks until the first emission, so callers get the parsed response synchronously.
        return new DataManager().postHttpData(path, map).toBlocking().first();
    }

    private static Map<?, ?> data(String path, String... kv) {
        HttpDataBean bean = post(path, kv);
        // Fails the test with the server's message unless the code is 0.
        assertEquals(bean.getMsg(), 0, bean.getCode());
        // The cast fails for endpoints whose data is a list; those are read through post.
        return (Map<?, ?>) bean.getData();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // Idling runs whatever the click posted to the main looper before the test continues.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(Activity a) {
        // Works only on screens whose list has the id listview.
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    private static View row(Activity a, int position) {
        ListView list = a.findViewById(R.id.listview);
        // A null convertView makes the adapter build a new row each call, so a returned row is a
        // snapshot and must be fetched again after the data changes.
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the loading dialog of the app's requests has closed. */
    private static void awaitRequests() {
        // A run where no dialog was ever shown counts as finished too.
        await("requests", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
