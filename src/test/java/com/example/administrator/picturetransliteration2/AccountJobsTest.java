/*
 * Drives the account screens under Robolectric against the stub server. Each test builds
 * activities, clicks views, reads toasts, dialogs and started intents, and then checks the stored
 * login rows and the server's own answers. The helpers pair a click with main-looper idling, and
 * they skip through the queue of started intents to the wanted screen so that the next activity
 * can be built from that intent. Login rows go through UserRx after Constants is pointed at the
 * test application. The user/login and user/info calls go straight through DataManager to confirm
 * on the server what the UI did.
 */
package com.example.administrator.picturetransliteration2;

import static com.example.administrator.picturetransliteration2.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Dao.Rx.UserRx;
import com.example.administrator.picturetransliteration2.Dao.Table.User;
import com.example.administrator.picturetransliteration2.Home.Activity.AgreementActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.AppActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.OtherActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.RegisterActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.SecurityManagementActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.SetPwdActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.SignInActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.WCnmbActivity;
import com.example.administrator.picturetransliteration2.Home.Dialog.AgreementDialog;
import com.example.administrator.picturetransliteration2.Home.Dialog.OkDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.ForgetPresenter;
import com.example.administrator.picturetransliteration2.Http.DataManager;
import com.example.administrator.picturetransliteration2.Util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;
import stubserver.StubServer;

