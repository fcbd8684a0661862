/*
 * Runs the app's register and sign-in presenters under Robolectric against the stub server, then
 * checks the screen they start, the token left in Constants and the User rows read back through
 * UserRx. The first test sends an SMS code, registers with the code the stub server recorded,
 * clears the token and logs in again. The second registers through signUp, then logs in with a
 * wrong password and expects only a toast. Both tests call useServer first, so requests have a
 * base URL and the token starts null.
 */
package com.example.administrator.picturetransliteration2;

import static com.example.administrator.picturetransliteration2.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.administrator.picturetransliteration2.Dao.Rx.UserRx;
import com.example.administrator.picturetransliteration2.Dao.Table.User;
import com.example.administrator.picturetransliteration2.Home.Activity.AppActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.SignInActivity;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.RegisterPresenter;
import com.example.administrator.picturetransliteration2.Home.Presenter.Activity.SignInPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The app's request code reaches the stub server and the presenters' callbacks get its answers. */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    @Test
    public void registerThenLoginThroughThePresenters() throws Exception {
        useServer();
        // The set-up SignInActivity is only the presenters' screen; activities they start are
        // recorded on the application and read back by nextStarted.
        Activity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        String mobile = newMobile();
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        // A one-element array lets the lambda set the flag, because a captured local must be
        // effectively final; await polls it while idling the main looper.
        boolean[] sent = {false};
        new RegisterPresenter(screen, new CompositeSubscription()).sendRegisterSmsCode(form, o -> sent[0] = true);
        await("the SMS code", () -> sent[0]);

        // The code comes from the stub server rather than an SMS, so it exists only once the
        // sendRegisterSmsCode answer has arrived.
        form.put("code", StubServer.lastSmsCode(mobile));
        form.put("password", "abc12345");
        // register takes no callback here, so success is seen only as the AppActivity start.
        new RegisterPresenter(screen, new CompositeSubscription()).register(form);
        assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
        String registered = Constants.getConstants().getToken();

        // Clearing the token first means the token read after login was set by login itself.
        Constants.getConstants().setToken(null);
        new SignInPresenter(screen, new CompositeSubscription()).login(form);
        assertEquals(AppActivity.class.getName(), nextStarted().getComponent().getClassName());
        String token = Constants.getConstants().getToken();
        assertNotEquals(registered, token);
        // toBlocking().first() waits for the query; exactly one stored row holding the login token
        // is required after register plus login.
        List<User> stored = new UserRx().queryAll().toBlocking().first();
        assertEquals(1, stored.size());
        assertEquals(token, stored.get(0).getData());
    }

    @Test
    public void serverRefusalShowsItsMessageAndStaysPut() throws Exception {
        useServer();
        Activity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        String mobile = newMobile();
        signUp(mobile, "abc12345");
        // signUp leaves its token in Constants; nulling it lets the later assertNull show that the
        // refused login set none.
        Constants.getConstants().setToken(null);
        // Clearing the recorded starts means the later assertNull sees only what the refused login
        // might have started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("password", "wrong999");
        new SignInPresenter(screen, new CompositeSubscription()).login(form);
        // The refusal shows only as a toast, so await polls the latest toast text until it matches
        // the message exactly.
        await("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(Constants.getConstants().getToken());
        assertTrue(new UserRx().queryAll().toBlocking().first().isEmpty());
    }
}