/** Account: agreement, password / stored / WeChat / QQ login, register, log out, security, reset, notoken. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Sign-in intents sent after logging out, cancelling the account or a bad token must carry
     * both flags. Tests mask the intent's flags with this value and compare, so extra flags on the
     * intent do not fail the check.
     */
    private static final int CLEAR = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Test
    public void agreementDialogStoresChoiceAndOpensThePages() throws Exception {
        useServer();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AgreementDialog dialog = shown(AgreementDialog.class, null);
        shot(signIn, "acct-agreement");
        TextView content = (TextView) dialog.findViewById(R.id.ContentText);
        // The dialog's content text must hold exactly two clickable spans, and the second one
        // opens the privacy page that page() then verifies.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        page("隐私政策", "<h3>隐私政策");
        click(dialog.findViewById(R.id.OkText));
        assertFalse(dialog.isShowing());
        // Accepting writes the choice through SpUtils, so getAgree read back on the activity gives
        // true.
        assertTrue(SpUtils.getInstance().getAgree(signIn));
        // B opens the service agreement and C opens the privacy page. Each is verified by its
        // title and by the HTML loaded into the WebView.
        click(signIn, R.id.B);
        page("服务协议", "<h3>用户服务协议");
        click(signIn, R.id.C);
        page("隐私政策", "<h3>隐私政策");

        // Refusing stores false, and every gated action asks again instead of going on.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The earlier dialog is passed in, so shown() waits for a new instance on the new screen
        // and does not return the old one.
        dialog = shown(AgreementDialog.class, dialog);
        click(dialog.findViewById(R.id.NoText));
        assertFalse(SpUtils.getInstance().getAgree(again));
        // Each of these four views is gated on agreement, and each click must raise a fresh
        // AgreementDialog. The last dialog found is passed along so that it cannot match itself.
        for (int id : new int[]{R.id.RegisterView, R.id.QtText, R.id.WxSignInView, R.id.QQSignInView}) {
            click(again, id);
            dialog = shown(AgreementDialog.class, dialog);
        }
        // A null here means none of the gated clicks started any screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // WCnmbActivity (Me tab's agreement screen) opens the same two texts.
        WCnmbActivity wc = Robolectric.buildActivity(WCnmbActivity.class).setup().get();
        click(wc, R.id.xysmText);
        page("用户协议", "<h3>用户服务协议");
        click(wc, R.id.yszcText);
        page("隐私政策", "<h3>隐私政策");
    }

    @Test
    public void passwordLoginThroughOtherActivity() throws Exception {
        useServer();
        String mobile = newMobile();
        signUp(mobile, "abc12345");
        // signUp leaves its token in Constants, so clearing it makes sign-in start with no
        // session. Agreeing in advance keeps the dialog out of the way.
        Constants.getConstants().setToken(null);
        SpUtils.getInstance().agree(RuntimeEnvironment.getApplication(), true);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();

        // The wrong password comes first. The server's refusal shows as a toast, sign-in stays
        // open, and no login row is written.
        otherLogin(signIn, mobile, "abc99999");
        await("the server's refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn.isFinishing());
        assertEquals(0, rows().size());

        // With the right password, sign-in starts AppActivity and finishes. The stored row pairs
        // the mobile with the token now in Constants, and user/info with that token answers the
        // same mobile.
        otherLogin(signIn, mobile, "abc12345");
        started(AppActivity.class);
        assertTrue(signIn.isFinishing());
        String token = Constants.getConstants().getToken();
        User row = rows().get(0);
        assertEquals(mobile, row.getUserid());
        assertEquals(token, row.getData());
        assertEquals(mobile, info().get("mobile"));
    }

    @Test
    public void storedLoginResumesToAppActivity() throws Exception {
        useServer();
        String mobile = newMobile();
        String token = signUp(mobile, "abc12345");
        Constants.getConstants().setToken(null);
        // The token returned by signUp is saved as a login row while Constants is empty. The only
        // way it can come back into Constants is for sign-in to read the row and resume it.
        saveRow(mobile, token);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        started(AppActivity.class);
        assertTrue(signIn.isFinishing());
        assertEquals(token, Constants.getConstants().getToken());
    }

    @Test
    public void weChatAndQqSignInNeedTheBoxTicked() throws Exception {
        useServer();
        SpUtils.getInstance().agree(RuntimeEnvironment.getApplication(), true);
        // ids keeps the user id from each pass, so the two sign-in views can be shown to create
        // different users.
        String[] ids = new String[2];
        int i = 0;
        for (int view : new int[]{R.id.WxSignInView, R.id.QQSignInView}) {
            Constants.getConstants().setToken(null);
            // Each pass starts with no token and an empty login table, so the new sign-in screen
            // cannot resume the previous pass's login.
            users().deleteAll().toBlocking().first(); // no stored login to resume
            SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
            // Agreement is stored, but box A on this screen is still unticked. The tap is
            // therefore refused with a toast and starts nothing.
            refused(signIn, view, "请同意用户协议");
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            click(signIn, R.id.A);
            click(signIn, view);
            started(AppActivity.class);
            assertTrue(signIn.isFinishing());
            assertEquals(Constants.getConstants().getToken(), rows().get(0).getData());
            Map<?, ?> user = info();
            // i is 0 on the Wx pass and 1 on the QQ pass, matching the loop order, so the expected
            // nickname prefix follows the view that was tapped.
            assertTrue(user.get("nickname").toString().startsWith(i == 0 ? "微信用户" : "QQ用户"));
            ids[i++] = user.get("id").toString();
        }
        assertNotEquals(ids[0], ids[1]);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        useServer();
        SpUtils.getInstance().agree(RuntimeEnvironment.getApplication(), true);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.RegisterView);
        // Building RegisterActivity from the intent that sign-in sent gives the screen the same
        // extras it would get in the app. The controller is kept so the activity can be destroyed
        // at the end.
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class, started(RegisterActivity.class)).setup();
        RegisterActivity reg = c.get();
        String mobile = newMobile();

        // The fields are checked one at a time. Empty mobile, empty code and empty password each
        // give their own toast, then the unticked box, then the password format.
        refused(reg, R.id.RegisterText, "请输入手机号");
        type(reg, R.id.TelephoneEdit, mobile);
        refused(reg, R.id.RegisterText, "请输入验证码");
        type(reg, R.id.VerificationCodeEdit, "1");
        refused(reg, R.id.RegisterText, "请输入密码");
        type(reg, R.id.PwdEdit, "abc12345");
        refused(reg, R.id.RegisterText, "请同意用户协议");
        click(reg, R.id.A);
        // abc1234 (seven characters) and abc_12345 (with an underscore) are both refused, while
        // abc12345 is accepted further down.
        type(reg, R.id.PwdEdit, "abc1234");
        refused(reg, R.id.RegisterText, "密码格式错误");
        type(reg, R.id.PwdEdit, "abc_12345");
        refused(reg, R.id.RegisterText, "密码格式错误");

        // The code typed earlier was only "1". The real code is read from the stub server once
        // sendCode has seen the countdown start.
        sendCode(reg);
        shot(reg, "acct-register");
        type(reg, R.id.VerificationCodeEdit, smsCode(mobile));
        type(reg, R.id.PwdEdit, "abc12345");
        click(reg, R.id.RegisterText);
        started(AppActivity.class);
        assertTrue(reg.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, rows().get(0).getUserid());
        assertEquals(mobile, info().get("mobile"));
        // Destroying through the controller runs the activity's teardown before the test ends.
        c.destroy();
    }

    @Test
    public void logOutFromMeTab() throws Exception {
        useServer();
        String mobile = newMobile();
        saveRow(mobile, signUp(mobile, "abc12345"));
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        click(app, R.id.MeView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to the Me tab
        // tcText asks for confirmation first. shown() waits for the OkDialog, and its title is
        // checked before the test confirms.
        click(app, R.id.tcText);
        OkDialog dialog = shown(OkDialog.class, null);
        assertEquals("是否退出登录", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        shot(app, "acct-logout");
        click(dialog.findViewById(R.id.okText));
        Intent intent = started(SignInActivity.class);
        assertEquals(CLEAR, intent.getFlags() & CLEAR);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logging out deletes the stored login row, so a later sign-in has nothing to resume.
        assertEquals(0, rows().size());
    }

    @Test
    public void securityResetsPasswordWithSmsCode() throws Exception {
        useServer();
        String mobile = newMobile();
        signUp(mobile, "abc12345");
        ActivityController<SecurityManagementActivity> c = Robolectric.buildActivity(SecurityManagementActivity.class).setup();
        SecurityManagementActivity sm = c.get();
        // The code field holds a placeholder at this point. Only the empty mobile and the
        // three-character password abc are checked here.
        refused(sm, R.id.okText, "请输入手机号");
        type(sm, R.id.MobilePhoneEdit, mobile);
        type(sm, R.id.VerificationCodeEdit, "1");
        type(sm, R.id.PwdEdit, "abc");
        refused(sm, R.id.okText, "密码格式错误");

        sendCode(sm);
        type(sm, R.id.VerificationCodeEdit, smsCode(mobile));
        type(sm, R.id.PwdEdit, "newpass99");
        click(sm, R.id.okText);
        // The reset answer arrives asynchronously, so the test waits for the screen to finish
        // before it reads the toast.
        await("the reset", sm::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The old password now fails with 密码错误 and the new one logs in with code 0, which shows
        // the change reached the server.
        assertEquals("密码错误", login(mobile, "abc12345").getMsg());
        assertEquals(0, login(mobile, "newpass99").getCode());
        c.destroy();
    }

    @Test
    public void securityCancelsTheAccount() throws Exception {
        useServer();
        String mobile = newMobile();
        saveRow(mobile, signUp(mobile, "abc12345"));
        SecurityManagementActivity sm = Robolectric.buildActivity(SecurityManagementActivity.class).setup().get();
        // zxText cancels the account after OkDialog confirmation. Afterwards sign-in is started
        // with the clearing flags, the row is gone, and the server answers 用户不存在 for that mobile.
        click(sm, R.id.zxText);
        OkDialog dialog = shown(OkDialog.class, null);
        click(dialog.findViewById(R.id.okText));
        Intent intent = started(SignInActivity.class);
        assertEquals(CLEAR, intent.getFlags() & CLEAR);
        assertEquals(0, rows().size());
        assertEquals("用户不存在", login(mobile, "abc12345").getMsg());
    }

    @Test
    public void forgetPresenterResetsAndBinds() throws Exception {
        useServer();
        String mobile = newMobile();
        signUp(mobile, "abc12345");
        // A plain Activity hosts ForgetPresenter, so the presenter's effects can be read as
        // toasts, finishing and result codes on that host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ForgetPresenter forget = new ForgetPresenter(host, new CompositeSubscription());

        // An unregistered mobile must be refused. The callback throws so that any code sent to it
        // fails the test.
        forget.sendResetSmsCode(form(newMobile(), null, null), true, o -> {
            throw new AssertionError("code sent to an unknown mobile");
        });
        await("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // sent[0] marks the reset code and sent[1] the bind code. Arrays are used so the lambdas
        // can set them.
        boolean[] sent = new boolean[2];
        forget.sendResetSmsCode(form(mobile, null, null), true, o -> sent[0] = true);
        await("the reset code", () -> sent[0]);
        String code = smsCode(mobile);
        // The code "x" is wrong, so the host stays open. Only the real code from smsCode finishes
        // it.
        forget.resetPassword(form(mobile, "x", "newpass99"));
        await("the wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.isFinishing());
        forget.resetPassword(form(mobile, code, "newpass99"));
        await("the reset", host::isFinishing);
        assertEquals(0, login(mobile, "newpass99").getCode());

        // This host is started with from=bind. Passing false to sendResetSmsCode lets a code go to
        // a mobile that has not been registered, and the true call above refused exactly that
        // case.
        Activity binder = Robolectric.buildActivity(Activity.class, new Intent().putExtra("from", "bind")).setup().get();
        ForgetPresenter bind = new ForgetPresenter(binder, new CompositeSubscription());
        String other = newMobile();
        bind.sendResetSmsCode(form(other, null, null), false, o -> sent[1] = true);
        await("the bind code", () -> sent[1]);
        bind.bindMobile(form(other, smsCode(other), null));
        await("the bind", binder::isFinishing);
        // Binding finishes with RESULT_OK and hands the from extra back in the result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(binder).getResultCode());
        assertEquals("bind", shadowOf(binder).getResultIntent().getStringExtra("from"));
        // The newly bound mobile logs in with newpass99, the password set on the first account
        // above.
        assertEquals(0, login(other, "newpass99").getCode());
    }

    @Test
    public void setPwdReturnsValidPasswordAsResult2() throws Exception {
        // This test makes no server call. The screen is checked only on its local validation and
        // on its result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startSetPwdActivity launches from the host, and started() picks up that intent to build
        // the screen.
        SetPwdActivity.startSetPwdActivity(host);
        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, started(SetPwdActivity.class)).setup().get();
        refused(set, R.id.OkText, "请输入密码");
        type(set, R.id.XPWEdit, "abc");
        refused(set, R.id.OkText, "密码格式错误");
        assertFalse(set.isFinishing());
        type(set, R.id.XPWEdit, "abcd1234");
        click(set, R.id.OkText);
        assertTrue(set.isFinishing());
        // The accepted password comes back under the pwd extra with result code 2, not RESULT_OK.
        assertEquals(2, shadowOf(set).getResultCode());
        assertEquals("abcd1234", shadowOf(set).getResultIntent().getStringExtra("pwd"));
    }

    @Test
    public void unknownTokenSendsUserToSignInWithNotoken() throws Exception {
        useServer();
        // The stored row holds a token the stub server never issued. Sign-in resumes it and starts
        // AppActivity.
        saveRow(newMobile(), "token-the-server-never-gave");
        SignInActivity first = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Intent app = started(AppActivity.class);
        // Setting up AppActivity from the resume intent is what sends the user back to sign-in,
        // with the notoken extra and the clearing flags.
        Robolectric.buildActivity(AppActivity.class, app).setup();
        Intent back = started(SignInActivity.class);
        assertEquals("notoken", back.getStringExtra("notoken"));
        assertEquals(CLEAR, back.getFlags() & CLEAR);
        // With notoken the stored login is not resumed.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, back).setup().get();
        // Agreement was never stored in this test, so the dialog appears. The screen stays open
        // instead of finishing into AppActivity.
        shown(AgreementDialog.class, null);
        assertFalse(signIn.isFinishing());
        assertTrue(first.isFinishing());
    }

    // ---- helpers ----

    /** The SMS code the stub server last sent to a mobile. */
    private static String smsCode(String mobile) {
        // The code is whatever the stub server last recorded for that mobile. A null fails with
        // the mobile named in the message.
        String code = StubServer.lastSmsCode(mobile);
        assertNotNull("no SMS code for " + mobile, code);
        return code;
    }

    /**
     * Runs the tasks queued on the main looper that are due now, so posted UI work and delivered
     * results happen before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling before the click flushes pending work, and idling after runs what the listener
     * posted. performClick returns false when no listener is attached, and that fails the test.
     */
    private static void click(View view) {
        idle();
        assertTrue(view.performClick());
        idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resetting first means only a toast raised by this click can satisfy the check.
     */
    private static void refused(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Asks for an SMS code and waits for the 60 s countdown to show. */
    private static void sendCode(Activity activity) {
        // The label turning to 60s shows the request was accepted. From then on the stub server
        // holds a code for smsCode to read.
        click(activity, R.id.VerificationCodeText);
        TextView label = (TextView) activity.findViewById(R.id.VerificationCodeText);
        await("the countdown", () -> "60s".equals(label.getText().toString()));
    }

    /** Waits for a showing dialog of the type other than the given one. */
    private static <T extends Dialog> T shown(Class<T> type, Dialog notThis) {
        // The loop keeps overwriting found[0], so the last matching dialog in the shown list wins.
        // The array lets the lambda set it.
        Dialog[] found = new Dialog[1];
        await(type.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (type.isInstance(d) && d.isShowing() && d != notThis) found[0] = d;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits for the app to start the given screen, passing over others (e.g. repeated sign-in intents, the permission request). */
    private static Intent started(Class<? extends Activity> type) {
        while (true) {
            Intent intent = nextStarted();
            // Intents with no component, or for another class, are consumed and skipped until one
            // names the wanted screen.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
    }

    /** The next screen is AgreementActivity showing the title and the text. */
    private static void page(String title, String text) {
        // AgreementActivity is built from the started intent, so the intent's extras decide the
        // title and the page it loads. The WebView's last loaded data must contain the expected
        // heading.
        Intent intent = started(AgreementActivity.class);
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.TitleText)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }

    /** QtText, then OtherActivity's phone and password go back to sign-in. */
    private static void otherLogin(SignInActivity signIn, String mobile, String pwd) {
        // OtherActivity returns the phone and password as an activity result. Forwarding that
        // result through receiveResult under the original request intent hands it to sign-in as a
        // real return would.
        click(signIn, R.id.QtText);
        Intent request = started(OtherActivity.class);
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, request).setup().get();
        refused(other, R.id.SignInText, "请输入手机号");
        type(other, R.id.TelephoneEdit, mobile);
        type(other, R.id.PwdEdit, pwd);
        click(other, R.id.SignInText);
        assertTrue(other.isFinishing());
        shadowOf(signIn).receiveResult(request, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
    }

    /** The login table of this test's application. */
    private static UserRx users() {
        // Constants is given the context before each new UserRx, which points the login table at
        // this test's application.
        Constants.getConstants().setContext(RuntimeEnvironment.getApplication());
        return new UserRx();
    }

    private static List<User> rows() {
        // Blocks on the first emission of queryAll, which carries the whole table as a list.
        return users().queryAll().toBlocking().first();
    }

    /**
     * saveData reports through a callback, so the flag is awaited before the test relies on the
     * row.
     */
    private static void saveRow(String mobile, String token) {
        User user = new User();
        user.setUserid(mobile);
        user.setData(token);
        boolean[] saved = new boolean[1];
        users().saveData(user, () -> saved[0] = true);
        await("the saved login", () -> saved[0]);
    }

    private static Map<String, String> form(String mobile, String code, String password) {
        // All three keys are always present. Unused ones hold null, as login (no code) and the
        // code requests (no code or password) pass them.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        return map;
    }

    private static HttpDataBean login(String mobile, String password) {
        // Calls user/login outside any screen, so a test can read the server's code and message
        // directly.
        return new DataManager().postHttpData("user/login", form(mobile, null, password)).toBlocking().first();
    }

    /** user/info for the token in Constants. */
    private static Map<?, ?> info() {
        HttpDataBean bean = new DataManager().postHttpData("user/info", new HashMap<>()).toBlocking().first();
        // Fails with the server's message unless the code is 0, then returns data as the user map
        // the tests read fields from.
        assertEquals(bean.getMsg(), 0, bean.getCode());
        return (Map<?, ?>) bean.getData();
    }
}
